/*
 * One class stands in for many small callbacks. Each shared instance carries a kind code, and
 * every interface method switches on that code to pick its behavior, so the same object can be
 * passed wherever a ValueCallback, Predicate, RxJava Consumer, FilterPredicate or Tasks
 * OnFailureListener is expected. The method the caller invokes decides which switch runs. A
 * constant acts as its name suggests only in the method whose switch lists its kind; in any other
 * method it falls into that method's default branch, which casts the argument to that branch's
 * type. Instances hold no mutable state, so the static constants can be shared anywhere.
 */
package com.lanlenex.oscar.apps.reminder;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.network.SocketApi;

import okhttp3.ResponseBody;

public final class ReminderCallbacks implements ValueCallback, Predicate, io.reactivex.rxjava3.functions.Consumer, OnFailureListener {

    /**
     * This is the only state, fixed at construction, and it selects the branch in every switch
     * below.
     */
    public final int kind;

    /**
     * Kind codes run from 0 to 24, each paired with the public constant declared after it. They
     * must stay distinct because every switch compares against them.
     */
    private static final int KIND_DISMISS_ACTIVITY = 0;

    public static final ReminderCallbacks DISMISS_ACTIVITY = new ReminderCallbacks(KIND_DISMISS_ACTIVITY);

    private static final int KIND_UNAVAILABLE_APP_FILTER = 1;

    public static final ReminderCallbacks UNAVAILABLE_APP_FILTER = new ReminderCallbacks(KIND_UNAVAILABLE_APP_FILTER);

    private static final int KIND_CALL_RESPONSE_LOGGER = 2;

    public static final ReminderCallbacks CALL_RESPONSE_LOGGER = new ReminderCallbacks(KIND_CALL_RESPONSE_LOGGER);

    private static final int KIND_RESPONSE_LOGGER = 3;

    public static final ReminderCallbacks RESPONSE_LOGGER = new ReminderCallbacks(KIND_RESPONSE_LOGGER);

    private static final int KIND_ERROR_CRASH_LOGGER = 4;

    public static final ReminderCallbacks ERROR_CRASH_LOGGER = new ReminderCallbacks(KIND_ERROR_CRASH_LOGGER);

    private static final int KIND_FULL_USER_FILTER = 5;

    public static final ReminderCallbacks FULL_USER_FILTER = new ReminderCallbacks(KIND_FULL_USER_FILTER);

    private static final int KIND_LOW_BATTERY_FILTER = 6;

    public static final ReminderCallbacks LOW_BATTERY_FILTER = new ReminderCallbacks(KIND_LOW_BATTERY_FILTER);

    /**
     * Kinds 7 and 8 have no shared constant, so they are reached only by passing 7 or 8 to the
     * public constructor.
     */
    private static final int KIND_SILENT_ERROR_LOGGER = 7;

    private static final int KIND_SILENT_ERROR_IGNORER = 8;

    private static final int KIND_REMINDER_ERROR_LOGGER = 9;

    public static final ReminderCallbacks REMINDER_ERROR_LOGGER = new ReminderCallbacks(KIND_REMINDER_ERROR_LOGGER);

    private static final int KIND_REMINDER_ERROR_IGNORER = 10;

    public static final ReminderCallbacks REMINDER_ERROR_IGNORER = new ReminderCallbacks(KIND_REMINDER_ERROR_IGNORER);

    private static final int KIND_CONTACT_ID_EXTRACTOR = 11;

    public static final ReminderCallbacks CONTACT_ID_EXTRACTOR = new ReminderCallbacks(KIND_CONTACT_ID_EXTRACTOR);

    private static final int KIND_CALL_ERROR_LOGGER = 12;

    public static final ReminderCallbacks CALL_ERROR_LOGGER = new ReminderCallbacks(KIND_CALL_ERROR_LOGGER);

    private static final int KIND_CALL_LIST_ERROR_LOGGER = 13;

    public static final ReminderCallbacks CALL_LIST_ERROR_LOGGER = new ReminderCallbacks(KIND_CALL_LIST_ERROR_LOGGER);

    private static final int KIND_CALL_RESPONSE_HANDLER = 14;

    public static final ReminderCallbacks CALL_RESPONSE_HANDLER = new ReminderCallbacks(KIND_CALL_RESPONSE_HANDLER);

    private static final int KIND_CHOOSE_LOCATION_ERROR_LOGGER = 15;

    public static final ReminderCallbacks CHOOSE_LOCATION_ERROR_LOGGER = new ReminderCallbacks(KIND_CHOOSE_LOCATION_ERROR_LOGGER);

    private static final int KIND_ERROR_LOGGER = 16;

    public static final ReminderCallbacks ERROR_LOGGER = new ReminderCallbacks(KIND_ERROR_LOGGER);

    private static final int KIND_PARTICIPANT_ID_EXTRACTOR = 17;

    public static final ReminderCallbacks PARTICIPANT_ID_EXTRACTOR = new ReminderCallbacks(KIND_PARTICIPANT_ID_EXTRACTOR);

    private static final int KIND_FAVOURITE_ID_EXTRACTOR = 18;

    public static final ReminderCallbacks FAVOURITE_ID_EXTRACTOR = new ReminderCallbacks(KIND_FAVOURITE_ID_EXTRACTOR);

    private static final int KIND_REPOSITORY_ERROR_LOGGER = 19;

    public static final ReminderCallbacks REPOSITORY_ERROR_LOGGER = new ReminderCallbacks(KIND_REPOSITORY_ERROR_LOGGER);

    private static final int KIND_REPOSITORY_LOGGER = 20;

    public static final ReminderCallbacks REPOSITORY_LOGGER = new ReminderCallbacks(KIND_REPOSITORY_LOGGER);

    private static final int KIND_DEFAULT_ERROR_LOGGER = 21;

    public static final ReminderCallbacks DEFAULT_ERROR_LOGGER = new ReminderCallbacks(KIND_DEFAULT_ERROR_LOGGER);

    private static final int KIND_DEFAULT_ERROR_HANDLER = 22;

    public static final ReminderCallbacks DEFAULT_ERROR_HANDLER = new ReminderCallbacks(KIND_DEFAULT_ERROR_HANDLER);

    private static final int KIND_ERROR_HANDLER = 23;

    public static final ReminderCallbacks ERROR_HANDLER = new ReminderCallbacks(KIND_ERROR_HANDLER);

    private static final int KIND_FALLBACK_HANDLER = 24;

    public static final ReminderCallbacks FALLBACK_HANDLER = new ReminderCallbacks(KIND_FALLBACK_HANDLER);

    private static final int KIND_SCAN_RESULT_FORMATTER = 25;

    /**
     * Marks a SelectDialogAdapter whose rows are Wi-Fi scan results, shown by their SSID.
     */
    public static final ReminderCallbacks scanResultFormatter = new ReminderCallbacks(KIND_SCAN_RESULT_FORMATTER);

    private static final int KIND_SOCKET_CONNECTOR = 26;

    /**
     * Opens the connection of the SocketApi handed to invoke.
     */
    public static final ReminderCallbacks INSTANCE = new ReminderCallbacks(KIND_SOCKET_CONNECTOR);

    /**
     * Any int is accepted. A value no switch lists simply takes the default branch of whichever
     * method is called.
     */
    public ReminderCallbacks(int kind) { this.kind = kind; }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Intentionally ignored.
    }

    /**
     * The kind code is not read here, so every constant behaves the same when used as an
     * OnFailureListener.
     */
    @Override
    public boolean test(Object o) {
        switch (kind) {
            // This keeps every app except the two reserved ids. For example, an app with id
            // "appstore" yields false and one with id "clock" yields true.
            case KIND_UNAVAILABLE_APP_FILTER:
                UserApp app = (UserApp) o;
                return !app.getId().equals("empty_app_placeholder") && !app.getId().equals("appstore");
            // The null check runs first, so getBattery is never reached on missing usage info. For
            // example, battery 29 gives true, while battery 45 with status 1 gives false.
            case KIND_LOW_BATTERY_FILTER:
                FullUser fullUser = (FullUser) o;
                return fullUser.getUsageInfo() == null
                        || fullUser.getUsageInfo().getBattery() < 30
                        || fullUser.getUserStatus() == 0;
            // Every other kind, including non-filter constants, treats the object as a UserApp and
            // matches when its app data reports not available.
            default:
                return !((UserApp) o).getAppData().isAvailable();
        }
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            // DISMISS_ACTIVITY simulates a back press on the given Activity. Every other kind
            // expects a SocketApi and opens its connection.
            case KIND_DISMISS_ACTIVITY:
                Activity activity = (Activity) o;
                activity.onBackPressed();
                break;
            default:
                ((SocketApi) o).connect();
        }
    }

    @Override
    public void accept(Object arg) {
        Throwable throwable;
        // Every branch except the two response kinds and KIND_CALL_RESPONSE_HANDLER casts the
        // argument to Throwable, so passing anything else throws ClassCastException.
        switch (kind) {
            case KIND_CALL_RESPONSE_LOGGER:
            case KIND_RESPONSE_LOGGER:
                ResponseBody body = (ResponseBody) arg;
                break;
            // The error is recorded in Crashlytics as a non-fatal exception; the stream that
            // delivered it is not affected.
            case KIND_ERROR_CRASH_LOGGER:
                throwable = (Throwable) arg;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
            // Both silent kinds print the stack trace to standard error instead of reporting it to
            // Crashlytics.
            case KIND_SILENT_ERROR_LOGGER:
            case KIND_SILENT_ERROR_IGNORER:
                ((Throwable) arg).printStackTrace();
                break;
            case KIND_REMINDER_ERROR_LOGGER:
                throwable = (Throwable) arg;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
            case KIND_REMINDER_ERROR_IGNORER:
                throwable = (Throwable) arg;
                break;
            // The call, repository and repository-logger kinds report to Crashlytics in the same
            // way as KIND_ERROR_CRASH_LOGGER.
            case KIND_CALL_ERROR_LOGGER:
                throwable = (Throwable) arg;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
            case KIND_CALL_LIST_ERROR_LOGGER:
                throwable = (Throwable) arg;
                break;
            case KIND_CALL_RESPONSE_HANDLER:
                Response r = (Response) arg;
                break;
            case KIND_REPOSITORY_ERROR_LOGGER:
                throwable = (Throwable) arg;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
            case KIND_REPOSITORY_LOGGER:
                throwable = (Throwable) arg;
                FirebaseCrashlytics.getInstance().recordException(throwable);
                break;
            case KIND_CHOOSE_LOCATION_ERROR_LOGGER:
                throwable = (Throwable) arg;
                break;
            default:
                throwable = (Throwable) arg;
        }
    }

    /**
     * This maps a model object to one of its identifiers. The kind code chooses both the expected
     * input type and the getter used.
     */
    public Object transitionRequest(Object o) {
        switch (kind) {
            // Under this method the FULL_USER_FILTER kind expects a GroupCall and returns its call
            // id.
            case KIND_FULL_USER_FILTER:
                return ((GroupCall) o).getCallId();
            case KIND_CONTACT_ID_EXTRACTOR:
                return ((ContactItem) o).getId();
            case KIND_PARTICIPANT_ID_EXTRACTOR:
                return ((CallParticipant) o).getUserID();
            case KIND_FAVOURITE_ID_EXTRACTOR:
            // UNAVAILABLE_APP_FILTER and any unlisted kind share the favourite branch, so the
            // argument must be a FavouriteContact.
            case KIND_UNAVAILABLE_APP_FILTER:
            default:
                return ((FavouriteContact) o).getUserID();
        }
    }
}
