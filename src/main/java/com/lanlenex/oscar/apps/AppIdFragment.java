/*
 * Base fragment that shares an activity-scoped ProfileViewModel and works out the id used as its
 * log key. An id already set on the view model wins; next comes the app registered under the
 * toolbar title; last, a fixed id for a few built-in screen names. The app component injects the
 * fragment in onAttach, before onCreate obtains the view model, and onDestroy clears the view
 * model's userId.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.viewmodel.ProfileViewModel;

public class AppIdFragment extends BaseFragment {
    public ProfileViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppComponent) getOscarApplication().appComponent).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the view model is scoped to the activity, other fragments of that activity get
        // the same instance, so clearing userId in onDestroy affects them too.
        viewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.userId = null;
    }

    @Override
    public String getLogKey(String toolbarTitle) {
        String appId = null;
        if (viewModel.userId != null) {
            appId = viewModel.userId;
        } else if (toolbarTitle != null) {
            final UserApp app = appSettings.findApp(toolbarTitle);
            if (app != null && app.getId() != null) {
                appId = app.getId();
            } else {
                // Titles with no registered app fall back to these fixed ids, with contacts and
                // weather sharing one; any other title, or a null title, leaves the result null.
                switch (toolbarTitle) {
                    case "dashboard":
                        appId = "5fc8f8d3e5962e1731e8e0b2";
                        break;
                    case "notificationCenter":
                        appId = "5d2f563878b901430bf29b2b";
                        break;
                    case "contacts":
                    case "weather":
                        appId = "5d2f563978b9019c7bf29b2d";
                        break;
                    case "voiceAssistant":
                        appId = "5e67ae79815be5858024d058";
                        break;
                }
            }
        }
        return appId;
    }
}
