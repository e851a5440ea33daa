/*
 * Shared base for the app's fragments: onAttach calls the application component's injection method
 * with this fragment, and the lifecycle methods then use the public collaborator fields. onCreate
 * starts a project-update subscription that lasts until onDestroy. onResume starts a connectivity
 * subscription that ends in onPause, and onDestroy reports screen time from screenStartDate. One
 * progressDialog field is shared by showProgressDialog, dismissProgress and handleError, and
 * remote configuration picks the call path, the top-bar buttons and the policy URLs. Subclasses
 * override getScreenName, getLogKey and handleIntent, and call observeViewModel to send a
 * BaseViewModel's five event streams to handler objects built with this fragment.
 */
package com.lanlenex.oscar;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.cardinalcommerce.a.y0;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.WebViewActvity;
import com.lanlenex.oscar.adapters.UserActionListener;
import com.lanlenex.oscar.analytics.EventTracker;
import com.lanlenex.oscar.apps.calls.CallRepository;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterViewModel;
import com.lanlenex.oscar.apps.viewmodels.CallStatusViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseFragment
        extends Fragment
        implements UserActionListener {
    /**
     * Scoped to the host activity in onCreate, so every fragment of that activity gets the same
     * CallStatusViewModel instance.
     */
    public CallStatusViewModel sharedViewModel;
    public static final int ZERO_INDEX = 0;
    /**
     * Returns null by default; onDestroy passes this value to trackScreen, so subclasses override
     * it to name their screen.
     */
    public String getScreenName() {
        return null;
    }

    /**
     * No-op hook that subclasses can override to react to an Intent.
     */
    public void handleIntent(Intent intent) {}

    /**
     * Drives the tab-bar handling in onCreate and onDestroyView; true only for ContactFragment and
     * its subclasses.
     */
    public boolean isContactScreen() {
        return this instanceof ContactFragment;
    }

    /**
     * Returns null by default; onDestroy calls it with a null code and passes the result to
     * trackScreen.
     */
    public String getLogKey(String code) {
        return null;
    }

    public String getStringById(int id) {
        return y0.getString(getActivity(), id);
    }

    /**
     * Skips dismissal once the lifecycle is below CREATED, and does nothing when no dialog exists
     * or it is already hidden. The dialog object is kept, so showProgressDialog can show it again.
     */
    public void dismissProgress() {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The public collaborator fields below are read without null checks (repository in onCreate
     * and onResume, remoteConfig in several helpers), so they must be populated before onCreate
     * runs; the injection call in onAttach comes first.
     */
    public AccountManagerHelper accountManager;

    public CallRepository callManager;
    public ApiRepository apiService;
    public UserPreferences userSettings;
    public AppLauncher appSettings;
    public ConnectivityRepository repository;
    public ProjectConfigHolder remoteConfig;
    /**
     * Created lazily by showProgressDialog and then reused for the rest of the fragment's life.
     */
    public LoadingDialog progressDialog;
    /**
     * Set in onCreate; onDestroy passes it to trackScreen together with the screen name.
     */
    public Date screenStartDate;
    public EventTracker analyticsTracker;
    public VirtualCallState callViewModel;
    /**
     * The cast throws ClassCastException if the host is not a BaseActivity. The callback, which is
     * given mAudioPermission, is stored in bluetoothCallback before the request goes out with code
     * 10 and BaseActivity.REQUIRED_PERMISSIONS.
     */
    public void requestPermissionAndRun(final String mAudioPermission) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.requestPermissions(baseActivity.bluetoothCallback = new androidx.room.h(this, mAudioPermission, 6),
                10, BaseActivity.REQUIRED_PERMISSIONS);
    }

    /**
     * The remote config flag picks the path. With virtual calls enabled it requests RECORD_AUDIO
     * under code 14 and stores the callback in recordAudioCallback; otherwise it requests
     * CALL_PHONE under code 7 via fileCallback. userNumber and userName are passed on only in the
     * virtual-call branch, and a host that is not a BaseActivity gets no permission request at
     * all.
     */
    public void startCall(final String contactId, String userNumber, String userName) {
        final String[] requiredPermissions;

        if(remoteConfig.getConfig().isVirtualCallEnabled()) {
            com.opentok.android.u task = new com.opentok.android.u(this,
                    contactId, userNumber, userName, 1);
            if(getActivity() instanceof BaseActivity) {
                BaseActivity activity = BaseActivity.class.cast(getActivity());
                requiredPermissions =
                        new String[]{Manifest.permission.RECORD_AUDIO};
                activity.requestPermissions(activity.recordAudioCallback = new androidx.room.b(this, task, 11),

                                14,
                        requiredPermissions);


            }
        } else {

            androidx.fragment.app.strictmode.a task = new androidx.fragment.app.strictmode.a(this, contactId, 3);
            if(getActivity() instanceof BaseActivity) {
                BaseActivity activity = BaseActivity.class.cast(getActivity());
                requiredPermissions =
                        new String[]{
                                Manifest.permission.CALL_PHONE,
                        };
                activity.requestPermissions(activity.fileCallback = new androidx.room.h(this, task, 5),
                        7,
                        requiredPermissions);


            }
        }



    }

    /**
     * Null and already-disposed values are left alone, so it can be called more than once on the
     * same field.
     */
    public void disposeIfNeeded(Disposable disposable) {
        if(disposable != null) {
            if(disposable.isDisposed()) return;
            disposable.dispose();
        }
    }


    /**
     * Finds the controller from the view's hierarchy, rather than from the nav_fragment container
     * used by navigateWithDirections.
     */
    public void navigateFromView(View view, NavDirections action) {
        DeepLinkRouter.navigateSafely(Navigation.findNavController(view), action);
    }
    /**
     * navigateUpController returns null when the fragment is detached, and DeepLinkRouter then
     * receives that null.
     */
    public void navigateWithDirections(NavDirections action) {
        DeepLinkRouter.navigateSafely(navigateUpController(), action);
    }

    /**
     * Does nothing when the fragment has no activity, because navigateUpController then returns
     * null.
     */
    public void navigateUp() {
        NavController controller = navigateUpController();
        if(controller != null) {
             controller.navigateUp();
        }
    }

    /**
     * Always looks up the controller of the activity's nav_fragment container, not the one nearest
     * to this fragment.
     */
    public NavController navigateUpController() {
        if(getActivity() != null) {
            return
                    Navigation.findNavController(getActivity(), R.id.nav_fragment);
        }
        return null;
    }

    /**
     * A null view is ignored; otherwise the controller found from that view is used.
     */
    public void popBackStackFromView(View view) {
        if(view != null) Navigation.findNavController(view).navigateUp();
    }

    /**
     * Null counts as not ready. Only Boolean.TRUE selects the first listener, so both null and
     * false take the second branch over viewsToToggle.
     */
    private void applyViewsEnabled(Boolean isReady) {
        if (isReady != null && isReady) {
            com.facebook.appevents.ml.h.forEach(viewsToToggle, new SeniorHomeCallbackListener(this, 3));
        } else {
            com.facebook.appevents.ml.h.forEach(viewsToToggle, new CallResponseHandler(this, 4));
        }
    }

    /**
     * Returns early when detached; otherwise the value derived from the activity is applied to
     * viewsToToggle.
     */
    public void refreshViewsEnabled() {
        if (getActivity() == null) {
            return;
        }
        applyViewsEnabled(ConnectivityHelper.isConnected(getActivity()));
    }

    /**
     * Casts the activity's Application, so it needs an attached fragment; a null getActivity()
     * throws NullPointerException here.
     */
    public OscarApplication getOscarApplication() {
        return (OscarApplication) getActivity().getApplication();
    }

    /**
     * Logs the event with an empty parameter Bundle; the event is dropped when the fragment is
     * detached.
     */
    public void logAnalyticsEvent(String type) {
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).logEvent(type, new Bundle());
        }
    }

    public BaseActivity getOscarActivity() {
        return (BaseActivity) getActivity();
    }


    /**
     * A host of another type makes type.cast throw, which is caught and turned into null. A
     * detached fragment also yields null, since casting null succeeds, so callers only need a null
     * check.
     */
    public <T> T getActivityAs(Class<T> type) {
        T obj = null;
        try {
            obj = type.cast(getActivity());
        } catch (Throwable t) {
            obj = null;
        }
        return obj;
    }
    /**
     * Dims the view to half opacity as well as disabling it; enableView restores full opacity.
     */
    public void disableView(View view) {
        view.setAlpha(0.5F);
        view.setEnabled(false);
    }
    public void enableView(View view) {
        view.setAlpha(1.0F);
        view.setEnabled(true);
    }

    /**
     * Null buttons are ignored; the remote-config flag decides between VISIBLE with a click
     * listener and GONE.
     */
    public void setupAssistantButton(
            ImageView assistantButton) {
        if(assistantButton == null) return;
        if (remoteConfig.getConfig().isTopBarAssistantEnabled()) {
            assistantButton.setVisibility(View.VISIBLE);
            assistantButton.setOnClickListener(new NavigationClickListener(this, 1));
        } else {
            assistantButton.setVisibility(View.GONE);
        }
    }


    /**
     * Both views must be non-null or nothing changes. With the flag on, the unread count comes
     * from a fragment-scoped NotificationCenterViewModel and is observed with the fragment's view
     * lifecycle owner, so the observation ends with this fragment's view.
     */
    public void setupNotificationButtons(ImageView btnNotification, TextView mNotificationButton) {
        if (btnNotification != null && mNotificationButton != null) {
            if (remoteConfig.getConfig().isTopBarNotificationsEnabled()) {
                btnNotification.setVisibility(View.VISIBLE);
                mNotificationButton.setVisibility(View.VISIBLE);
                btnNotification.setOnClickListener(new ClickDispatcher(this, 1));
                mNotificationButton.setOnClickListener(new NavigationClickListener(this, 0));
                NotificationCenterViewModel notificationViewModel =
                        new ViewModelProvider(this).get(NotificationCenterViewModel.class);
                notificationViewModel.getUnreadCount().observe(getViewLifecycleOwner(),
                        new com.braintreepayments.api.d(mNotificationButton, 3));
            } else {
                btnNotification.setVisibility(View.GONE);
                mNotificationButton.setVisibility(View.GONE);
            }
        }
    }

    public void showFullscreen(@NonNull AlertDialog dialog) {
        ScreenUtils.showFullscreenDialog(remoteConfig, getActivity(), dialog);
    }

    /**
     * Hides any progress dialog first, then picks the message: a SocketTimeoutException shows
     * server_timeout_error, and anything else, e.g. an IOException, shows unknown_error. The
     * throwable is recorded in Crashlytics after the toast. When the fragment is detached, the
     * early return skips both the toast and the recording.
     */
    public void handleError(@NonNull Throwable throwable) {
        if (getActivity() == null) {
            return;
        }
        dismissProgress();
        int message = throwable instanceof SocketTimeoutException ?
                R.string.server_timeout_error : R.string.unknown_error;
        showToast(message, Toast.LENGTH_SHORT);

        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * A null message id shows nothing; the OK button's listener is built with a null argument.
     */
    public void showMessageDialog(@Nullable Integer message) {
        if (message == null) {
            return;
        }
        new MaterialAlertDialogBuilder(getActivity())
                .setMessage(message.intValue())
                .setPositiveButton(com.lanlenex.oscar.R.string.ok, new RunnableDialogClickListener(null, 0))
                .show();
    }

    /**
     * Shows the spinner only while the fragment is added.
     */
    public void showPleaseWait() {
        if (isAdded()) {
            showProgress(R.string.please_wait);
        }
    }

    public void showProgress(int message) {
        showProgressDialog(message, false, null);
    }

    /**
     * Returns without showing anything when the lifecycle is below CREATED, the fragment is not
     * added, or the dialog is already visible. Each call that shows the dialog applies its
     * message, cancel flags and listener, so showProgress(A), then dismissProgress, then
     * showProgress(B) shows text B.
     */
    public void showProgressDialog(int message, boolean cancellable,
                                      @Nullable DialogInterface.OnCancelListener onCancelListener) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if(!isAdded()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        progressDialog.setMessage(getString(message));
        progressDialog.setCanceledOnTouchOutside(cancellable);
        progressDialog.setCancelable(cancellable);
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.show();
    }

    /**
     * Final, so every subclass keeps the detached and null checks that run before the resource id
     * is shown.
     */
    public final void showToast(@Nullable Integer message, int duration) {
        if (getActivity() == null) {
            return;
        }
        if (message == null) {
            return;
        }
        Toast.makeText(getActivity(), message.intValue(), duration).show();
    }

    /**
     * Same guards as showToast, for text that is already a String; the duration is always short.
     */
    public void showToastMessage(@Nullable String message) {
        if (getActivity() == null) {
            return;
        }
        if (message == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent through that manager in this
     * process reach the receiver. Pair it with unregisterReceiver2, passing the same receiver
     * object.
     */
    public void registerReceiver2(BroadcastReceiver mBroadcastReceiver, String action) {
        if(getActivity() != null) {
            androidx.appcompat.a.registerReceiver(action, LocalBroadcastManager.getInstance(getActivity()), mBroadcastReceiver);
        }
    }

    /**
     * Skipped when the fragment has no activity.
     */
    public void unregisterReceiver2(BroadcastReceiver mBroadcastReceiver) {
        if(getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Disposed in onDestroy, so the subscriptions it holds end with the fragment instance.
     */
    public CompositeDisposable createDisposables = new CompositeDisposable();
    /**
     * Cleared in onPause, for work started in onResume.
     */
    public CompositeDisposable resumeDisposables = new CompositeDisposable();

    /**
     * The injection runs after super.onAttach, when getActivity() is set, and before onCreate,
     * which reads repository.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppComponent) getOscarApplication().appComponent)
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel = new ViewModelProvider(getActivity()).get(CallStatusViewModel.class);

        screenStartDate = new Date();

        // Observes project updates with the activity as context; the result goes to
        // createDisposables.
        Disposable subscription = repository.observeProjectUpdates(getActivity(),
                new CallResponseHandler(this, 0));

        this.createDisposables.add(subscription);

        // A contact screen forces the tab bar visible and saves the previous state in
        // tabBarWasEnabled for onDestroyView. The saved value is true when the tab bar is disabled
        // in config or the bottom navigation is already visible. For example, a tab bar that is
        // enabled but hidden saves false, so leaving the screen hides it again.
        if (isContactScreen()) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = getActivityAs(MainActivity.class);
                if (activity != null) {
                    tabBarWasEnabled = (!activity.appSettings.getConfig().isTabBarEnabled()) ||
                            activity.bottomNavigation.isVisible();
                }
            }
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = getActivityAs(MainActivity.class);
                if (activity != null) {
                    activity.updateTabBarVisibility(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions end before super.onDestroy; the screen event is sent afterwards with
        // screenStartDate from onCreate.
        createDisposables.dispose();
        super.onDestroy();
        analyticsTracker.trackScreen(getScreenName(), screenStartDate, getLogKey(null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the tab-bar state saved in onCreate; view destruction can come before
        // onDestroy, e.g. while the fragment sits on the back stack.
        if (isContactScreen()) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity
                        = getActivityAs(MainActivity.class);
                if (activity != null) {
                    activity.updateTabBarVisibility(tabBarWasEnabled);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the connectivity observation started in onResume.
        resumeDisposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new connectivity subscription is started on every resume.
        Disposable disposable = repository
                .observeConnectivity(getActivity(), new SeniorHomeCallbackListener(this, 0));

        resumeDisposables.add(disposable);
    }

    // Opens the link in a matching app, or in the in-app web view if none can handle it.
    public static void startIntentOrWebView(BaseFragment fragment, Intent intent, String url) {
        // Requires an attached fragment, since getActivity() is dereferenced without a check.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            Activity activity = fragment.getActivity();
            Intent webViewIntent = new Intent(activity, WebViewActvity.class);
            webViewIntent.putExtra("website_arg", url);
            activity.startActivity(webViewIntent);
        }
    }

    /**
     * Builds one sentence from four string resources and makes the privacy and terms labels
     * clickable.
     */
    public void setPolicyLinks(TextView mPolicy) {
        String terms = getStringById(R.string.policy_terms);
        String privacy = getString(R.string.privacy_policy);
        String and = getString(R.string.and);
        String use = getString(R.string.terms_of_use);
        String policyText = androidx.appcompat.a.appendAll(androidx.activity.j.joinToBuilder(terms, " ", privacy, " ", and), " ", use, ".");
        // Spans go on the first occurrence of each label in policyText, so if the privacy label
        // also appeared inside the leading terms text, the link would land there. A missing label
        // gives -1 and makes setSpan throw IndexOutOfBoundsException.
        int privacyIndex = policyText.indexOf(privacy);
        int useIndex = policyText.indexOf(use);
        SpannableString ss = new SpannableString(policyText);
        ClickableSpan privacySpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // A null config URL falls back to a fixed address; either way the same
                        // string is used for the intent and for the web-view fallback.
                        String field = remoteConfig.getConfig().getPrivacyUrl();
                        if (field == null) {
                            field = "http://app.example/privacy-policy";
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(field));
                        startIntentOrWebView(BaseFragment.this, intent, field);
                    }
                };
        ClickableSpan useSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Same handling as the privacy span, but with the terms URL from remote
                        // config.
                        String field = remoteConfig.getConfig().getTermsUrl();
                        if (field == null) {
                            field = "http://app.example/terms-of-use";
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(field));
                        startIntentOrWebView(BaseFragment.this, intent, field);

                    }
                };
        // The end index is the start plus the label length and is exclusive; for example, a
        // 14-character label found at index 29 covers characters 29 to 42.
        ss.setSpan(privacySpan, privacyIndex, privacyIndex + privacy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(useSpan, useIndex, useIndex + use.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPolicy.setText(ss);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // keeps the tapped span from being tinted.
        mPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Overrides must call super, because these five observers are registered here. Each observer
     * is wrapped in an EventObserver, and the fragment itself is the lifecycle owner, so
     * observation lasts until onDestroy rather than ending with the view.
     */
    @CallSuper
    public void observeViewModel(BaseViewModel viewModel) {
        viewModel.errorEvent.observe(this, new EventObserver(new CallResponseHandler(this, 1), 0));
        viewModel.booleanEvent.observe(this, new EventObserver(new SeniorHomeCallbackListener(this, 1), 0));
        viewModel.completedEvent.observe(this, new EventObserver(new CallResponseHandler(this, 2), 0));
        viewModel.messageEvent.observe(this, new EventObserver(new SeniorHomeCallbackListener(this, 2), 0));
        viewModel.progressEvent.observe(this, new EventObserver(new CallResponseHandler(this, 3), 0));
    }

    /**
     * Observes callActive with the fragment as owner and hands the given view to the observer.
     */
    public void observeCallAction(View view) {
        callViewModel.callActive.observe(this, new ScreenObserver(this, view, 0));
    }

    /**
     * The callback is dropped without notice unless the fragment is at least STARTED and added;
     * getParentFragmentManager throws IllegalStateException when the fragment has no manager.
     */
    public void runWithFragmentManager(@NonNull ValueCallback<FragmentManager> callback) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && isAdded()) {
            callback.invoke(getParentFragmentManager());
        }
    }


    /**
     * Static entry point to the private applyViewsEnabled, taking the fragment explicitly.
     */
    public static void setViewsEnabled(BaseFragment from, Boolean isReady) {
        from.applyViewsEnabled(isReady);
    }
    /**
     * Views handed to applyViewsEnabled; nothing in this class adds to the list.
     */
    public List<View> viewsToToggle = new ArrayList<>();
    /**
     * Tab-bar state saved in onCreate and restored in onDestroyView; set only for contact screens.
     */
    public boolean tabBarWasEnabled;
}
