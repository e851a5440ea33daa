/*
 * Maps the admin list layout's views into AdminBindingBase: a recycler, an empty-state text found
 * by the platform id android.R.id.empty, a text and a done button, with the root FrameLayout in
 * slot 0. Having no variables, it binds nothing, and executeBindings only clears the dirty flags.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;

public class AdminListBinding extends AdminBindingBase {

    /**
     * Slots 1 to 4; mapBindings is sized 5 so slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_recycle, 1);
        sViewsWithIds.put(android.R.id.empty, 2);
        sViewsWithIds.put(R.id.admin_text, 3);
        sViewsWithIds.put(R.id.admin_done, 4);
    }

    public AdminListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AdminListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base class in its parameter order: done button, admin text, empty text,
        // root, then recycler.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[0]
                , (RecyclerView) bindings[1]
        );
        // Clears the done button's tag, then stores this binding on the root view under
        // R.id.dataBinding.
        this.doneButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is bound; clearing the flags ends the pending state that hasPendingBindings reports.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets the single flag and asks for a rebind, which executeBindings then clears.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observed fields exist, so no change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(
            int localFieldId
            , Object observable
            , int fieldId) {
        return false;
    }

    /**
     * The layout has no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
