/*
 * Carries three unrelated callbacks in one class, and each method reinterprets the four Object
 * fields. The first constructor serves onResult, where service is a CallNotifier and
 * callbackTarget a CallResponse, and invoke, where service is a CallRequestManager and
 * callbackTarget a navigation object. The second constructor serves the RxJava method a, with an
 * ExecutorWrapper, an observable and a Runnable. A method called on an instance built for another
 * role fails at its first cast.
 */
package com.lanlenex.oscar.apps.calls;

import com.lanlenex.oscar.repositories.LocalUserRepository;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.braintreepayments.api.w1;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.helper.ErrorConsumer;
import com.lanlenex.oscar.helper.ExecutorWrapper;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.util.CallRequestManager;

/**
 * Callback with three roles, chosen by the constructor and the called method: building and showing
 * an incoming call notification for a user, passing a value on to a CallRequestManager and
 * running a task on an ExecutorWrapper.
 */
public final class CallNotificationAction implements AppExecutors.ResultCallback2, io.reactivex.rxjava3.core.CompletableOnSubscribe, ValueCallback {
    /**
     * Holds a CallNotifier, a CallRequestManager or an ExecutorWrapper, depending on the role.
     */
    public final Object service;
    /**
     * Used as isLiveSoundForSilentMode in onResult, as isForDonation in invoke, and as the
     * wait-for-observable switch in a.
     */
    public final boolean flag;
    public final Object context;
    public final Object callbackTarget;

    /**
     * Constructor for CallNotificationAction.
     *
     * @param service           The <code>CallNotifier</code> or <code>CallRequestManager</code>.
     * @param context           The context in which the work is done.
     * @param callbackTarget    The <code>CallResponse</code> or the navigation object.
     * @param flag              The flag passed on to the called methods.
     */
    public CallNotificationAction(Object service, Context context, Object callbackTarget, boolean flag) {
        this.service = service;
        this.context = context;
        this.callbackTarget = callbackTarget;
        this.flag = flag;
    }
    /**
     * Passes the received value on to the CallRequestManager.
     *
     * @param o The received value.
     */
    @Override
    public final void invoke(Object o) {
        CallRequestManager callRequestManager = (CallRequestManager) this.service;
        Context context = (Context) this.context;
        androidx.navigation.NavController navController = (androidx.navigation.NavController) this.callbackTarget;
        boolean isForDonation = this.flag;
        // The received value is taken as the SKU string and passed on with the stored context,
        // navigation object and flag.
        String sku = (String) o;
        callRequestManager.sendCallRequest(context, navController, sku, isForDonation);
    }

    /**
     * Builds and shows the incoming call notification for the given user.
     *
     * @param o The calling FullUser, or null to use the current user.
     */
    @Override
    public void onResult(Object o) {
        CallNotifier callNotifier = (CallNotifier) this.service;
        Context context = (Context) this.context;
        CallResponse callResponse = (CallResponse) this.callbackTarget;
        boolean isLiveSoundForSilentMode = this.flag;
        FullUser fullUser = (FullUser) o;
        // A null user falls back to the current user, so the notification always has a name to
        // show.
        if (fullUser == null) {
            // read on the disk thread: Room refuses reads on the main thread
            LocalUserRepository users = callNotifier.callRepository;
            fullUser = java.util.concurrent.CompletableFuture.supplyAsync(() -> users.getUserById(users.preferences.getUserId()), users.executor.diskIO).join();
        }
        // The ID comes from the hash of the call ID, so repeated notifications for one call share
        // an ID and replace each other, and the notifier can map the call back to it. The hash may
        // be negative.
        int notificationId = callResponse.getCall().getCallId().hashCode();
        // Request codes derived from the notification ID keep these two activity PendingIntents
        // apart, per call. Both target the same activity, and because intent matching ignores
        // extras, they would otherwise match and FLAG_CANCEL_CURRENT would cancel the first. The
        // flag only replaces intents left for the same call.
        PendingIntent callIntent = PendingIntent.getActivity(context, notificationId * 2, MainActivity.createCallIntent(context, callResponse, isLiveSoundForSilentMode, false, false),PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent callIntentWithInit = PendingIntent.getActivity(context, notificationId * 2 + 1, MainActivity.createCallIntent(context, callResponse, isLiveSoundForSilentMode, true, false),PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        
        Intent rejectIntent = new Intent(context, DeclineCallReceiver.class);
        rejectIntent.putExtra("callResponse", callResponse);
        // The accept and decline broadcasts both use the notification ID as request code but name
        // different receiver classes, so they stay separate PendingIntents.
        PendingIntent pendingReject = PendingIntent.getBroadcast(context, notificationId, rejectIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        
        Intent acceptIntent = new Intent(context, AcceptCallReceiver.class);
        acceptIntent.putExtra("callResponse", callResponse);
        PendingIntent pendingAccept = PendingIntent.getBroadcast(context, notificationId, acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        
        androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(context, "Oscar_call_notification");
        notificationBuilder.setSmallIcon(2131231285);
        
        notificationBuilder.setContentTitle(context.getString(R.string.incoming_call));
        notificationBuilder.setContentText(fullUser.getFullName());
        notificationBuilder.setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setCategory("call");

        notificationBuilder.setOngoing(true);
        notificationBuilder.addAction(2131231298,context.getString(R.string.accept),pendingAccept);
        notificationBuilder.addAction(2131231164,context.getString(R.string.decline),pendingReject);
        notificationBuilder.setContentIntent(callIntent);
        notificationBuilder.setFullScreenIntent(callIntentWithInit, true);

        
        Notification notification = notificationBuilder.build();
        
        
        NotificationManager systemService = (NotificationManager) context.getSystemService("notification");
        // Without a NotificationManager, no notification is posted and no ID is recorded.
        if (systemService != null) {
            // Only a locked keyguard together with an off screen hands the decision to
            // appSettings.fetchActiveCalls. Otherwise the notification is posted at once, and the ring
            // service is not started.
            if (ScreenUtils.isKeyguardLocked(context) && !ScreenUtils.isScreenOn(context)) {
                callNotifier.appSettings.fetchActiveCalls(callResponse.getCall().getCallId(), new NotificationPostAction(callNotifier, callResponse, notificationId, notification, systemService, context));
                return;
            }
            // Mirrors the post-and-record steps of NotificationPostAction, so both paths leave the
            // ID in notificationIds.
            systemService.notify(notificationId, notification);
            callNotifier.notificationIds.put(callResponse.getCall().getCallId(), notificationId);
        }
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.CompletableEmitter observer) {
        ExecutorWrapper executorWrapper = (ExecutorWrapper) this.service;
        boolean focusAndMoveToCurrentPosition = this.flag;
        io.reactivex.rxjava3.core.Observable observable = (io.reactivex.rxjava3.core.Observable) this.context;
        Runnable runnable = (Runnable) this.callbackTarget;
        // Waits for the observable when requested, otherwise runs the task on the background executor
        if (focusAndMoveToCurrentPosition && observable != null) {
            // Subscribes to the observable with a handler built from the executor, runnable and
            // observer; errors reach the observer through ErrorConsumer.
            observable.subscribe(new w1(executorWrapper, runnable, observer, 9), new ErrorConsumer(observer,0));
            return;
        }
        // With the flag false or no observable, the wrapped runnable runs on the background
        // executor of the wrapper's AppExecutors.
        AppExecutors appExecutors = executorWrapper.executor;
        androidx.fragment.app.strictmode.a switchRunnable = new androidx.fragment.app.strictmode.a(runnable, observer, 11);
        appExecutors.diskIO.execute(switchRunnable);
    }

    /**
     * Stores the observable in context and the Runnable in callbackTarget; only a reads them in
     * this form.
     */
    public CallNotificationAction(ExecutorWrapper executorWrapper, boolean flag, io.reactivex.rxjava3.core.Observable observable, Runnable runnable) {
        this.service = executorWrapper;
        this.flag = flag;
        this.context = observable;
        this.callbackTarget = runnable;
    }
}
