/*
 * Lists the groups from remote config as checkable entries and follows the current user through an
 * activity-scoped UserViewModel. Injection in onAttach must happen before onCreateView reads
 * remoteConfig and userSettings. The user LiveData is observed with the view lifecycle, so each
 * recreated view has exactly one observer.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.adapters.CheckableContactAdapter;
import com.lanlenex.oscar.apps.viewmodels.UserViewModel;
import com.lanlenex.oscar.databinding.AbstractGroupSelectionBinding;
import com.lanlenex.oscar.di.AppComponent;

public class GroupsFragment extends AppIdFragment {

    public static final int DEFAULT_INT = 0;
    public UserViewModel viewModel4;
    public AbstractGroupSelectionBinding binding;
    public CheckableContactAdapter groupsAdapter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ((AppComponent) getOscarApplication().appComponent).inject(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope shares this UserViewModel with other fragments in the same activity and
        // keeps it across this fragment's recreation.
        viewModel4 = new ViewModelProvider(getActivity()).get(UserViewModel.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        binding =
                (AbstractGroupSelectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_groups,
                        container,
                        false);

        // The group list is read from remote config once per view creation. Later config changes
        // reach the adapter only when the view is rebuilt.
        groupsAdapter = new CheckableContactAdapter(new androidx.room.v(this, 15), remoteConfig.getConfig().getGroups());
        binding.groupsList.setAdapter(groupsAdapter);

        binding.deselectAllButton.setOnClickListener(new ClickDispatcher(this, 15));
        binding.selectAllButton.setOnClickListener(new com.braintreepayments.api.b(this, 21));

        viewModel4.getUser(userSettings.getUserId()).observe(getViewLifecycleOwner(), new ViewObserver(this, 7));

        return binding.getRoot();
    }

}
