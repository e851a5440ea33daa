/*
 * Packs many small callbacks into one class: each instance carries an integer kind, and every
 * interface method switches on it. Most kinds come from shared static instances that serve as
 * database helpers, list filters, RxJava consumers, socket callbacks and Firebase version
 * extractors. Successful call-request responses are turned into local broadcasts. Load errors are
 * logged, reported to Crashlytics and shown as a toast.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.api.gax.rpc.internal.EnvironmentProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.ContactAdapter;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;
import com.lanlenex.oscar.apps.AdminUserListFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.GroupsFragment;
import com.lanlenex.oscar.apps.RemoteContactListFragment;
import com.lanlenex.oscar.apps.RemoteDashboardFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallDataHolder;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.network.SocketApi;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Every method falls back to a default branch for any kind it does not list. An instance passed to
 * an interface it was not built for therefore still casts its input to that branch's type.
 */
public final class d implements androidx.arch.core.util.Function,
                                             EnvironmentProvider,
                                             com.lanlenex.oscar.helper.ValueCallback,
                                             com.lanlenex.oscar.helper.Predicate,
                                             io.reactivex.rxjava3.functions.Consumer,
                                             AppExecutors.ResultCallback2 {
    // kind selects which callback each shared instance performs.
    public final int kind;

    /**
     * The constructor only records the kind; the same instance can be handed to any of the
     * interfaces above.
     */
    public d(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Kinds 20 and 21 turn a successful call-request response into a broadcast, and kind 24
        // reports a load error.
        switch (kind) {
            case 13: {
                Throwable error = (Throwable) o;
                int currentPosition = SeniorHomeFragment.INITIAL_POSITION;
                break;
            }
            case 17: {
                Throwable error = (Throwable) o;
                boolean externalAppLaunched = MainActivity.externalAppLaunched;
                break;
            }
            case 20: {
                Response response = (Response) o;
                int position = CallRequestsFragment.PAGE_INDEX;
                // The null checks run before the cast results are used, and isSuccess is tested
                // last, so an unsuccessful response that carries a call request still sends
                // nothing.
                if (response.getData() != null && ((CallDataHolder) response.getData()).getCallRequest() != null && response.isSuccess()) {
                    CallRequestResponseData callResult = ((CallDataHolder) response.getData()).getCallRequest();
                    Intent intent = new Intent("callRequestAssigned");
                    intent.putExtra("callResponseData", callResult);
                    // The intent, carrying the call request under "callResponseData", is broadcast
                    // locally through the application context.
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(intent);
                }
                break;
            }
            case 21: {
                Response response = (Response) o;
                int position = CallRequestsFragment.PAGE_INDEX;
                if (response.getData() != null && ((CallDataHolder) response.getData()).getCallRequest() != null && response.isSuccess()) {
                    CallRequestResponseData callResult = ((CallDataHolder) response.getData()).getCallRequest();
                    // Same flow as kind 20, differing only in the action string, so receivers can
                    // tell an unassignment from an assignment.
                    Intent intent = new Intent("callRequestUnassigned");
                    intent.putExtra("callResponseData", callResult);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(OscarApplication.getInstance()).sendBroadcast(intent);
                }
                break;
            }
            case 22: {
                ResponseBody error = (ResponseBody) o;
                int sortField = ClientListFragment.DEFAULT_INT;
                break;
            }
            case 23: {
                ResponseBody error = (ResponseBody) o;
                int sortField = ClientListFragment.DEFAULT_INT;
                break;
            }
            case 24: {
                Throwable error = (Throwable) o;
                int role = AdminUserListFragment.DEFAULT_MODE;
                // The error goes three ways in turn: the stack trace to standard error, a
                // Crashlytics record, then a short toast (Toast.LENGTH_SHORT). The toast shows
                // R.string.error_loading_data through the application context.
                error.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(error);
                boolean isDebugEnabled = OscarApplication.debugMode;
                Toast.makeText(OscarApplication.getInstance(), R.string.error_loading_data, Toast.LENGTH_SHORT).show();
                break;
            }
            case 25: {
                Throwable error = (Throwable) o;
                int role = AdminUserListFragment.DEFAULT_MODE;
                break;
            }
            default: {
                Response response = (Response) o;
                int role = GroupsFragment.DEFAULT_INT;
                break;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        // Kind 3 runs the statement and returns its update count, while
        // kind 0 returns null without touching the database. Kind 7 maps a call participant to its
        // user ID. Every unlisted kind maps a group participant to its user, so an instance of
        // kind 4, for example, would cast its input to GroupParticipant here.
        switch (kind) {
            case 0: {
                androidx.sqlite.db.SupportSQLiteDatabase database = (androidx.sqlite.db.SupportSQLiteDatabase) o;
                return null;
            }
            case 3:
                return ((androidx.sqlite.db.SupportSQLiteStatement) o).executeUpdateDelete();
            case 7:
                return ((CallParticipant) o).getUserID();
            default:
                return ((GroupParticipant) o).getUser();
        }
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 8: {
                // Kinds 8 and 9 differ only in the status code sent over the socket, 1 versus 2.
                SocketApi socket = (SocketApi) o;
                boolean isDebugEnabled = OscarApplication.debugMode;
                socket.sendStatus(1);
                break;
            }
            case 9: {
                SocketApi socket = (SocketApi) o;
                boolean isDebugEnabled = OscarApplication.debugMode;
                socket.sendStatus(2);
                break;
            }
            default: {
                Boolean value = (Boolean) o;
                int position = RemoteContactListFragment.DEFAULT_INT;
                break;
            }
        }
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 10: {
                ContactItem item = (ContactItem) o;
                int position = SeniorHomeFragment.INITIAL_POSITION;
                // Kinds 10 and 14 run the same test, as do kinds 11 and 15; they are separate
                // instances with identical behaviour.
                return ContactAdapter.isAddContact(item.getId());
            }
            case 11:
                return ((ContactItem) o).isOperator();
            case 12: {
                ContactItem item = (ContactItem) o;
                int position = SeniorHomeFragment.INITIAL_POSITION;
                // The string constants are the receivers of equals, so an item with a null id
                // passes this filter rather than throwing.
                return !"add_contact".equals(item.getId()) && !"general_operator_id".equals(item.getId());
            }
            case 14: {
                ContactItem item = (ContactItem) o;
                int position = SeniorHomeFragment.INITIAL_POSITION;
                return ContactAdapter.isAddContact(item.getId());
            }
            case 15:
                return ((ContactItem) o).isOperator();
            case 18: {
                UserApp app = (UserApp) o;
                // An app passes only when it has app data that is not hidden from the dashboard
                // and is available. A null getAppData() ends the check before the other two calls
                // are made.
                return app.getAppData() != null && !app.getAppData().isDashboardHidden() && app.getAppData().isAvailable();
            }
            default: {
                ContactItem item = (ContactItem) o;
                int position = RemoteDashboardFragment.DEFAULT_VALUE;
                // getType() is the receiver of equals here, so items reaching this branch must
                // have a non-null type.
                return item.getType().equals("contact_header");
            }
        }
    }

    @Override
    public void onResult(Object o) {
        switch (kind) {
            case 16: {
                List list = (List) o;
                boolean externalAppLaunched = MainActivity.externalAppLaunched;
                break;
            }
            default: {
                List list = (List) o;
                int contactsToAdd = AddPhoneContactFragment.DEFAULT_FLAG;
                break;
            }
        }
    }

    /**
     * Holds one shared instance per kind. Field names follow declaration order rather than the
     * kind value; for example, p carries kind 8 and A carries kind 19. Kinds 0 and 7 have no field
     * here and are only reachable through the constructor.
     */
    public static final d d = new d(1);
    public static final d f = new d(2);
    public static final d g = new d(3);
    public static final d m = new d(4);
    public static final d n = new d(5);
    public static final d o = new d(6);
    public static final d p = new d(8);
    public static final d q = new d(9);
    public static final d r = new d(10);
    public static final d s = new d(11);
    public static final d t = new d(12);
    public static final d u = new d(13);
    public static final d v = new d(14);
    public static final d w = new d(15);
    public static final d x = new d(16);
    public static final d y = new d(17);
    public static final d z = new d(18);
    public static final d A = new d(19);
    public static final d B = new d(20);
    public static final d C = new d(21);
    public static final d D = new d(22);
    public static final d E = new d(23);
    public static final d F = new d(24);
    public static final d G = new d(25);
    public static final d H = new d(26);
    public static final d I = new d(27);
    public static final d J = new d(28);

    @Override
    public String getenv(String name) {
        // Ignores kind, so every instance reads the process environment the same way; an unset
        // variable yields null from System.getenv.
        return System.getenv(name);
    }
}
