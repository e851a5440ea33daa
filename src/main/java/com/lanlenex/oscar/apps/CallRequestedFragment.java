/*
 * Shows the call-requested screen, bound to a ProgressViewModel owned by this fragment. When
 * remote config enables it, the screen also starts a one-shot countdown whose result goes back
 * into that view model. onAttach fills the inherited service fields from the application's
 * AppComponent, onCreate gets the view model, onCreateView binds it and may start the timer, and
 * onStop disposes the timer. The timer's Disposable is kept on the view model, which is how
 * onCreateView and onStop share it.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.viewmodels.ProgressViewModel;
import com.lanlenex.oscar.databinding.FragmentCallRequestedBinding;
import com.lanlenex.oscar.di.AppComponent;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

public class CallRequestedFragment extends AppIdFragment {

    public static final int PAGE_INDEX = 0;
    public FragmentCallRequestedBinding binding;
    public ProgressViewModel callRequestedViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast expects the application's appComponent to be an AppComponent. All inherited
        // service fields are set here, before onCreate runs.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this fragment as the owner scopes the view model to this screen rather than to
        // the activity.
        callRequestedViewModel = new ViewModelProvider(this).get(ProgressViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCallRequestedBinding.inflate(inflater, container, false);
        binding.setViewModel(callRequestedViewModel);
        ProgressViewModel viewModel = callRequestedViewModel;
        // Start the timer for the automatic return to the home screen
        if (viewModel.preferences.getConfig().isReturnHomeTimeoutEnabled()) {
            viewModel.isLoading.postValue(Boolean.FALSE);
            // RxJava's timer emits once after the configured number of seconds; for example, 30
            // fires a single emission 30 seconds later into a ForwardingCallback built around the
            // view model.
            viewModel.subscription = io.reactivex.rxjava3.core.Observable
                    .timer(viewModel.preferences.getConfig().getReturnHomeTimeoutInterval(), TimeUnit.SECONDS)
                    .subscribe(new ForwardingCallback(viewModel, 15));
        }
        // The fragment's view is the lifecycle owner, so this observer stays registered
        // until the view is destroyed.
        callRequestedViewModel.isLoading.observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 6));
        return binding.getRoot();
    }

    @Override
    public void onStop() {
        // Disposing at onStop means a countdown still pending when the screen stops never fires.
        // It starts again only if onCreateView runs again.
        Disposable timerDisposable = callRequestedViewModel.subscription;
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onStop();
    }
}
