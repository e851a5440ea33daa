/*
 * Bundles many small, unrelated callbacks into one class. Each instance carries a kind number in
 * kind, and every interface method switches on that number to pick its behavior. Shared instances
 * are created once in static fields and handed to any code that needs one of the implemented
 * callback types, so one object can act as an Rx consumer, a predicate, a mapping function, a
 * version extractor or a gallery load callback. A kind only makes sense for the methods whose
 * switch names it. Calling any other method on it falls to that method's default branch, which
 * casts the argument to a fixed type.
 */
package androidx.room;

import android.app.Activity;
import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.analytics.EventTracker;
import com.lanlenex.oscar.apps.AdminUserListFragment;
import com.lanlenex.oscar.apps.EditPhoneContactFragment;
import com.lanlenex.oscar.apps.GroupsFragment;
import com.lanlenex.oscar.apps.RemoteDashboardFragment;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.apps.assistant.implementations.SpeechAssistant;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.network.SocketApi;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * Shared implementation of several small callbacks; {@link #kind} selects which one an instance
 * runs.
 */
public final class e implements Function, Transformer,
        Consumer, ValueCallback, Action,
        Predicate, DeviceGalleryViewModel.LoadCallback {
    /**
     * There is one shared instance per kind, keyed by the constructor argument. Kinds 17 and 19
     * have no shared instance here, so a kind-17 object for invoke must come from the public
     * constructor.
     */
    public static final e d = new e(0);
    public static final e f = new e(1);
    public static final e g_3 = new e(2);
    public static final e m = new e(3);
    public static final e n = new e(4);
    public static final e o = new e(5);
    public static final e p = new e(6);
    public static final e q = new e(7);
    public static final e r = new e(8);
    public static final e s = new e(9);
    public static final e t = new e(10);
    public static final e u = new e(11);
    public static final e v = new e(12);
    public static final e w = new e(13);
    public static final e x = new e(14);
    public static final e y = new e(15);
    public static final e z = new e(16);
    public static final e A = new e(18);
    public static final e B = new e(20);
    public static final e C = new e(21);
    public static final e D = new e(22);
    public static final e E = new e(23);
    public static final e F = new e(24);
    public static final e G = new e(25);
    public static final e H = new e(26);
    public static final e I = new e(27);
    public static final e J = new e(28);
    public static final e K = new e(29);
    /**
     * Kind selector, fixed at construction; a kind that a method's switch does not name takes that
     * method's default branch.
     */
    public final int kind;

    public e(int kind) { this.kind = kind; }

    /**
     * Consumes a value pushed by an Rx stream. Several branches only cast the value and read a
     * static field of another class, with no further effect in this body.
     */
    @Override public void accept(Object value) {
        switch (kind) {
            case 6: {
                ResponseBody result = (ResponseBody) value;
                int i = SeniorHomeFragment.DEFAULT_INT;
                break;
            }
            case 7: {
                Response response = (Response) value;
                boolean flag = MainActivity.DEFAULT_FLAG;
                break;
            }
            case 8: {
                ResponseBody result = (ResponseBody) value;
                int i = EventTracker.defaultFlag;
                break;
            }
            case 11: {
                ResponseBody result = (ResponseBody) value;
                int i = AdminUserListFragment.DEFAULT_INT;
                break;
            }
            case 12: {
                Throwable error = (Throwable) value;
                int i = GroupsFragment.DEFAULT_INT;
                break;
            }
            case 14: {
                ResponseBody result = (ResponseBody) value;
                int flags = SpeechAssistant.DEFAULT_FLAGS;
                break;
            }
            case 15: {
                Throwable error = (Throwable) value;
                int i = AssistantDialogController.DEFAULT_INT;
                // Only kind 15 reports the error to Crashlytics; the other error branches print
                // the stack trace instead.
                FirebaseCrashlytics.getInstance().recordException(error);
                break;
            }
            case 20: {
                ResponseBody result = (ResponseBody) value;
                int i = CallStatsReporter.INITIAL_STATE;
                Objects.toString(result);
                break;
            }
            case 21: {
                Response response = (Response) value;
                int i = CallStatsReporter.INITIAL_STATE;
                // The error message is read only for failed responses, and the returned value is
                // discarded.
                if (!response.isSuccess()) {
                    response.getError_message();
                }
                break;
            }

            case 24: { ((Throwable) value).printStackTrace(); break; }
            case 25: { ((Throwable) value).printStackTrace(); break; }
            case 28: { ((Throwable) value).printStackTrace(); break; }
            // The default branch assumes a Throwable, so any kind not listed above fails with
            // ClassCastException when given a value of another type.
            default: { ((Throwable) value).printStackTrace(); break; }
        }
    }

    /**
     * Kind 13 picks out contact items whose type is the header marker. Kinds 16 and 18 split call
     * participants into the local user and remote users who are speaking and active.
     */
    @Override public boolean test(Object value) {
        switch (kind) {
            case 13: {
                ContactItem item = (ContactItem) value;
                int i = RemoteDashboardFragment.DEFAULT_INT;
                return item.getType().equals("oscar_header");
            }
            case 16: {
                CallParticipantHolder holder = (CallParticipantHolder) value;
                int i = UnlimitedGroupCallFragment.NO_FLAG;
                return holder.isUserSelf();
            }
            case 18: {
                CallParticipantHolder holder = (CallParticipantHolder) value;
                int i = UnlimitedGroupCallFragment.NO_FLAG;
                return !holder.isUserSelf() && holder.isSpeaking && holder.isActive();
            }
            case 22: { return "phone".equals(((GroupParticipant) value).getType()); }
            // Calling equals on the constant keeps a null participant type from throwing; such a
            // participant simply does not match "phone".
            default: { return "phone".equals(((GroupParticipant) value).getType()); }
        }
    }

    /**
     * Ignores kind, so every instance behaves the same here: it reads one static field and does
     * nothing else.
     */
    @Override public void onComplete() {
        int i = DeviceGalleryFragment.DEFAULT_VALUE;
    }

    /**
     * The input type depends on the kind: kind 1 takes a database, kind 2 a compiled statement,
     * and all others a FullUser, whose ID is returned.
     */
    @Override public Object apply(Object value) {
        switch (kind) {
            case 1: return ((SupportSQLiteDatabase) value).getPath();
            case 2: return ((SupportSQLiteStatement) value).executeInsert();
            default: return ((FullUser) value).getUserID();
        }
    }

    /**
     * Kind 9 calls isActive and ignores the result, and kind 17 reattaches a participant's video
     * view. Every other kind treats the value as an Activity and triggers its back-press handling.
     */
    @Override public void invoke(Object value) {
        switch (kind) {
            case 9: ((SocketApi) value).isActive(); break;
            case 17: ((CallParticipantHolder) value).reattachVideoView(); break;
            default: ((Activity) value).onBackPressed();
        }
    }

    /**
     * Like onComplete, this does not depend on kind and only reads a static field.
     */
    @Override public void run() {
        int i = EditPhoneContactFragment.DEFAULT_INT;
    }
}
