/*
 * Shows the user's rides in a vertical list. When the view is created, it builds the adapter and
 * starts a rides load through RidesViewModel, tracking that load in createDisposables. It then
 * feeds the adapter from the ride DAO's LiveData, observed under this fragment's view lifecycle.
 */
package com.lanlenex.oscar.apps.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.viewmodels.RidesViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

public class RidesListFragment extends BaseFragment {
    public RidesAdapter adapter;
    public RidesViewModel viewModel;
    public RecyclerView ridesList;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_rides_list, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rides_list);
        this.ridesList = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed as the adapter's UserActionListener. The one-argument constructor
        // leaves host null, so the row's edit, repeat, start and cancel listeners do nothing on
        // this screen.
        this.adapter = new RidesAdapter(this);
        this.ridesList.setAdapter(this.adapter);
        // Scoped to this fragment, so the view model is tied to the fragment and not to the
        // activity.
        this.viewModel = new ViewModelProvider(this).get(RidesViewModel.class);
        Disposable disposable = this.viewModel.loadRides();
        this.createDisposables.add(disposable);
        LiveData rides = this.viewModel.rideRepository.rideDao.getAllOrdered();
        rides.observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this.adapter, 23));
        inflate.findViewById(R.id.back_image).setOnClickListener(new ViewClickDispatcher(this, 16));
        return inflate;
    }
}
