/*
 * Handles the remove button of one app row. It drops the app from the shared view model,
 * republishes and saves the list, refreshes the installed ids and switches that row back to its
 * add state.
 */
package com.lanlenex.oscar.apps.external_app;

import android.view.View;

import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.model.UserApp;

public final class AddAppClickListener implements View.OnClickListener {

    public final AddAppAdapter adapter;

    public final UserApp app;

    public final AddAppAdapter.AppViewHolder holder;

    public AddAppClickListener(AddAppAdapter adapter, UserApp app, AddAppAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.app = app;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the adapter's listener to be an AddAppFragment. Any other listener
        // throws ClassCastException.
        AddAppFragment fragment = (AddAppFragment) adapter.listener;
        UserAppsViewModel viewModel = fragment.appsViewModel;
        viewModel.userToApps.removeApp(app);
        viewModel.userToAppsState.postValue(viewModel.userToApps);
        viewModel.saveUserApps(viewModel.getUserApps());
        fragment.updateInstalledIds();
        adapter.setButtonState(app, holder, false);
    }
}
