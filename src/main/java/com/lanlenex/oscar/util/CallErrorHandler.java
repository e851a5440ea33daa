/*
 * Turns failures in the call flow into user feedback and guards the start of outgoing calls.
 * checkCallAvailability reads the target user and asks the API for active calls. It then either
 * opens an outgoing CallActivity or sends the case to handleCallError. handleThrowable maps
 * exceptions onto the same status-code handling. Status codes choose between a non-cancellable
 * blocked dialog, whose button and Back key can finish the CallActivity, and a toast. The view
 * event stream and the current view are static, so all instances share them.
 */
package com.lanlenex.oscar.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.DialogActionListener;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ErrorCallback;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class CallErrorHandler {

    /**
     * Static, so every handler instance and observer shares these event streams and the current
     * view.
     */
    public static EventLiveData<View> viewEvents = new EventLiveData<>();
    public static EventLiveData<Boolean> flagEvents = new EventLiveData<>();
    public static View currentView;

    public static int lastErrorCode;
    public static int lastErrorCount;
    public ApiRepository api;
    public LocalUserRepository repository;
    public UserPreferences prefs;
    public CallRequestManager callRequestManager;

    public CallErrorHandler(
            ApiRepository api,
            LocalUserRepository repository,
            ProjectConfigHolder configHolder,
            UserPreferences prefs,
            CallRequestManager callRequestManager
    ) {
        this.api = api;
        this.repository = repository;
        this.prefs = prefs;
        this.callRequestManager = callRequestManager;
    }

    // checks if there's an active call with this user at this moment
    public void checkCallAvailability(
            BaseActivity activity,
            String userId,
            String refererUrl
    ) {
        String currentUserId = prefs.getUserId();
        // Looks up the target user as seen from the signed-in user's id.
        LiveData<FullUser> liveUser = repository.getUserLiveByPair(currentUserId, userId);
        new OneTimeObserver<>(
                liveUser, (FullUser user) -> {
            // Goes by getIsBusy: a user who is not busy goes on to the active-call check. A busy
            // user is reported with 409, which handleCallError shows as the user-busy toast.
            boolean hasActiveCall = !user.getIsBusy();
            if (hasActiveCall) {
                fetchActiveCalls(
                        refererUrl,
                        (Boolean hasCall) -> {
                            // The outgoing call screen opens only when the callback reports no
                            // active call. The intent carries the new-call flag, the user's id as
                            // the one participant and the user's name as the chat name.
                            if (!hasCall) {
                                Intent intent = new Intent(activity, CallActivity.class);
                                intent.putExtra("arg_new_call", true);
                                intent.putStringArrayListExtra("arg_participants", new java.util.ArrayList<>(java.util.Collections.singletonList(user.getUserID())));
                                intent.putExtra("arg_chat_name", user.getFullName());
                                activity.startActivity(intent);
                            }
                        }
                );
            } else {
                handleCallError(activity, 409, user, false);
            }
        });
    }

    // api request to check whether the current user has an ongoing call
    public void fetchActiveCalls(String refererUrl, ValueCallback<Boolean> callback) {
        // The request is authorized with the current session token, and the success and error
        // consumers both wrap the caller's callback.
        api.applySchedulers(
                api.apiService
                        .getActiveCalls(api.userSession.getCookie())
        )
                .subscribe(
                        new ChatCallbacks(callback, refererUrl, 22),
                        new ErrorCallback(callback, 1)
                );
    }

    public void setCurrentView(View view) {
        // Null and the view that is already current are ignored, so the same view, compared by
        // equals, is not posted twice in a row.
        if (view == null || view.equals(currentView)) return;
        currentView = view;
        viewEvents.postEvent(view);
    }

    public final void showToast(Context context, int resId) {
        Toast.makeText(
                context,
                context.getString(resId),
                Toast.LENGTH_LONG
        ).show();
    }

    /**
     * Returns false when a blocked dialog was shown (402, 403) and true when only a toast was
     * shown or activity is null. For example, 409 toasts user_busy and returns true, and 500
     * toasts unknown_error and returns true.
     */
    public boolean handleCallError(
            BaseActivity activity,
            final int errorCode,
            FullUser user,
            boolean endCallOnDismiss
    ) {
        if (activity == null) {
            return true;
        }

        switch (errorCode) {
            case 402:
                // Without a user, the payment message is shown with an extra OK action. With a
                // user, the message begins with their first name and only the dismiss button is
                // offered.
                if (user == null) {
                    showBlockedDialog(
                            activity,
                            activity.getString(R.string.blocked_call_payment),
                            true,
                            endCallOnDismiss
                    );
                } else {
                    showBlockedDialog(
                            activity,
                            user.getFirst() + " " + activity.getString(
                                    R.string.call_blocked_text
                            ),
                            false,
                            endCallOnDismiss
                    );
                }
                return false;

            case 403:
                showBlockedDialog(
                        activity,
                        activity.getString(R.string.user_no_paid),
                        false,
                        endCallOnDismiss
                );
                return false;

            case 409:
                showToast(activity, R.string.user_busy);
                return true;

            default:
                showToast(activity, R.string.unknown_error);
                return true;

        }

    }

    // Called when an exception is thrown during call flow
    public boolean handleThrowable(BaseActivity activity, Throwable throwable, boolean endCallOnDismiss) {
        // HTTP errors reuse the status-code mapping with no user, so a 402 from here always shows
        // the payment variant.
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            return handleCallError(
                    activity,
                    error.code(),
                    null,
                    endCallOnDismiss
            );
        } else {
            // timeout
            if (throwable instanceof SocketTimeoutException) {
                showToast(activity, R.string.server_timeout_error);

            } else {
                FirebaseCrashlytics.getInstance().recordException(throwable);
                showToast(activity, R.string.unknown_error);
            }
        }

        return true;
    }

    public final void showBlockedDialog(BaseActivity activity, String message, boolean isNotPaid, boolean endCallOnDismiss) {
        // setCancelable(false) stops Back and outside touches from cancelling the dialog on their
        // own, so Back goes through the key listener instead.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.call_blocked_title)
                .setMessage(message)
                .setNegativeButton(R.string.dismiss, new CallDismissClickListener(this, activity, endCallOnDismiss))
                .setCancelable(false);
        if (isNotPaid) {
            builder.setPositiveButton(
                    R.string.ok,
                    new DialogActionListener(activity, 1)
            );
        }
        Dialog dialog = builder.create();
        dialog.setOnKeyListener(new CallDismissKeyListener(this, activity, endCallOnDismiss));
        // The steps must run in this order: show the window while it is not focusable, copy the
        // activity's system UI visibility onto it, then clear the flag. This keeps the activity's
        // system bar state when the dialog appears and still lets the dialog take input
        // afterwards.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                activity.getWindow().getDecorView().getSystemUiVisibility()
        );
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
