/*
 * Rate-limits "call me" requests and sends them to the server. requestCall enforces a five-minute
 * cooldown. It then either shows a reason picker, whose action is a CallNotificationAction holding
 * this manager, or calls sendCallRequest directly. sendCallRequest stamps lastRequestTime, logs
 * analytics and posts the request with the current date. The returned LiveData reports whether the
 * request went ahead.
 */
package com.lanlenex.oscar.util;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.calls.CallNotificationAction;
import com.lanlenex.oscar.apps.chat.ChatResultConsumer;
import com.lanlenex.oscar.model.CallbackAdapter;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.util.uicomponents.selectdialog.SelectDialogBuilder;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CallRequestManager {

    /**
     * Not final, so the cooldown can be changed at runtime and applies to all instances.
     */
    public static long REQUEST_COOLDOWN_MS = TimeUnit.MINUTES.toMillis(5);
    public static final int DEFAULT_STATE = 0;
    public ProjectConfigHolder configHolder;
    public ApiRepository api;
    /**
     * Held per instance. It starts at zero, so the first request always passes the cooldown check.
     */
    public long lastRequestTime;

    public CallRequestManager(
            ProjectConfigHolder configHolder,
            ApiRepository api
    ) {
        this.configHolder = configHolder;
        this.api = api;
    }

    /**
     * @return true - if request was allowed
     */
    public LiveData<Boolean> requestCall(Context context, NavController navHostFragment, boolean
            showResultInDialog, String refereUrl) {
        // Receives no value when context or host is null, or when the reason dialog is shown, so
        // observers get nothing from that call.
        MutableLiveData<Boolean> permission = new MutableLiveData<>();
        if (context != null && navHostFragment != null) {

            // For example, a second request four minutes after the first is refused, and one more
            // than five minutes later is allowed. The timestamp is set only in sendCallRequest, so
            // opening the reason dialog does not start the cooldown.
            if (System.currentTimeMillis() - lastRequestTime
                    > REQUEST_COOLDOWN_MS) {

                List<String> reasons = configHolder.getConfig().getCallRequestReasons();
                boolean selectReasonEnabled = configHolder.getConfig().isCallRequestReasonEnabled();

                // The reason picker appears only when the feature is enabled and the config
                // supplies at least one reason.
                if (selectReasonEnabled && reasons != null && !reasons.isEmpty()) {
                    new SelectDialogBuilder<>(
                            R.string.title_reason_of_call_request,
                            R.string.confirm,
                            R.string.cancel,
                            reasons,
                            new CallNotificationAction(
                                    this,
                                    context,
                                    navHostFragment,
                                    showResultInDialog)
                    ).show(context);
                } else {
                    sendCallRequest(
                            context,
                            navHostFragment,
                            refereUrl,
                            showResultInDialog
                    );

                    permission.setValue(Boolean.TRUE);
                }
            } else {
                // On a refusal the explanation dialog is optional, but the LiveData is always set
                // to FALSE.
                if (showResultInDialog) {
                    new MaterialAlertDialogBuilder(context)
                            .setMessage(R.string.youve_alerdy_requested_call)
                            .setPositiveButton(R.string.ok, DialogDismissListener.DISMISS_UTILITY)
                            .show();
                }
                permission.setValue(Boolean.FALSE);
            }
        }

        return permission;
    }

    public final void sendCallRequest(
            Context context,
            NavController navHostFragment,
            String refererUrl,
            boolean showResultInDialog
    ) {
        // Set before the network call, so a request that fails still starts the cooldown.
        lastRequestTime = System.currentTimeMillis();
        AnalyticsLogger.logSelectContent(
                "callRequest",
                "ACTION"
        );
        AnalyticsTracker.logEvent("Operator");

        // The request carries the referer URL and the send time, formatted by DateUtils.
        String callRequestDate = DateUtils.formatDate(new Date());
        CallRequestRequest request = new CallRequestRequest(refererUrl, callRequestDate);
        api.applySchedulers(
                api.apiService.createCallRequest(api.userSession.getCookie(), request)
        )
                .subscribe(
                        new ChatResultConsumer(
                                showResultInDialog,
                                navHostFragment
                        ),
                        new CallbackAdapter(context, 5)
                );
    }

}
