/*
 * Callbacks of several screens bundled in one class: the constructor takes the object a callback
 * works on and a kind, and each interface method casts that object to the type its kind expects.
 * Kinds by interface:
 * - Consumer.accept: 8 an analytics event failed to send (logged), 9 user-search results of
 *   AddContactFragment shown, 13 a favourite toggle of ContactListFragment failed, 17 feedback
 *   failed to send, 18 the news page answered, so it is set over the socket as the news page of
 *   the user whose app is open (else the signed-in user), 22 an assistant dialog upload failed
 *   (logged).
 * - ValueCallback.invoke (EventObserver contents, OneTimeObserver results): 12 and 14 a group id
 *   from the chat view model opens that group chat (CentreHomeFragment, ConversationListFragment),
 *   15 DeleteAccountFragment's loading state, 16 AdminUserListFragment's contacts added in the
 *   picker, each made a favourite (toggleContact) and put into its adapter,
 *   27 the loaded GroupChat handed on to the ResultCallback2 target.
 * - ResultCallback2.onResult: 11 AdminModeFragment's stored contacts, 23 ChooseGroupFragment's
 *   signed-in user (the main screen starts, as after the log-in screen), 29 ParticipantsFragment's group chat.
 * - BooleanCallback.onToggled: 10 the contacts permission of AddPhoneContactFragment; granted, the
 *   typed contact is added to the device contacts.
 * A kind used through another interface than its own throws ClassCastException.
 */
package androidx.core.app;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ActionNavConversationListToGroupChat;
import com.lanlenex.oscar.apps.AddContactFragment;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;
import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.apps.AdminUserListFragment;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.DeleteAccountFragment;
import com.lanlenex.oscar.apps.FeedbackFragment;
import com.lanlenex.oscar.apps.NewsAppFragment;
import com.lanlenex.oscar.apps.auth.ChooseGroupFragment;
import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.AppEvent;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.db.model.GroupChat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class b implements Consumer, ValueCallback, AppExecutors.ResultCallback2, BooleanCallback {
    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 8:
                Log.e("EventTracker", "event not sent: " + ((AppEvent) target).getName(), (Throwable) value);
                return;
            case 9: {
                AddContactFragment fragment = (AddContactFragment) target;
                List<ContactItem> contacts = ((ContactsResponse) value).getContacts();
                fragment.dismissProgress();
                boolean empty = contacts == null || contacts.isEmpty();
                fragment.setEmptyStateVisible(empty);
                fragment.setSelectContactVisible(false);
                fragment.contactAdapter.submitContacts(empty ? new ArrayList<>() : new ArrayList<>(contacts));
                return;
            }
            case 13:
                ((ContactListFragment) target).handleError((Throwable) value);
                return;
            case 17: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                if (fragment.progressDialog2 != null && fragment.progressDialog2.isShowing()) {
                    fragment.progressDialog2.dismiss();
                }
                fragment.handleError((Throwable) value);
                return;
            }
            case 18: {
                // The page is reachable: it becomes the news page of the user the app is shown for.
                NewsAppFragment fragment = (NewsAppFragment) target;
                String userId = fragment.viewModel.userToken != null ? fragment.viewModel.userToken : fragment.userSettings.getUserId();
                fragment.newsViewModel.emitToSocket(userId, fragment.webView.getUrl(), fragment);
                return;
            }
            default:
                Log.e("AssistantDialog", "dialog not uploaded", (Throwable) value);
                FirebaseCrashlytics.getInstance().recordException((Throwable) value);
        }
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 12:
                // A group chat was created or picked: it opens.
                ((BaseFragment) target).navigateWithDirections(new AppNavDirections.ActionGlobalNavGroupChat((String) value));
                return;
            case 14:
                ((BaseFragment) target).navigateWithDirections(new ActionNavConversationListToGroupChat((String) value));
                return;
            case 15: {
                DeleteAccountFragment fragment = (DeleteAccountFragment) target;
                if ((Boolean) value) {
                    fragment.showPleaseWait();
                } else {
                    fragment.dismissProgress();
                }
                return;
            }
            case 16:
                // contacts added in the picker are made favourites (at the server, for a senior)
                for (ContactItem added : (List<ContactItem>) value) {
                    ((AdminUserListFragment) target).toggleContact(added);
                }
                ((AdminUserListFragment) target).adapter.updateContacts((List<ContactItem>) value);
                return;
            default:
                ((AppExecutors.ResultCallback2) target).onResult(value);
        }
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 11:
                ((AdminModeFragment) target).setContactItems((List<ContactItem>) result);
                return;
            case 23: {
                ChooseGroupFragment fragment = (ChooseGroupFragment) target;
                // as the log-in screen does: the main screen starts for the signed-in user
                if ((FullUser) result != null && fragment.getActivity() != null) {
                    fragment.startActivity(com.lanlenex.oscar.activities.MainActivity.createLoginIntent(fragment.getActivity(), true));
                }
                return;
            }
            default: {
                ParticipantsFragment fragment = (ParticipantsFragment) target;
                GroupChat chat = (GroupChat) result;
                if (chat != null) {
                    fragment.viewModel.setGroupChat(chat);
                    fragment.viewModel.fetchParticipantUsers();
                }
            }
        }
    }

    @Override
    public void onToggled(boolean granted) {
        AddPhoneContactFragment fragment = (AddPhoneContactFragment) target;
        if (!granted) {
            Toast.makeText(fragment.getActivity(), "You need to allow WRITE_CONTACTS permission", Toast.LENGTH_SHORT).show();
            return;
        }
        String first = fragment.firstNameInput.getText().toString().trim();
        if (first.isEmpty()) {
            fragment.showToast(R.string.empty_name_validation, 0);
            return;
        }
        String name = (first + " " + fragment.lastNameInput.getText().toString().trim()).trim();
        String number = com.facebook.appevents.ml.g.removeWhitespace(fragment.phoneInput.getText().toString());
        String email = fragment.emailInput.getText().toString().trim();
        if (!com.facebook.appevents.ml.g.isValidPhone(number)) {
            fragment.showToast(R.string.invalid_phone_number_validation, 0);
            return;
        }
        if (!email.isEmpty() && !com.facebook.appevents.ml.g.isValidEmail(email)) {
            fragment.showToast(R.string.enter_valid_email, 0);
            return;
        }
        // One raw contact with its name, phone and (when given) e-mail rows, in one batch.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        if (!email.isEmpty()) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email).build());
        }
        try {
            fragment.getActivity().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            fragment.showToast(R.string.failed_to_save_contact_error, 0);
            return;
        }
        fragment.popBackStackFromView(fragment.getView());
    }
}
