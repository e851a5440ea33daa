/*
 * Base of the delete-account binding, bound to the screen's ConfigViewModel.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.apps.viewmodels.ConfigViewModel;

public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
    public ConfigViewModel viewModel;

    public FragmentDeleteAccountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ConfigViewModel viewModel);
}
