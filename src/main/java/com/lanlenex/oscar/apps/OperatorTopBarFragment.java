/*
 * Shows a top bar with date and time fields plus the operator user's first name and avatar.
 * Dependencies come from the app component on attach. onCreateView binds the views and fills the
 * name and avatar immediately. onViewCreated then posts refreshTask on a handler that exists only
 * while the view does, and onDestroyView clears that handler. Any intent passed to handleIntent
 * re-reads the operator user so the name and avatar stay current.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.lanlenex.oscar.util.UserPreferences;

public class OperatorTopBarFragment extends BaseFragment {
    public static final int INITIAL_VALUE = 0;
    public TextView dateView;
    public TextView timeView;

    public ImageView avatarView;
    public TextView nameView;

    /**
     * Created in onViewCreated and set to null in onDestroyView, so it is non-null only while a
     * view exists.
     */
    public Handler handler;

    public LocalUserRepository userRepository;
    public UserPreferences prefsHelper;

    /**
     * Posted by onViewCreated each time a view is created.
     */
    public Runnable refreshTask = new androidx.activity.f(this, 11);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTracker();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        userRepository = appComponent.userRepository2Provider.get();
        prefsHelper = appComponent.userPreferencesProvider.get();
    }

    public final void updateUserInfo() {
        // The user comes from createOperatorUser, and only the first name is shown.
        FullUser user = userRepository.createOperatorUser();

        this.nameView.setText(user.getFirst());
        String avatarUrl = user.getAvatarUrl();

        DisplayImageOptions options = ImageOptionsFactory.createImageOptions();

        ImageLoader.getInstance().displayImage(avatarUrl, this.avatarView, options);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_operator_top_bar, container, false);

        this.dateView = view.findViewById(R.id.tvDate);
        this.timeView = view.findViewById(R.id.tvTime);

        this.avatarView = view.findViewById(R.id.user_image);
        this.nameView = view.findViewById(R.id.user_name);

        view.setOnClickListener(new com.braintreepayments.api.b(this, 24));

        // Must follow the findViewById calls above, because updateUserInfo writes to nameView and
        // avatarView.
        updateUserInfo();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A handler kept from an earlier view is reused instead of replaced.
        if (handler == null) {
            handler = new Handler();
        }

        // Clearing pending messages first keeps refreshTask from being queued twice when the view
        // is recreated.
        handler.removeCallbacksAndMessages(null);
        // A zero delay makes the task run on the next pass of the main loop rather than inline.
        handler.postDelayed(refreshTask, 0);
    }

    @Override
    public void onDestroyView() {
        // Assumes onViewCreated ran and created the handler; pending refreshes are dropped before
        // the reference is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        super.onDestroyView();
    }

    @Override
    public void handleIntent(Intent intent) {
        // Every intent delivered here refreshes the name and avatar, whatever it carries.
        updateUserInfo();
    }
}
