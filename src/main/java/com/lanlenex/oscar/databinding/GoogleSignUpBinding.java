/*
 * Binds a ConstraintLayout sign-up header that has a title, an image and two dividers. Nothing is
 * observed, so executeBindings only clears the flag. viewIdMap gives mapBindings each view's
 * index, and the views then pass to ConstraintHeaderBinding.
 */
package com.lanlenex.oscar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class GoogleSignUpBinding extends ConstraintHeaderBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 until the constructor's invalidateAll sets 1; cleared to 0 by each executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.google_sign_up, 1);
        viewIdMap.put(R.id.tv_google_title, 2);
        viewIdMap.put(R.id.imageView3, 3);
        viewIdMap.put(R.id.view2, 4);
        viewIdMap.put(R.id.view3, 5);
    }

    public GoogleSignUpBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, GoogleSignUpBinding.viewIdMap));
    }

    private GoogleSignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: google_sign_up (1) goes to headerLayout, imageView3 (3) to imageView,
        // tv_google_title (2) to labelText, view2 (4) to divider1, and view3 (5) to divider2.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[3],
                (TextView) bindings[2],
                (View) bindings[4],
                (View) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding pending and schedules its first, empty, binding pass.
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
