/*
 * Binds the group selection layout: four views found by id and the root LinearLayout are cast and
 * passed to AbstractGroupSelectionBinding. No variables are declared, so invalidateAll and
 * executeBindings only set and clear bit 0x1.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;

public class GroupSelectionBinding extends AbstractGroupSelectionBinding {

    /**
     * Ids for slots 1 to 4. Slot 0 is the root LinearLayout, found by its binding tag.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.title, 1);
        viewIdIndexes.put(R.id.rvGroups, 2);
        viewIdIndexes.put(R.id.selectAll, 3);
        viewIdIndexes.put(R.id.deselectAll, 4);
    }

    public long mDirtyFlags = -1L;

    public GroupSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
    }

    private GroupSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: deselectAll (slot 4) first, then
        // rvGroups (2), selectAll (3) and title (1).
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (RecyclerView) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only until the first executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The layout has no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
