/*
 * Binds the senior list layout the way FolderListBinding binds its own. Six views found by id plus
 * the root FrameLayout go to PagerIndicatorBinding, this time including the bar_senior frame. With
 * no variables, the rebind cycle only sets and clears one flag.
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

public class SeniorListBinding extends PagerIndicatorBinding {

    /**
     * The slot order differs from FolderListBinding (pageIndicator is 2 here and 3 there), so the
     * constructor's casts are tied to this table alone.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.bar_senior, 1);
        viewIdIndexes.put(R.id.pageIndicator, 2);
        viewIdIndexes.put(R.id.list_recycle, 3);
        viewIdIndexes.put(android.R.id.empty, 4);
        viewIdIndexes.put(R.id.back_icon, 5);
        viewIdIndexes.put(R.id.folder_title, 6);
    }

    public long mDirtyFlags = -1L;

    public SeniorListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }

    private SeniorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bar_senior, in slot 1, fills the second parameter that FolderListBinding leaves null.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (FrameLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (CustomPageIndicator) bindings[2]
        );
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
        // No fields are observed, so a field change never causes a rebind here.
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
