/*
 * Base binding for a layout with a single TextView, which subclasses pass in and which is kept in
 * the final text field.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {

    public final TextView text;

    public SingleTextBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    public static final int DEFAULT_INDEX = 0;

}
