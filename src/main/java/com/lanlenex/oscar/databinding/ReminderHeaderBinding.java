/*
 * Abstract binding for the reminder header layout that exposes its single text view, which the
 * subclass passes in along with the root and its observable count.
 */
package com.lanlenex.oscar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;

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

    /**
     * Inflates reminder_header through DataBindingUtil, which hands the root to the app's mapper.
     */
    public static ReminderHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.reminder_header, root, attachToRoot);
    }
}
