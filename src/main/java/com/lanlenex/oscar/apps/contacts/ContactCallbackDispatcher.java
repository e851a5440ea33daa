/*
 * Routes many unrelated callbacks through one class: each instance holds a target and an int kind,
 * and each callback method casts the target to the type its chosen branch expects. Kind values are
 * read per method, so a kind only has meaning for the interface the instance is handed to. accept
 * serves Rx results and errors for contacts, rides, accounts, subscriptions and reminders;
 * onDataLoaded serves notifications, screen-saver images and recent contacts. The other methods
 * serve reminder times, gallery deletion, call updates, device matching, settings failures and the
 * medications tab bar. A target that does not fit its kind throws ClassCastException on first use.
 */
package com.lanlenex.oscar.apps.contacts;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.UpgradeDialogTask;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.calls.CallResponseListener;
import com.lanlenex.oscar.apps.dialogs.AvatarPickerDialog;
import com.lanlenex.oscar.apps.gallery.GalleryDetailFragment;
import com.lanlenex.oscar.apps.medications.MedicationsFragment;
import com.lanlenex.oscar.apps.medications.MedicationTime;
import com.lanlenex.oscar.apps.reminder.EditReminderFragment;
import com.lanlenex.oscar.apps.reminder.ReminderAudioService;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.ride.PassengerSearchWatcher;
import com.lanlenex.oscar.apps.screensaver.ScreenSaverFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.apps.subscription.ProjectSubscriptionFragment;
import com.lanlenex.oscar.apps.viewmodels.CallStatusViewModel;
import com.lanlenex.oscar.apps.viewmodels.ConfigViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactVerificationViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactsViewModel;
import com.lanlenex.oscar.apps.viewmodels.LoadingViewModel;
import com.lanlenex.oscar.apps.viewmodels.NewRideViewModel;
import com.lanlenex.oscar.apps.viewmodels.PasswordChangeViewModel;
import com.lanlenex.oscar.apps.viewmodels.PhoneVerificationViewModel;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.apps.viewmodels.RideTrackingViewModel;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPinger;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.db.model.FavoritePhoneContact;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.helper.BiAction;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.AppNavDirections.ActionGlobalDailyMedications;
import com.lanlenex.oscar.AppNavDirections.ActionGlobalListMedications;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.NewestFirstComparator;
import com.lanlenex.oscar.util.OldestFirstComparator;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.accounts.NoOpAccountCallback;
import com.lanlenex.oscar.util.events.Event;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Methods without a switch (onResult(index, value), onActivityResult, test,
 * onNavigationItemSelected) ignore kind and always cast the target to one fixed type.
 */
public final class ContactCallbackDispatcher implements Consumer, ActivityResultCallback, BottomNavigationView.OnNavigationItemSelectedListener, AppExecutors.ResultCallback2, BiAction, ValueCallback, Predicate, OnFailureListener, ConnectivityRepository.Callback2 {
    public final int kind;
    /**
     * Shared by every branch; its runtime type must match the kind, since no branch checks it
     * before casting.
     */
    public final Object target;

    /**
     * The index argument is unused. The picked hour and minute are stored on the fragment and then
     * set on a Calendar for the current date, keeping today's seconds; for example, 14 and 5 give
     * today at 14:05, which DateUtils.formatTime renders for the fragment's activity into
     * timeText.
     */
    @Override
    public void onResult(Object index, Object value) {
        EditReminderFragment reminderFragment = (EditReminderFragment) this.target;
        MedicationTime time = (MedicationTime) value;
        int offset = EditReminderFragment.DEFAULT_OFFSET;
        reminderFragment.hour = time.hour;
        reminderFragment.minute = time.minute;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, reminderFragment.hour);
        calendar.set(Calendar.MINUTE, reminderFragment.minute);
        reminderFragment.timeText.setText(DateUtils.formatTime(reminderFragment.getActivity(), calendar.getTime()));
    }

    /**
     * The value's type depends on the kind. Error kinds (0, 1, 8, 19, 21, 23 and any unlisted
     * kind) receive a Throwable. Kinds 15, 18, 22 and 25 receive an okhttp e0 body that is never
     * read. Kinds 10, 20 and 24 receive a Response whose data is cast per branch.
     */
    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0:
                final ContactFragment contactFragment = (ContactFragment) this.target;
                final Throwable throwable = (Throwable) value;
                final int mode = ContactFragment.DEFAULT_MODE;
                // dismissProgress runs before the activity check, so it is called even when the
                // fragment is already detached; non-HTTP errors end here with nothing else shown.
                contactFragment.dismissProgress();
                if (contactFragment.getActivity() != null) {
                    if (throwable instanceof HttpException) {
                        final int error = ((HttpException) throwable).code();
                        // A 402 keeps the user on this screen and posts UpgradeDialogTask to the
                        // UI thread. Any other HTTP code, for example 404, pops the back stack and
                        // then passes the code to requestService.showHttpError.
                        if (error == 402) {
                            final Activity activity = contactFragment.getActivity();
                            final LoadingDialog progressDialog = contactFragment.progressDialog;
                            if (activity != null) {
                                activity.runOnUiThread(new UpgradeDialogTask(contactFragment, progressDialog, activity));
                            }
                        } else {
                            contactFragment.popBackStackFromView(contactFragment.getView());
                            contactFragment.requestService.showErrorToast(contactFragment.getActivity(), error);
                            return;
                        }
                    }
                }
                break;
            case 1:
                final AdminConfirmClickListener adminListener = (AdminConfirmClickListener) this.target;
                final Throwable adminError = (Throwable) value;
                // Kind 1 only dismisses the progress of the listener's fragment and prints the
                // trace; no message is shown to the user.
                final BaseFragment adminFragment = adminListener.fragment;
                final int mode2 = ContactFragment.DEFAULT_MODE;
                adminFragment.dismissProgress();
                adminError.printStackTrace();
                break;
            case 8:
                // Kind 8 reports the error to Crashlytics and changes no UI.
                final Passenger passenger = (Passenger) this.target;
                final Throwable passengerError = (Throwable) value;
                passenger.getEmail();
                FirebaseCrashlytics.getInstance().recordException(passengerError);
                break;
            // Kind 10 replaces the passenger suggestions: the adapter is cleared first, so each
            // response shows only its own contacts rather than adding to earlier results.
            case 10:
                ((PassengerSearchWatcher) this.target).fragment.passengerAdapter.clear();
                ((PassengerSearchWatcher) this.target).fragment.passengerAdapter.addAll(((ContactsResponse) ((Response) value).getData()).getContacts());
                break;
            case 15:
                final AddMemberFragment addMemberFragment = (AddMemberFragment) this.target;
                final ResponseBody memberBody = (ResponseBody) value;
                final int default_VALUE = AddMemberFragment.DEFAULT_VALUE;
                addMemberFragment.dismissProgress();
                // The success layout replaces the form. The inputs are emptied so the form starts
                // blank if it is shown again.
                addMemberFragment.listMemberLayout.setVisibility(View.VISIBLE);
                addMemberFragment.addMemberLayout.setVisibility(View.GONE);
                com.cardinalcommerce.a.y0.hideKeyboard(addMemberFragment.emailInput);
                addMemberFragment.emailInput.setText("");
                addMemberFragment.firstNameInput.setText("");
                addMemberFragment.lastNameInput.setText("");
                // the list follows the subscription's members, asked again with the new one
                addMemberFragment.loadMembership();
                break;
            case 18:
                final PasswordChangeViewModel passwordChangeViewModel = (PasswordChangeViewModel) this.target;
                final ResponseBody passwordBody = (ResponseBody) value;
                final int initial_STEP = PasswordChangeViewModel.INITIAL_STEP;
                // Both paths end by posting password_changed_successfully through postError. When
                // hasErrorMessage() is true, loginWithEmail is called with the old and
                // confirm passwords and the view model as its callback. Otherwise the stored
                // account is replaced with the new password only when its type is 1, the busy
                // flag is cleared before notifyCompleted, and the form finishes as a log-in does.
                if (passwordChangeViewModel.hasErrorMessage()) {
                    passwordChangeViewModel.accountManager.loginWithEmail(passwordChangeViewModel.oldPassword, passwordChangeViewModel.confirmPassword, passwordChangeViewModel);
                } else {
                    final AccountManagerHelper accountHelper = passwordChangeViewModel.accountManager;
                    final String confirmPassword = passwordChangeViewModel.confirmPassword;
                    final Account account = accountHelper.getCurrentAccount();
                    if (accountHelper.getAccountType(account) == 1) {
                        accountHelper.replaceAccount(account, accountHelper.preferences.getEmail(), confirmPassword, accountHelper.preferences.getUserId(), null);
                    }
                    passwordChangeViewModel.postBooleanEvent(false);
                    passwordChangeViewModel.notifyCompleted();
                    passwordChangeViewModel.onStateChanged();
                }
                passwordChangeViewModel.postError(R.string.password_changed_successfully);
                break;
            case 19:
                final ContactVerificationViewModel contactVerificationViewModel = (ContactVerificationViewModel) this.target;
                final Throwable verificationError = (Throwable) value;
                FirebaseCrashlytics.getInstance().recordException(verificationError);
                contactVerificationViewModel.postError(R.string.unknown_error);
                break;
            case 20:
                final RideTrackingViewModel rideTrackingViewModel = (RideTrackingViewModel) this.target;
                // The repository gets the ride returned by the server before the progress view is
                // hidden and the pending ride is dropped; FALSE is then passed to
                // resultLiveData and TRUE to rideSaved.
                rideTrackingViewModel.rideRepository.insertAsync(((RideResponse) ((Response) value).getData()).getRide());
                rideTrackingViewModel.postBooleanEvent(false);
                rideTrackingViewModel.ride = null;
                rideTrackingViewModel.rideRepository.resultLiveData.postValue(Boolean.FALSE);
                rideTrackingViewModel.rideSaved.postEvent(Boolean.TRUE);
                break;
            case 21:
                final LoadingViewModel loadingViewModel = (LoadingViewModel) this.target;
                final Throwable loadingError = (Throwable) value;
                // On failure, requestPending is set to true, and loading and errorState are handed
                // FALSE and the throwable.
                loadingViewModel.requestPending = true;
                loadingViewModel.loadingState.postValue(Boolean.FALSE);
                loadingViewModel.errorState.postValue(loadingError);
                break;
            case 22:
                final ConfigViewModel configViewModel = (ConfigViewModel) this.target;
                final ResponseBody deleteBody = (ResponseBody) value;
                final int default_MODE = ConfigViewModel.DEFAULT_MODE;
                final AccountManagerHelper accountHelper = configViewModel.accountManager;
                final Account account = accountHelper.getCurrentAccount();
                // Kind 22 runs after the server confirms deletion: the local account is removed
                // with a no-op callback, and then the session is cleared. new Handler() binds to
                // the calling thread's Looper, so this consumer must run on a thread that has one.
                accountHelper.accountManager.removeAccount(account, NoOpAccountCallback.INSTANCE, new Handler());
                configViewModel.postError(R.string.account_deleted_successfully);
                configViewModel.settingsManager.onRequestFinished(configViewModel.getApplication(), true);
                break;
            case 23:
                final NewRideViewModel newRideViewModel = (NewRideViewModel) this.target;
                final Throwable rideCreateError = (Throwable) value;
                final int default_LEAD_MINUTES = NewRideViewModel.DEFAULT_LEAD_MINUTES;
                // Only a 403 from retrofit2.adapter.rxjava3.HttpException maps to the
                // no-free-rides message; other codes, and other exception types including
                // retrofit2.HttpException, get the generic failure. rideCreatedEvent receives
                // FALSE either way.
                if (rideCreateError instanceof retrofit2.adapter.rxjava3.HttpException && ((retrofit2.adapter.rxjava3.HttpException) rideCreateError).code() == 403) {
                    newRideViewModel.messageEvent.postEvent(R.string.error_senior_has_no_free_rides);
                } else {
                    newRideViewModel.postError(R.string.failed_to_create_ride);
                }
                newRideViewModel.rideCreatedEvent.postEvent(Boolean.FALSE);
                break;
            case 24:
                final SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) this.target;
                final Response subscriptionResponse = (Response) value;
                final MembersSubscription subscription = (MembersSubscription) subscriptionResponse.getData();
                // The busy flag is cleared before the null check, so a response without data still
                // ends loading while subscriptionState keeps its old value.
                subscriptionViewModel.postBooleanEvent(false);
                if (subscription != null) {
                    subscriptionViewModel.subscriptionState.postValue(subscription);
                    break;
                }
                break;
            case 25:
                final PhoneVerificationViewModel phoneVerificationViewModel = (PhoneVerificationViewModel) this.target;
                final ResponseBody recoveryBody = (ResponseBody) value;
                // Kind 25 clears the busy flag, passes FALSE to successEvent and posts the
                // recovery-email-sent text through postError.
                phoneVerificationViewModel.postBooleanEvent(false);
                phoneVerificationViewModel.successEvent.postEvent(Boolean.FALSE);
                phoneVerificationViewModel.postError(R.string.pass_recovery_email_sent);
                break;
            default:
                final ReminderViewModel reminderViewModel = (ReminderViewModel) this.target;
                final Throwable reminderError = (Throwable) value;
                reminderViewModel.postBooleanEvent(false);
                // The report is wrapped in a new Exception whose message names the user; for
                // example, user id 42 and message "timeout" give "REMINDERS \nuser id:
                // 42\ntimeout". The original trace is only printed.
                FirebaseCrashlytics.getInstance().recordException(new Exception(new StringBuilder().append("REMINDERS \nuser id: ").append(reminderViewModel.userPrefs.getUserId()).append("\n").append(reminderError.getMessage()).toString()));
                reminderError.printStackTrace();
                break;
        }
    }

    /**
     * Only when the result code is Activity.RESULT_OK is the picture treated as deleted; any
     * other value shows a long failure toast.
     */
    @Override
    public void onActivityResult(Object result) {
        final GalleryDetailFragment galleryDetailFragment = (GalleryDetailFragment) this.target;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        int defaultValue = GalleryDetailFragment.DEFAULT_VALUE;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            galleryDetailFragment.navigateUp();
            return;
        }
        Toast.makeText(galleryDetailFragment.getContext(), R.string.gallery_delete_picture_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Both kinds read the "callResponse" parcelable extra. Kind 17 calls getCall() on it directly,
     * so a missing extra throws NullPointerException, while the other kind hands the possibly null
     * value straight to onCallResponse.
     */
    @Override
    public void onEvent(Intent intent) {
        switch (this.kind) {
            case 17:
                final CallStatusViewModel callStatusViewModel = (CallStatusViewModel) this.target;
                final List<String> final_CALL_STATES = CallStatusViewModel.FINAL_CALL_STATES;
                callStatusViewModel.handleCallUpdate(((CallResponse) intent.getParcelableExtra("callResponse")).getCall());
                break;
            default:
                final CallResponseListener callResponseListener = (CallResponseListener) this.target;
                final int default_VALUE = CallPinger.DEFAULT_VALUE;
                callResponseListener.onCallResponse((CallResponse) intent.getParcelableExtra("callResponse"));
        }
    }

    @Override
    public void onResult(Object data) {
        switch (this.kind) {
            // Kind 4 deletes the loaded notification, passing null in place of a callback.
            case 4:
                ((NotificationRepository) this.target).deleteNotification((NotificationModel) data, null);
                break;
            case 11:
                final ScreenSaverFragment screenSaverFragment = (ScreenSaverFragment) this.target;
                final List<DeviceImage> images = (List<DeviceImage>) data;
                final int initial_INDEX = ScreenSaverFragment.INITIAL_INDEX;
                // An empty list skips the slideshow and falls through to the project image below.
                if (!images.isEmpty()) {
                    // Images are appended to the fragment's existing list, so sorting or shuffling
                    // below also reorders entries from earlier loads.
                    screenSaverFragment.images.addAll(images);
                    // The configured order is first mapped to a code: ascending to "1", descending
                    // to "0", shuffle to "2", and anything else to "-1", which matches no case and
                    // keeps the load order. A null order throws NullPointerException at the string
                    // switch.
                    String order = screenSaverFragment.remoteConfig.getConfig().getScreenSaverOrder();
                    switch (order) {
                        case "ascending" : {
                            order = "1";
                            break;
                        }
                        case "descending" : {
                            order = "0";
                            break;
                        }
                        case "shuffle" : {
                            order = "2";
                            break;
                        }
                        default : {
                            order = "-1";
                            break;
                        }
                    }
                    switch (order) {
                        default: {
                            break;
                        }
                        case "0": {
                            Collections.sort(screenSaverFragment.images, NewestFirstComparator.DEVICE_IMAGES);
                            break;
                        }
                        case "1": {
                            Collections.sort(screenSaverFragment.images, OldestFirstComparator.DEVICE_IMAGES);
                            break;
                        }
                        case "2": {
                            Collections.shuffle(screenSaverFragment.images);
                            break;
                        }
                    }
                    // showNextImage runs only after the list is ordered, so the first image shown
                    // follows the configured order.
                    screenSaverFragment.showNextImage();
                    break;
                }
                // No images yet: show the project image instead of the slideshow
                final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
                optionsBuilder.cacheInMemory(true);
                optionsBuilder.cacheOnDisk(true);
                optionsBuilder.considerExifParams(true);
                optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
                final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = optionsBuilder.build();
                // The slideshow is hidden and the project image view is shown before the project
                // image URL from remote config is loaded into it.
                screenSaverFragment.binding.secondImage.setVisibility(View.GONE);
                screenSaverFragment.binding.firstImage.setVisibility(View.VISIBLE);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(screenSaverFragment.remoteConfig.getConfig().getProjectImageUrl(), screenSaverFragment.binding.firstImage, displayOptions);
                break;
            default: {
                final ContactsViewModel contactsViewModel = (ContactsViewModel) this.target;
                final List<FavoritePhoneContact> list = (List<FavoritePhoneContact>) data;
                final int default_FILTER = ContactsViewModel.DEFAULT_FILTER;
                // A fresh list replaces recentContacts on every load, so earlier entries are
                // dropped. Each FavoritePhoneContact becomes one ContactItem in the same order,
                // and an empty input leaves an empty list.
                contactsViewModel.recentContacts = new ArrayList<ContactItem>();
                final Iterator<FavoritePhoneContact> iterator = list.iterator();
                while (iterator.hasNext()) {
                    contactsViewModel.recentContacts.add(new ContactItem(iterator.next()));
                }
                break;
            }
        }
    }

    /**
     * True only when the candidate's b field refers to the very same object as the target; ==
     * compares references, not contents.
     */
    @Override
    public boolean test(Object device) {
        com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType deviceType = (com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType) this.target;
        com.amazonaws.services.chime.sdk.meetings.device.MediaDevice mediaDevice = (com.amazonaws.services.chime.sdk.meetings.device.MediaDevice) device;
        return mediaDevice.type == deviceType;
    }

    @Override
    public void invoke(Object value) {
        switch (this.kind) {
            case 6:
                final ReminderAudioService audioService = (ReminderAudioService) this.target;
                final Event event = (Event) value;
                final int default_FLAGS = ReminderAudioService.DEFAULT_FLAGS;
                return;
            case 7:
                final NewRideFragment newRideFragment = (NewRideFragment) this.target;
                final Boolean b = (Boolean) value;
                // Kind 7 disables placeButton for TRUE and enables it for FALSE; a null value
                // leaves the button as it is.
                if (b != null) {
                    if (b) {
                        newRideFragment.disableView(newRideFragment.placeButton);
                        return;
                    }
                    newRideFragment.enableView(newRideFragment.placeButton);
                    return;
                }
                break;
            case 12:
                final AvatarPickerDialog avatarPickerDialog = (AvatarPickerDialog) this.target;
                final FragmentManager fragmentManager = (FragmentManager) value;
                // Kind 12 shows the avatar picker on the given FragmentManager under the tag
                // "choose".
                avatarPickerDialog.show(fragmentManager, "choose");
                break;
            default:
                final ProjectSubscriptionFragment projectSubscriptionFragment = (ProjectSubscriptionFragment) this.target;
                final FullUser fullUser = (FullUser) value;
                final int defaultValue = ProjectSubscriptionFragment.DEFAULT_VALUE;
                // With a null user, nothing is loaded. Otherwise five query parameters are
                // appended to the configured subscription-info URL; for example, locale "en", an
                // active subscription, not owner, no group plan and paidUntil 0 add
                // lang=en&isActiveSubscription=true&isSubscriptionOwner=false&isGroupSubscription=false&paidUntil=0.
                if (fullUser != null) {
                    final Uri build = Uri.parse(projectSubscriptionFragment.remoteConfig.getConfig().getSubscriptionInfoUrl()).buildUpon().appendQueryParameter("lang", fullUser.getSettingsObject().getLocale()).appendQueryParameter("isActiveSubscription", String.valueOf(fullUser.hasActiveSubscription())).appendQueryParameter("isSubscriptionOwner", String.valueOf(fullUser.isSubscriptionOwner())).appendQueryParameter("isGroupSubscription", String.valueOf(fullUser.hasGroupSubscription())).appendQueryParameter("paidUntil", String.valueOf(fullUser.getPaidUntil())).build();
                    projectSubscriptionFragment.subscriptionWebView.loadUrl(build.toString());
                    // The members text and arrow become visible only for the owner of a group
                    // subscription; no branch here hides them again.
                    if (fullUser.hasGroupSubscription() && fullUser.isSubscriptionOwner()) {
                        projectSubscriptionFragment.membersText.setVisibility(0);
                        projectSubscriptionFragment.arrowImage.setVisibility(0);
                        return;
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Both kinds do the same work on different fragment types: report to Crashlytics, dismiss
        // progress, then show the service-unavailable message as a short toast.
        final Integer messageRes = R.string.service_unavailable_try_later;
        switch (this.kind) {
            case 13:
                final DeviceSettingsFragment deviceSettingsFragment = (DeviceSettingsFragment) this.target;
                final String deviceTag = DeviceSettingsFragment.TAG;
                FirebaseCrashlytics.getInstance().recordException(e);
                deviceSettingsFragment.dismissProgress();
                deviceSettingsFragment.showToast(messageRes, Toast.LENGTH_SHORT);
                break;
            default:
                final SettingsFragment settingsFragment = (SettingsFragment) this.target;
                final String tag = SettingsFragment.TAG;
                FirebaseCrashlytics.getInstance().recordException(e);
                settingsFragment.dismissProgress();
                settingsFragment.showToast(messageRes, Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        final MedicationsFragment medicationsFragment = (MedicationsFragment)this.target;
        // Reselecting the current tab skips the clearing below but still navigates to that tab's
        // destination again.
        if (medicationsFragment.selectedItemId != menuItem.getItemId()) {
            // Clear the nested back stack before switching tabs
            for (int count = medicationsFragment.navHostFragment.getChildFragmentManager().getBackStackEntryCount(), index = 0; index < count; ++index) {
                medicationsFragment.getChildNavController().popBackStack();
            }
        }
        // selectedItemId is updated even for ids that are not handled below, so the next
        // comparison uses the tapped item.
        medicationsFragment.selectedItemId = menuItem.getItemId();
        switch (menuItem.getItemId()) {
            case R.id.daily:
                // Both destinations receive the view model's userToken (the shown user) and the fragment's
                // startDestination.
                medicationsFragment.getChildNavController().navigate(new ActionGlobalDailyMedications(((AppIdFragment) medicationsFragment).viewModel.userToken, medicationsFragment.startDestination));
                return true;
            case R.id.list:
                medicationsFragment.getChildNavController().navigate(new ActionGlobalListMedications(((AppIdFragment) medicationsFragment).viewModel.userToken, medicationsFragment.startDestination));
                return true;
            // Returning false for any other id tells BottomNavigationView not to show the item as
            // selected.
            default:
                return false;
        }
    }

    /**
     * The caller pairs target with kind; nothing here checks that they fit.
     */
    public ContactCallbackDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
