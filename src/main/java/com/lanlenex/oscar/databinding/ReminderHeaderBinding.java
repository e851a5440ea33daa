/*
 * Abstract binding for the reminder header layout that exposes its single text view, which the
 * subclass passes in along with the root and its observable count.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReminderHeaderBinding extends ViewDataBinding {
    /**
     * Fixed at 0 in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final TextView headerText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ReminderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
    }
}
