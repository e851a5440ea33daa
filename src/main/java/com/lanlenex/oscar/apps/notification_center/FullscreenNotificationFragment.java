/*
 * Shows a single notification full screen by binding its layout to the activity-scoped
 * NotificationViewModel, so it shares that model's list and current item with the rest of the
 * activity. onCreate gets the model and starts observing it before onCreateView binds it to the
 * layout, and onDestroyView clears the current item. The screen closes when the model completes,
 * past the last notification.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.databinding.NotificationCenterBinding;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.util.events.EventObserver;

public class FullscreenNotificationFragment extends BaseFragment {

    public NotificationViewModel viewModel;
    public NotificationCenterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is scoped to the activity, not this fragment, so it and its
        // currentNotification outlive this fragment's view.
        viewModel = new ViewModelProvider(getActivity()).get(NotificationViewModel.class);
        // Dismissing or confirming the last notification completes the view model, which closes
        // the screen unless one that came meanwhile is shown; observed before observeViewModel,
        // whose own completion observer would take the event first.
        viewModel.completedEvent.observe(this, new EventObserver((ValueCallback) done -> {
            if (viewModel.currentNotification == null) navigateUp();
        }, 0));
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
