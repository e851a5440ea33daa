/*
 * Builds the account-deletion screen from a data-bound layout backed by a ConfigViewModel scoped
 * to this fragment. The view model is created before it is attached to the binding, so
 * observeViewModel and the loadingEvent observer are registered before the layout reads from it.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.ConfigViewModel;
import com.lanlenex.oscar.databinding.FragmentDeleteAccountBinding;
import com.lanlenex.oscar.util.events.EventObserver;

public class DeleteAccountFragment extends AppIdFragment {

    public static final int DEFAULT_INT = 0;
    public ConfigViewModel viewModel3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        FragmentDeleteAccountBinding binding =
                (FragmentDeleteAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account, container, false);

        // ViewModelProvider(this) scopes this ConfigViewModel to this fragment, so no other screen
        // shares the instance.
        viewModel3 = new ViewModelProvider(this).get(ConfigViewModel.class);
        observeViewModel(viewModel3);
        // Uses the view lifecycle owner, so the observer is removed when this view is destroyed
        // and a recreated view registers only its own.
        viewModel3.loadingEvent.observe(getViewLifecycleOwner(),
                new EventObserver(new androidx.core.app.b(this, 15), 0));

        binding.setViewModel(viewModel3);

        return binding.getRoot();
    }

}
