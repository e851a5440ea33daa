/*
 * Binds the folder list layout: five views found by id plus the root FrameLayout go to
 * PagerIndicatorBinding. No variables are declared, so invalidateAll and executeBindings only set
 * and clear a single flag.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.custom_view.CustomPageIndicator;

public class FolderListBinding extends PagerIndicatorBinding {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slots 1 to 5 are found by id, and slot 0, the root, by its binding tag. The empty entry
        // uses the platform android.R id, not the app's own.
        viewIdIndexes.put(android.R.id.empty, 1);
        viewIdIndexes.put(R.id.list_recycle, 2);
        viewIdIndexes.put(R.id.pageIndicator, 3);
        viewIdIndexes.put(R.id.back_icon, 4);
        viewIdIndexes.put(R.id.folder_title, 5);
    }

    public long mDirtyFlags = -1L;

    public FolderListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndexes));
    }

    private FolderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout has no view for the second parameter, so null goes where SeniorListBinding
        // passes its bar_senior frame.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , null
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (CustomPageIndicator) bindings[3]
        );
        // Clears the binding tag that the layout left on indicatorContainer.
        this.indicatorContainer.setTag(null);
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
