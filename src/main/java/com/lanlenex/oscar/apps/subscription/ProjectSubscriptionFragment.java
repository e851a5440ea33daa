/*
 * Subscription screen for a project, built around a WebView. onAttach takes its dependencies from
 * AppComponent. onCreateView inflates the layout and starts loading the project whose id comes
 * from the inherited viewModel's userId. It then binds the back image, members label and arrow, and
 * prepares the WebView with the shared WebViewSettings and a plain WebChromeClient. The loaded
 * project is handed to a ContactCallbackDispatcher with code 16.
 */
package com.lanlenex.oscar.apps.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.WebViewSettings;

public class ProjectSubscriptionFragment extends AppIdFragment {

    public static final int DEFAULT_VALUE = 0;

    public WebView subscriptionWebView;
    /**
     * Set from viewModel.userId rather than from the arguments bundle, even though the presence of
     * the bundle decides whether it is set at all.
     */
    public String projectId;

    public ImageView backImage;
    public TextView membersText;
    public ImageView arrowImage;
    public LocalUserRepository userRepository;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTracker();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
        this.userRepository = appComponent.userRepository2Provider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_subscription, container, false);

        if (getArguments() != null) {
            // The arguments are only checked for null. The user's id comes from the inherited
            // viewModel (userToken; its userId holds an app's id), set before onCreateView runs.
            projectId = viewModel.userToken;
            // The OneTimeObserver is not kept in a field, and the load starts before the views
            // below are bound.
            new OneTimeObserver<>(userRepository.observeUser(projectId), new ContactCallbackDispatcher(this, 16));
        }

        backImage = view.findViewById(R.id.ivBackImage);
        membersText = view.findViewById(R.id.tvMembers);
        arrowImage = view.findViewById(R.id.ivArrow);
        subscriptionWebView = view.findViewById(R.id.wvSubscription);

        backImage.setOnClickListener(new ViewClickDispatcher(this, 21));
        membersText.setOnClickListener(new ClickListener(this, 25));
        // Settings come from the shared WebViewSettings.apply helper, and a base WebChromeClient
        // is installed with none of its callbacks overridden.
        WebViewSettings.apply(subscriptionWebView.getSettings());
        subscriptionWebView.setWebChromeClient(new WebChromeClient());
        return view;
    }
}
