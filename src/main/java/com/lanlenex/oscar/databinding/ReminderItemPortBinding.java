/*
 * Binding of a reminder row in the portrait layout, which holds the same views under the same ids
 * as the default one.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ReminderItemPortBinding extends ReminderItemBinding {

    public ReminderItemPortBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
