/*
 * Bundles many unrelated callbacks into one class. Each instance holds a target object, an
 * argument and a caseId, and each interface method casts target and argument to the types its
 * branch expects, then acts on them. Methods that switch on caseId pick a branch by number, and
 * the default branch takes every other number. Methods that do not switch ignore caseId and always
 * assume one fixed pair of types. Callers must pair caseId with matching target and argument
 * types, because a mismatch only fails, with ClassCastException, when the callback fires.
 * Instances never change after construction; all state they touch lives in the target.
 */
package androidx.room;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;


import com.braintreepayments.api.i0;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.AppsFragmentLayoutObserver;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.CallResponseHandler;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.SeniorHomeCallbackListener;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.DialogClickListener;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.CallRequestAdapter;
import com.lanlenex.oscar.adapters.ReminderAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;
import com.lanlenex.oscar.apps.CallRequestsErrorConsumer;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.ContactItemCallback;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.EditPhoneContactFragment;
import com.lanlenex.oscar.apps.assistant.implementations.GroupCallHandler;
import com.lanlenex.oscar.apps.assistant.implementations.SpeechAssistant;
import com.lanlenex.oscar.apps.calls.AcceptCallReceiver;
import com.lanlenex.oscar.apps.calls.CallRepository;
import com.lanlenex.oscar.apps.calls.DeclineCallReceiver;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;
import com.lanlenex.oscar.apps.calls.IncomingCallRunnable;
import com.lanlenex.oscar.apps.calls.session.OpenTokPublisherListener;
import com.lanlenex.oscar.apps.calls.stats.AudioStats;
import com.lanlenex.oscar.apps.chat.ChatErrorCallback;
import com.lanlenex.oscar.apps.chat.ChatResultHandler;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryAdapter;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryViewModel;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.ImagePayload;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.QueryTask;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Shared callback implementation; {@code caseId} selects which behaviour a callback method runs.
 */
public final class h implements BooleanCallback, ValueCallback, AppExecutors.ResultCallback2, Predicate, Action, Consumer, PublisherKit.AudioStatsListener, DeviceGalleryViewModel.LoadCallback {
    /**
     * Chooses the branch in the switching methods. A number not listed in a switch falls to that
     * switch's default branch, so an unexpected number runs the default instead of failing.
     */
    public final int caseId;
    /**
     * Object the callback acts on, usually a fragment, activity, view model or repository. Its
     * concrete type depends on which interface method fires and, in switching methods, on caseId.
     */
    public final Object target;
    /**
     * Second captured value handed to the chosen branch, such as a view, an id, a request or a
     * callback. It may be null only where that branch never dereferences it.
     */
    public final Object argument;

    /**
     * Parameter order is target, argument, caseId, which differs from the field order. Case
     * numbers are fixed where instances are built, as in the contact-editing branch below, which
     * creates one with caseId 16.
     */
    public h(Object target, Object argument, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Dispatches on caseId 18, 19, 20 and 23. Every other number runs the default branch, which
     * treats target as a ContactFragment and deletes the captured notification by its id.
     */
    @Override
    public void accept(Object value) {
        switch (this.caseId) {
            case 18:
                ((AcceptCallReceiver) this.target).onCallError((Context) this.argument, (Throwable) value);
                return;
            case 19:
                // A successful response needs no further action. Only a failure reaches the
                // repository's error handler, which gets the activity, the HTTP code, a null third
                // argument and true.
                CallRepository repository = (CallRepository) this.target;
                BaseActivity activity = (BaseActivity) this.argument;
                Response response = (Response) value;
                Objects.requireNonNull(repository);
                boolean result = response.isSuccess();
                if (!result) {
                    repository.utils.handleCallError(activity, response.getHttp_code(), null, true);
                    return;
                } else {
                    return;
                }
            case 20:
                ((DeclineCallReceiver) this.target).dismissNotification((Context) this.argument);
                return;
            case 23:
                // Handles a failed picture send. It hides the upload progress view (8 is
                // View.GONE), clears the loading state and goes on with the queued images. Then it
                // records an exception that names the payload to Crashlytics.
                GroupChatFragment chatFragment = (GroupChatFragment) this.target;
                ImagePayload payload = (ImagePayload) this.argument;
                chatFragment.sendProgress.setVisibility(View.GONE);
                chatFragment.dismissProgress();
                chatFragment.sendPendingImages();
                Objects.toString(payload);
                FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to send picture " + payload));
                return;
            default:
                ContactFragment contactFragment = (ContactFragment) this.target;
                NotificationModel notification = (NotificationModel) this.argument;
                contactFragment.userRepository.deleteNotification(notification, null);
                return;
        }
    }

    /**
     * Ignores caseId. Dismisses the captured dialog first, then shows the images_sync_completed
     * toast (0 is Toast.LENGTH_SHORT).
     */
    @Override
    public void onComplete() {
        DeviceGalleryFragment fragment = (DeviceGalleryFragment) this.target;
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.argument;
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        fragment.showToast(R.string.images_sync_completed, 0);
    }

    /**
     * Takes a boolean outcome, in several branches a permission result, and dispatches on caseId 4
     * through 21. Any number not listed here, such as 8 or 11, runs the default branch, which
     * casts target to ContactDetailFragment.
     */
    @Override
    public void onToggled(boolean result) {
        switch (this.caseId) {
            case 4:
                AppsFragment appsFragment = (AppsFragment) this.target;
                BaseActivity hostActivity = (BaseActivity) this.argument;
                // On true, observes the result of getLocation with the fragment as owner, using an
                // AppsFragmentLayoutObserver. On false, clears the shown location by passing null.
                if (result) {
                    appsFragment.locationUpdater.getLocationUpdates(hostActivity).observe(appsFragment, new AppsFragmentLayoutObserver(appsFragment, 3));
                    return;
                } else {
                    appsFragment.updateLocation(null);
                    return;
                }
            case 5:
                BaseFragment permissionFragment = (BaseFragment) this.target;
                Runnable action = (Runnable) this.argument;
                // A detached fragment does nothing, because the toast needs the activity as its
                // context.
                if (permissionFragment.getActivity() != null) {
                    if (result) {
                        action.run();
                        return;
                    } else {
                        Toast.makeText(permissionFragment.getActivity(), R.string.check_permissions, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                BaseFragment callingFragment = (BaseFragment) this.target;
                String calleeId = (String) this.argument;
                Objects.requireNonNull(callingFragment);
                // On true, shows a wait indicator and requests a call to calleeId. The
                // subscription is passed to createDisposables, so it is tracked with the
                // fragment's other subscriptions. On false, nothing happens.
                if (result) {
                    callingFragment.showPleaseWait();
                    Disposable disposable = callingFragment.sharedViewModel.networkClient.createCall(null, java.util.Collections.singletonList(calleeId), false, null).subscribe(new CallResponseHandler(callingFragment, 5), new SeniorHomeCallbackListener(callingFragment, 4));
                    callingFragment.createDisposables.add(disposable);
                    return;
                }
                return;
            case 7:
                SeniorHomeFragment homeFragment = (SeniorHomeFragment) this.target;
                ContactItem contactItem = (ContactItem) this.argument;
                Objects.requireNonNull(homeFragment);
                // Like case 12 and the default branch, logs the select-content and Call analytics
                // events before starting the group call, here with the contact's id and name.
                if (result) {
                    AnalyticsLogger.logSelectContent("call", "ACTION");
                    AnalyticsTracker.logEvent("Call");
                    CallActivity.startGroupCall((BaseActivity) homeFragment.getActivity(), contactItem.getId(), contactItem.getName());
                    return;
                }
                return;
            case 9:
                CallRequestAdapter.CallRequestViewHolder holder = (CallRequestAdapter.CallRequestViewHolder) this.target;
                FullUser requester = (FullUser) this.argument;
                Objects.requireNonNull(holder);
                if (result) {
                    AnalyticsLogger.logSelectContent("instantCall", "ACTION");
                    // The adapter's action listener must be a CallRequestsErrorConsumer; any other
                    // listener type throws ClassCastException on this cast. The fragment's
                    // refreshDisposable is then set to a new subscription for the requester's user
                    // id.
                    CallRequestAdapter.ActionListener actionListener = holder.adapter.actionListener;
                    String userID = requester.getUserID();
                    CallRequestsFragment callRequestsFragment = ((CallRequestsErrorConsumer) actionListener).fragment;
                    callRequestsFragment.refreshDisposable = callRequestsFragment.callManager.subscribeTo(callRequestsFragment, userID, null);
                    return;
                }
                return;
            case 10:
                AddPhoneContactFragment addContactFragment = (AddPhoneContactFragment) this.target;
                BaseActivity activity = (BaseActivity) this.argument;
                Objects.requireNonNull(addContactFragment);
                if (result) {
                    // Schedules a QueryTask for the device contacts on the I/O executor, wrapped
                    // in a q together with the executors and the callback d.A. None of the loading
                    // runs on the calling thread.
                    DeviceContactsLoader contactsLoader = addContactFragment.contactsRepository;
                    d callback = d.A;
                    AppExecutors appExecutors = contactsLoader.executor;
                    QueryTask task = new QueryTask(contactsLoader, activity, 4);
                    appExecutors.diskIO.execute(new q(appExecutors, task, callback, 7));
                    return;
                }
                return;
            case 12:
                ClientListFragment clientListFragment = (ClientListFragment) this.target;
                FullUser client = (FullUser) this.argument;
                Objects.requireNonNull(clientListFragment);
                if (result) {
                    AnalyticsLogger.logSelectContent("call", "ACTION");
                    AnalyticsTracker.logEvent("Call");
                    CallActivity.startGroupCall((BaseActivity) clientListFragment.getActivity(), client.getUserID(), client.getFullName());
                    return;
                }
                return;
            case 15:
                EditPhoneContactFragment editFragment = (EditPhoneContactFragment) this.target;
                View view = (View) this.argument;
                // A denied result stops here and shows a fixed message rather than a string
                // resource.
                if (!result) {
                    Toast.makeText(editFragment.getActivity(), "You need to allow WRITE_CONTACTS permission", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty first name is rejected before anything is modified. The last name,
                // phone and email fields may all be empty at this point.
                String firstName = editFragment.firstNameField.getText().toString();
                if (firstName.isEmpty()) {
                    editFragment.showToast(R.string.empty_name_validation, 0);
                    return;
                }
                String lastName = editFragment.lastNameField.getText().toString();
                String name = androidx.activity.j.join(firstName, " ", lastName);
                String numbers = editFragment.phoneField.getText().toString();
                String email = editFragment.emailField.getText().toString();
                // The old name and numbers are read before the contact is overwritten, because
                // they are needed afterwards to find the local database row and to build the
                // favourite being replaced.
                String oldName = editFragment.contact.getName();
                String oldNumbers = editFragment.contact.getNumbers();
                String rawId = editFragment.contact.getId();
                boolean success;
                try {
                    String name2 = name.trim();
                    String email2 = email.trim();
                    String numbers2 = com.facebook.appevents.ml.g.removeWhitespace(numbers);
                    // The edit is rejected with enter_contact_details_validation only if name,
                    // numbers and email are all empty after trimming. Otherwise the phone check
                    // always runs, and the email check runs only when an email was given.
                    if (!name2.equals("") || !numbers2.equals("") || !email2.equals("")) {
                        if (!com.facebook.appevents.ml.g.isValidPhone(numbers2)) {
                            editFragment.showToast(R.string.invalid_phone_number_validation, 0);
                            success = false;
                        } else if (!email2.isEmpty() && !com.facebook.appevents.ml.g.isValidEmail(email2)) {
                            editFragment.showToast(R.string.enter_valid_email, 0);
                            success = false;
                        } else {
                            // Three updates target the contact's email, structured-name and phone
                            // rows in ContactsContract.Data, each selected by contact_id and
                            // mimetype, and write the new value into data1. applyBatch sends all
                            // three to the contacts provider in one call. An update whose row does
                            // not exist matches nothing and inserts nothing.
                            String selection = "contact_id = ? AND mimetype = ?";
                            String[] whereArgs1 = {rawId, "vnd.android.cursor.item/email_v2"};
                            String[] whereArgs2 = {rawId, "vnd.android.cursor.item/name"};
                            String[] whereArgs3 = {rawId, "vnd.android.cursor.item/phone_v2"};
                            ContentResolver resolver = editFragment.getActivity().getContentResolver();
                            ArrayList<ContentProviderOperation> array = new ArrayList<>();
                            array.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(selection, whereArgs1).withValue("data1", email2).build());
                            array.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(selection, whereArgs2).withValue("data1", name2).build());
                            array.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(selection, whereArgs3).withValue("data1", numbers2).build());
                            resolver.applyBatch("com.android.contacts", array);
                            success = true;
                        }
                    } else {
                        editFragment.showToast(R.string.enter_contact_details_validation, 0);
                        success = false;
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    editFragment.showToast(R.string.failed_to_save_contact_error, 0);
                    success = false;
                }
                // Only after a successful save is the local row looked up once, by the old name
                // and numbers, and handed to an i0 together with the new name, numbers and email.
                // For a favourite, setFavourite is called with false on a ContactItem rebuilt from
                // the old values, and its results go to a new h with caseId 16 and a
                // ContactItemCallback.
                if (success) {
                    // The in-memory contact takes the new values only once they are saved.
                    editFragment.contact.setName(name);
                    editFragment.contact.setNumbers(numbers);
                    editFragment.contact.setEmail(email);
                    new OneTimeObserver(editFragment.contactsLoader.contactDao.getByNameAndNumber(oldName, oldNumbers), new i0(editFragment, name, numbers, email, 3));
                    if (editFragment.contact.isFavourite()) {
                        ContactItem contact = new ContactItem();
                        contact.setType("contact");
                        contact.setName(oldName);
                        contact.setNumbers(oldNumbers);
                        editFragment.contactRepository.toggleContact(editFragment.sessionStore.getUserId(), contact, false, true).subscribe(new h(editFragment, contact, 16), new ContactItemCallback(contact, 0));
                    }
                    // The fragment pops back only on success, so any rejection keeps the edit
                    // screen open.
                    editFragment.popBackStackFromView(view);
                    return;
                }
                return;
            case 21:
                IncomingCallFragment incomingCallFragment = (IncomingCallFragment) this.target;
                View callView = (View) this.argument;
                Objects.requireNonNull(incomingCallFragment);
                // Both outcomes wait 500 ms on the view's message queue. The granted path posts an
                // IncomingCallRunnable; the denied path posts a different runnable.
                if (result) {
                    callView.postDelayed(new IncomingCallRunnable(incomingCallFragment, 1), 500L);
                    return;
                } else {
                    callView.postDelayed(new androidx.activity.d(incomingCallFragment, 18), 500L);
                    return;
                }
            default:
                ContactDetailFragment detailFragment = (ContactDetailFragment) this.target;
                View clickedView = (View) this.argument;
                Objects.requireNonNull(detailFragment);
                // On true, the fragment pops back before the call starts, and the call is given a
                // null name. On false, the clicked view is re-enabled, so it can be tapped again.
                if (result) {
                    AnalyticsLogger.logSelectContent("call", "ACTION");
                    detailFragment.popBackStackFromView(clickedView);
                    AnalyticsTracker.logEvent("Call");
                    CallActivity.startGroupCall((BaseActivity) detailFragment.getActivity(), detailFragment.contact.getId(), null);
                } else {
                    clickedView.setEnabled(true);
                }
                return;
        }
    }

    /**
     * Dispatches on caseId 11, 24 and 28. Every other number runs the default branch, which
     * deletes the captured reminder once the loaded user arrives.
     */
    @Override
    public void onResult(Object data) {
        switch (this.caseId) {
            case 11:
                CallRequestsFragment receiver = (CallRequestsFragment) this.target;
                FullUser[] users = (FullUser[]) this.argument;
                List friendIds = (List) data;
                // The one-element users array works as a mutable box: its slot is replaced in
                // place by the user that findUser picks from the loaded list by the current
                // element's id. The array must already hold a non-null user.
                users[0] = receiver.findUser(friendIds, users[0].getUserID());
                return;
            case 24:
                ChatViewModel chatViewModel = (ChatViewModel) this.target;
                String participantId = (String) this.argument;
                GroupChat response = (GroupChat) data;
                Objects.requireNonNull(chatViewModel);
                // A null result means no chat was loaded, so one is created. The current user is
                // added as admin, then the other participant as non-admin, in a one-to-one chat
                // with an empty name. It is posted through the API client with its schedulers
                // applied. The LinkedHashSet keeps the admin first.
                if (response == null) {
                    Set<GroupParticipant> participants = new LinkedHashSet<>();
                    GroupParticipant groupParticipant1 = new GroupParticipant();
                    groupParticipant1.setAdmin(true);
                    groupParticipant1.setUser(chatViewModel.preferences2.getUserId());
                    participants.add(groupParticipant1);
                    GroupParticipant groupParticipant2 = new GroupParticipant();
                    groupParticipant2.setAdmin(false);
                    groupParticipant2.setUser(participantId);
                    participants.add(groupParticipant2);
                    GroupChat groupChat = new GroupChat();
                    groupChat.setName("");
                    groupChat.setParticipants(participants);
                    groupChat.setOneToOne(true);
                    chatViewModel.apiClient.applySchedulers(chatViewModel.apiClient.apiService.createGroupChat(chatViewModel.apiClient.userSession.getCookie(), groupChat)).subscribe(new ChatResultHandler(chatViewModel, 3), new ChatErrorCallback(chatViewModel, 2));
                    return;
                }
                // With a loaded chat, the view model first re-applies its current groupChat, then
                // passes the loaded chat to onGroupChatCreated.
                chatViewModel.setGroupChat(chatViewModel.groupChat);
                chatViewModel.onGroupChatCreated(response);
                return;
            case 28:
                DeviceGalleryViewModel galleryViewModel = (DeviceGalleryViewModel) this.target;
                DeviceGalleryViewModel.LoadCallback callback = (DeviceGalleryViewModel.LoadCallback) this.argument;
                List images = (List) data;
                // Rebuilds the adapter's flat item list. A DateItem header goes in whenever an
                // image's formatted date differs from the previous image's, and then the ImageItem
                // follows. For dates A, A, B this gives header A, image, image, header B, image.
                // The headers follow list order, so the same date appearing again later starts a
                // new header.
                DeviceGalleryAdapter adapter = galleryViewModel.adapter;
                adapter.images = images;
                adapter.items.clear();
                if (!images.isEmpty()) {
                    String previousDate = null;
                    for (DeviceImage image : (List<DeviceImage>) images) {
                        String imageDate = DateUtils.formatDate(image.getCreatedAt(), false);
                        if (!imageDate.equals(previousDate)) {
                            adapter.items.add(new DeviceGalleryAdapter.DateItem(imageDate));
                            previousDate = imageDate;
                        }
                        adapter.items.add(new DeviceGalleryAdapter.ImageItem(image));
                    }
                }
                // A non-empty list hides the count text (8 is View.GONE). An empty one shows it
                // with no_photos (0 is View.VISIBLE). In both cases the load callback runs last,
                // after the adapter has been refreshed.
                adapter.notifyDataSetChanged();
                if (!images.isEmpty()) {
                    galleryViewModel.countText.setVisibility(View.GONE);
                } else {
                    galleryViewModel.countText.setVisibility(View.VISIBLE);
                    galleryViewModel.countText.setText(R.string.no_photos);
                }
                callback.onComplete();
                return;
            default:
                ReminderFragment reminderFragment = (ReminderFragment) this.target;
                Reminder reminder = (Reminder) this.argument;
                FullUser user = (FullUser) data;
                Objects.requireNonNull(reminderFragment);
                // A null user counts as unable to administer, so the local alarm is cancelled. The
                // reminder is then deleted for its owner's id and removed from the adapter through
                // an f built from its id. A detached fragment skips all of this, including the
                // deletion.
                boolean canAdmin = user != null && user.isCanAdmin();
                if (reminderFragment.getActivity() != null) {
                    if (!canAdmin) {
                        reminderFragment.presenter.cancelAlarm(reminder, reminderFragment.getActivity());
                    }
                    reminderFragment.reminderViewModel.deleteReminder(reminder, reminder.getUserId());
                    ReminderAdapter reminderAdapter = reminderFragment.reminderAdapter;
                    String id = reminder.getId();
                    Objects.requireNonNull(reminderAdapter);
                    reminderAdapter.removeReminder(new f(id, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Ignores caseId. Accepts a contact whose type equals either captured string; with "contact"
     * and "friend", a contact of type "friend" passes. A contact whose type is null throws
     * NullPointerException.
     */
    @Override
    public boolean test(Object item) {
        String firstType = (String) this.target;
        String secondType = (String) this.argument;
        ContactItem contact = (ContactItem) item;
        return contact.getType().equals(firstType) || contact.getType().equals(secondType);
    }

    /**
     * Dispatches on caseId 8. Every other number treats target as a SpeechAssistant, argument as
     * the spoken caller name and the value as a list of matched users.
     */
    @Override
    public void invoke(Object granted) {
        switch (this.caseId) {
            case 8:
                MainActivity activity = (MainActivity) this.target;
                CallResponse callResponse = (CallResponse) this.argument;
                boolean areCallPermissionsAllowed = (Boolean) granted;
                Objects.requireNonNull(activity);
                // When permissions are granted, the callResponse extra is removed from the intent
                // before the call starts. When isCallStarted is true, launchCall runs with fixed
                // flags; otherwise startCall receives the isInstantCall and isFromLockedScreen
                // extras. Either way, the call id is then registered with the session manager.
                if (areCallPermissionsAllowed) {
                    Objects.toString(callResponse.getCall());
                    activity.getIntent().removeExtra("callResponse");
                    boolean isInstantCall = activity.getIntent().getBooleanExtra("isInstantCall", false);
                    boolean shouldPop = activity.getIntent().getBooleanExtra("isFromLockedScreen", false);
                    if (activity.getIntent().getBooleanExtra("isCallStarted", false)) {
                        Objects.requireNonNull(activity.appUtils);
                        CallActivity.launchCall(activity, CallErrorHandler.currentView, callResponse, false, false, true);
                    } else {
                        Objects.requireNonNull(activity.appUtils);
                        CallActivity.startCall(activity, CallErrorHandler.currentView, callResponse, isInstantCall, shouldPop);
                    }
                    activity.callSessionManager.cancelCallNotification(activity, callResponse.getCall().getCallId());
                    return;
                }
                // Denied permissions turn the call into a missed-call dialog. The activity stops
                // showing over the lock screen, and the dialog names the caller and offers call
                // back through a DialogClickListener, or cancel.
                activity.setShowOverLockScreen(false);
                CallParticipant caller = callResponse.getCall().getCaller();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity).setMessage((CharSequence) (activity.getString(R.string.missed_call_from) + " " + caller.getFullName())).setPositiveButton(R.string.call_back, new DialogClickListener(activity, caller, 0)).setNegativeButton(R.string.cancel, DialogDismissListener.DISMISS_MAIN);
                builder.create().show();
                return;
            default:
                SpeechAssistant assistant = (SpeechAssistant) this.target;
                String callerName = (String) this.argument;
                List friendIds = (List) granted;
                Objects.requireNonNull(assistant);
                // The first matched user is called. With no match, the local user table is queried
                // once by the spoken name among the signed-in user's contacts, and the result goes to a
                // GroupCallHandler.
                if (!friendIds.isEmpty()) {
                    FullUser user = (FullUser) friendIds.get(0);
                    CallActivity.startGroupCall(assistant.activity, user.getUserID(), user.getFullName());
                    return;
                }
                new OneTimeObserver(assistant.callRepository.contactDao.findByName(assistant.callRepository.preferences.getUserId(), callerName), new GroupCallHandler(assistant, callerName, 2));
                return;
        }
    }

    /**
     * Ignores caseId. Wraps each batch of publisher audio stats in an AudioStats and adds it to
     * the listener's stats collector under the captured stream's name.
     */
    @Override
    public void onAudioStats(PublisherKit publisherKit, PublisherKit.PublisherAudioStats[] publisherAudioStats) {
        OpenTokPublisherListener listener = (OpenTokPublisherListener) this.target;
        Stream stream = (Stream) this.argument;
        listener.statsCollector.addAudioStats(new AudioStats(publisherAudioStats), stream.getName());
    }

    /**
     * Case 14 only flips the contact's favourite flag in memory and redraws the whole list; no
     * repository is called. Every other number, including the 16 built in the contact-editing
     * branch above, calls setFavourite with true on the fragment's current contact and hands the
     * captured item to a ContactItemCallback.
     */
    @Override
    public void run() {
        switch (this.caseId) {
            case 14:
                ContactListFragment listFragment = (ContactListFragment) this.target;
                ContactItem contactItem = (ContactItem) this.argument;
                Objects.requireNonNull(listFragment);
                contactItem.toggleFavourite();
                listFragment.contactAdapter.notifyDataSetChanged();
                return;
            default:
                EditPhoneContactFragment editFragment = (EditPhoneContactFragment) this.target;
                ContactItem contactItem2 = (ContactItem) this.argument;
                editFragment.contactRepository.toggleContact(editFragment.sessionStore.getUserId(), editFragment.contact, true, true).subscribe(e.t, new ContactItemCallback(contactItem2, 1));
                return;
        }
    }
}
