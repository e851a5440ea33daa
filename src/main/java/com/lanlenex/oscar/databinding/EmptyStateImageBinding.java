/*
 * Binds a FrameLayout that holds two images, with no variables and no observed fields, so each
 * binding pass only clears the flag. mapBindings finds ivImage and ivEmpty through viewIdMap as
 * indexes 1 and 2, and the constructor passes them to TwoImageBinding. invalidateAll marks the
 * binding pending until the next executeBindings.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class EmptyStateImageBinding extends TwoImageBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 marks the binding pending until the constructor's invalidateAll sets 1; executeBindings
     * returns it to 0.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.ivImage, 1);
        viewIdMap.put(R.id.ivEmpty, 2);
    }


    public EmptyStateImageBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, EmptyStateImageBinding.viewIdMap));
    }

    private EmptyStateImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstImage receives ivEmpty (index 2) and secondImage receives ivImage (index 1). A
        // local field count of 0 means onFieldChange is never given anything to track.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[1]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
