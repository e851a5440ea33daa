/*
 * Base of the call-requested binding: the screen shown while a requested call is awaited, bound
 * to its ProgressViewModel.
 */
package com.lanlenex.oscar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.ProgressViewModel;

public abstract class FragmentCallRequestedBinding extends ViewDataBinding {
    public ProgressViewModel viewModel;

    public FragmentCallRequestedBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ProgressViewModel viewModel);

    /**
     * Inflates fragment_call_requested through DataBindingUtil, which hands the root to the app's mapper.
     */
    public static FragmentCallRequestedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_call_requested, root, attachToRoot);
    }
}
