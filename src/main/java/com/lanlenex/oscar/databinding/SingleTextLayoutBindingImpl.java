/*
 * Binds one TextView with no variables. The constructor clears the view's tag, tags the root with
 * this binding and calls invalidateAll(). executeBindings() only clears the flags and never writes a view, so the text keeps
 * whatever the layout set.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class SingleTextLayoutBindingImpl extends SingleTextBaseBinding  {

    public long mDirtyFlags = -1L;

    public SingleTextLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            , (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }

    }

    /**
     * Sets 0x1 as the only pending bit, and hasPendingBindings() reports true until the next executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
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
