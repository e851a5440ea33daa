/*
 * Provides small callbacks that each compare or act on one captured string key, with kind choosing
 * the behavior. Predicates built with it filter reminders, contacts, call log entries,
 * participants, tabs and apps by ID, type, name prefix or phone number. The value callback either
 * joins a socket room or acts on a fragment found by tag. apply and accept ignore kind entirely.
 * key is fixed at construction, so each search term or ID needs its own instance.
 */
package androidx.room;

import android.telephony.PhoneNumberUtils;
import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.ConversationContact;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.projectconfig.Tab;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.util.AppLauncher;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Shared implementation of several small callbacks that capture one String ({@link #key});
 * {@link #kind} selects which one an instance runs.
 */
public final class f implements
    Function,
    Predicate,
    ValueCallback,
    Consumer {
    /**
     * Branch selector; a kind without its own case in a method takes that method's default branch.
     */
    public final int kind;
    public final String key;

    public f(String key, int kind) { this.kind = kind; this.key = key; }

    /**
     * Behaves the same for every kind: it runs the SQL key on the database and returns null.
     */
    @Override public Object apply(Object value) {
        ((SupportSQLiteDatabase) value).execSQL(key);
        return null;
    }

    /**
     * Several branches call key.equals or key.toLowerCase and so need a non-null key. Only kind 6
     * checks key for null. Kinds 1, 4, 8 and 13 instead call equals on the item's own ID, which
     * must then be non-null.
     */
    @Override public boolean test(Object value) {
        switch (kind) {
            case 1: return ((Reminder) value).getId().equals(key);
            case 2: {
                ContactItem item = (ContactItem) value;
                int i = ContactListFragment.DEFAULT_INT;
                // Only items typed "oscar" or "contact" can match; any other type returns false.
                if (item.getType().equals("oscar") || item.getType().equals("contact")) {
                    // Case-insensitive prefix test on the first or last name; for key "jo", a
                    // contact whose last name is "Jones" matches here.
                    if (item.getFirstName() != null && item.getFirstName().toLowerCase().startsWith(key.toLowerCase())
                            || item.getLastName() != null
                            && item.getLastName().toLowerCase().startsWith(key.toLowerCase())) {
                        return true;
                    }
                    // Otherwise match the start of any word of the full name
                    if (item.getName() != null) {
                        // Splits on single whitespace characters, so two spaces in a row produce an
                        // empty word. Example: key "ro" with the name "Mary Rose" gives the words
                        // "mary" and "rose", and "rose" matches.
                        String[] words = item.getName().toLowerCase().split("\\s");
                        for (String word : words) {
                            if (word.startsWith(key.toLowerCase())) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            case 3: {
                CallReportPayload.EventLog log = (CallReportPayload.EventLog) value;
                return key.equals(log.type);
            }
            case 4: {
                CallReportPayload.UserData data = (CallReportPayload.UserData) value;
                return data.userId.equals(key);
            }
            case 5: {
                CallReportPayload.EventLog log = (CallReportPayload.EventLog) value;
                return key.equals(log.type);
            }
            case 6: {
                GroupParticipant participant = (GroupParticipant) value;
                int i = SelectContactFragment.CONTACTS_DEFAULT;
                if (participant != null && participant.getName() != null && key != null) {
                    // Splits on runs of whitespace and lowercases each word before the prefix
                    // check, so "Anna  Lee" with key "LE" matches.
                    String[] words = participant.getName().split("\\s+");
                    for (String word : words) {
                        if (word.toLowerCase().startsWith(key.toLowerCase())) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 7: return key.equals(((GroupParticipant) value).getUser());
            case 8: {
                CallParticipant participant = (CallParticipant) value;
                int i = CallViewModel.DEFAULT_STATE;
                return participant.getUserID().equals(key);
            }
            case 10: return ProjectConfig.matchesAppType(key, (Tab) value);
            case 13: {
                PhoneContact contact = (PhoneContact) value;
                int i = DeviceContactsLoader.DEFAULT_FLAG;
                return contact.getContactId().equals(key);
            }
            case 14: {
                ConversationContact contact = (ConversationContact) value;
                int i = DeviceContactsLoader.DEFAULT_FLAG;
                // Uses the platform's loose phone-number comparison instead of string equality, so
                // differently formatted forms of the same number can match.
                return PhoneNumberUtils.compare(key, contact.getPhoneNumber());
            }
            default: {
                UserApp app = (UserApp) value;
                // Case-insensitive app-type match; an app with no type never matches.
                return app.getAppType() != null && app.getAppType().equalsIgnoreCase(key);
            }
        }
    }

    /**
     * Kind 9 treats the value as a FragmentManager; all other kinds treat it as a SocketApi and
     * join the room named key.
     */
    @Override public void invoke(Object value) {
        switch (kind) {
            case 9: {
                FragmentManager manager = (FragmentManager) value;
                Map<Pair<String, Integer>, DeepLinkRouter.DeepLinkTarget> routes = DeepLinkRouter.routes;
                // Looks up a fragment by the tag key. If none is found nothing else happens;
                // otherwise a new transaction on the same manager removes the fragment and is
                // committed.
                Fragment fragment = manager.findFragmentByTag(key);
                if (fragment != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
                break;
            }
            default: ((SocketApi) value).joinRoom(key); break;
        }
    }

    /**
     * Error consumer for every kind: it reports the throwable to Crashlytics instead of rethrowing
     * it.
     */
    @Override public void accept(Object value) {
        Throwable error = (Throwable) value;
        int i = ConnectivityRepository.DEFAULT_VALUE;
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
