/*
 * Shows a single notification full screen by binding its layout to the activity-scoped
 * NotificationViewModel, so it shares that model's list and current item with the rest of the
 * activity. onCreate gets the model and starts observing it before onCreateView binds it to the
 * layout, and onDestroyView clears the current item.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.databinding.NotificationCenterBinding;

public class FullscreenNotificationFragment extends BaseFragment {

    public NotificationViewModel viewModel;
    public NotificationCenterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is scoped to the activity, not this fragment, so it and its
        // currentNotification outlive this fragment's view.
        viewModel = new ViewModelProvider(getActivity()).get(NotificationViewModel.class);
        observeViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationCenterBinding.inflate(inflater, container, false);
        binding.setNotification(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model stays alive after this view is gone, so the current notification is cleared
        // here.
        viewModel.currentNotification = null;
    }

    @Override
    public boolean isContactScreen() {
        return true;
    }
}
