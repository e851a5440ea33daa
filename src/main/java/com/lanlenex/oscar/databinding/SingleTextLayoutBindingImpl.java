/*
 * Binds one TextView with no variables. The constructor clears the view's tag, tags the root with
 * this binding and calls k(). f() only clears the flags and never writes a view, so the text keeps
 * whatever the layout set.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

public class SingleTextLayoutBindingImpl extends SingleTextBaseBinding  {

    public long mDirtyFlags = -1L;

    public SingleTextLayoutBindingImpl(androidx.databinding.e bindingComponent, View root) {
        super(bindingComponent, root, 0
            , (TextView) ViewDataBinding.n(bindingComponent, root, 1, null, null)[0]);
        this.text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean i() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }

    }

    /**
     * Sets 0x1 as the only pending bit, and i() reports true until the next f() clears it.
     */
    @Override
    public void k() {

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        r();

    }

    @Override
    public boolean o(int localFieldId, Object variable, int fieldId) {
        return false;
    }


}
