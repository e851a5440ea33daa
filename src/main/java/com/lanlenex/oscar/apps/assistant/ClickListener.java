/*
 * Turns one View click into one of many unrelated screen actions, chosen by the actionId fixed at
 * construction. The target object is cast to the type that the chosen branch expects, so the
 * target and the id must be paired correctly, or onClick throws ClassCastException. Most branches
 * read state from the target fragment, may log an analytics event, and pass a navigation action to
 * DeepLinkRouter.navigateSafely with that fragment's nav controller. Other branches toggle views,
 * show dialogs, start background or network work, or answer calls. Any id other than 0 to 28 falls
 * to the default branch, which treats the target as a TabLinearLayout.
 */
package com.lanlenex.oscar.apps.assistant;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.room.q;

import com.cardinalcommerce.a.y0;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.obrenor.client.NexmoCall;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.apps.auth.ActionOnboardingToChooseAccount;
import com.lanlenex.oscar.apps.auth.ChooseGroupFragment;
import com.lanlenex.oscar.apps.auth.ChooseRegisterFragment;
import com.lanlenex.oscar.apps.auth.IntroSlideFragment;
import com.lanlenex.oscar.apps.auth.OnboardingFragment;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;
import com.lanlenex.oscar.apps.calls.InviteDialogHandler;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.dialogs.AvatarPickerDialog;
import com.lanlenex.oscar.apps.external_app.AddAppFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.gallery.GalleryDetailFragment;
import com.lanlenex.oscar.apps.inappguide.AddContactAction;
import com.lanlenex.oscar.apps.inappguide.InAppGuideAddContactFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuideFragment;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.medications.ListMedicationsFragment;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.rides.RidesAdapter;
import com.lanlenex.oscar.apps.settings.RecentActivitiesFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.apps.subscription.PaymentSuccessfulFragment;
import com.lanlenex.oscar.apps.subscription.ProjectSubscriptionFragment;
import com.lanlenex.oscar.apps.subscription.ProjectSubscriptionToAddMemberAction;
import com.lanlenex.oscar.apps.subscription.SubscriptionErrorHandler;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardDirections;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.apps.viewmodels.CallConnectListener;
import com.lanlenex.oscar.apps.viewmodels.CallViewModel;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPinger;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.custom_view.TabLinearLayout;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.repositories.QueryTask;
import com.lanlenex.oscar.repositories.ResultCallbackAdapter;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.ActionClickListener;

/**
 * Shared click listener that performs one of several screen actions, chosen by the action id.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Object the action works on; its runtime type is set only by actionId and is never checked
     * before the cast in onClick.
     */
    public final Object target;
    /**
     * Selects the switch branch in onClick; it cannot change after construction.
     */
    public final int actionId;

    /**
     * Performs no validation, so a wrong target and id pair only fails when the view is clicked.
     */
    public ClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                ((AssistantLogsFragment) target).binding.hintText.setText("");
                return;
            case 1: {
                BaseFragment fragment = (ChooseGroupFragment) target;
                AnalyticsLogger.logSelectContent("loginDifferent", "ACTION");
                // The navigation action is built from a resource id alone and carries no
                // arguments.
                androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_choose_group_to_nav_login_fragment);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                return;
            }
            case 2: {
                ChooseRegisterFragment fragment = (ChooseRegisterFragment) target;
                fragment.logRegistrationAction("sign_up_email");
                androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_choose_fragment_to_nav_setup_account);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                return;
            }
            case 3: {
                OnboardingFragment fragment = (OnboardingFragment) target;
                // Advances only while the next index is below the page count: with 3 pages and
                // current item 2, nextIndex is 3, so a click on the last page does nothing.
                int nextIndex = fragment.pager.getCurrentItem() + 1;
                if (nextIndex < fragment.pagerAdapter.getCount()) {
                    fragment.pager.setCurrentItem(nextIndex);
                    fragment.updateNavigationButtons(nextIndex);
                }
                return;
            }
            case 4: {
                SetupAccountFragment fragment = (SetupAccountFragment) target;
                // The button is disabled before signUp starts, so repeated taps cannot submit
                // twice; this branch never re-enables it.
                fragment.nextButton.setEnabled(false);
                fragment.hideKeyboard(view);
                fragment.signUp();
                return;
            }
            case 5: {
                IntroSlideFragment fragment = (IntroSlideFragment) target;
                // The intro-seen flag is written before navigating, and apply() saves it
                // asynchronously.
                fragment.tracker.appSettingsPrefs.edit().putBoolean("intro_slides_showed", true).apply();
                AnalyticsLogger.logSelectContent("login", "ACTION");
                // Users with no stored accounts go to login; otherwise they go to account
                // selection with a null argument.
                if (!fragment.accountManager.hasAccounts()) {
                    androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_onboarding_fragment_to_nav_login_fragment);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                } else {
                    ActionOnboardingToChooseAccount accountAction = new ActionOnboardingToChooseAccount(null);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), accountAction);
                }
                return;
            }
            case 6: {
                IncomingCallFragment fragment = (IncomingCallFragment) target;
                fragment.unusedFlag = true;
                CallPinger pinger = fragment.callViewModel3;
                String callerId = fragment.callerUserId;
                CallStatsReporter statsReporter = pinger.statsTracker;
                // The stats reporter may be null, and then the accepted event is not recorded, but
                // the accept flow still continues.
                if (statsReporter != null) {
                    statsReporter.addUserEvent("caller_status_accepted", callerId);
                }
                // Accept is disabled before the permission request, so a second tap cannot start
                // another request.
                fragment.acceptButton.setEnabled(false);
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                // The permission callback is also stored in activity.bluetoothCallback, and it is
                // passed with request code 10 for the activity's REQUIRED_PERMISSIONS.
                activity.requestPermissions(activity.bluetoothCallback = new androidx.room.h(fragment, view, 21), 10, BaseActivity.REQUIRED_PERMISSIONS);
                return;
            }
            case 7: {
                UnlimitedGroupCallFragment fragment = (UnlimitedGroupCallFragment) target;
                LocalUserRepository userRepository = fragment.callRepository;
                String query = fragment.contactHelper.getUserId();
                InviteDialogHandler inviteHandler = new InviteDialogHandler(fragment, 1);
                AppExecutors executor = userRepository.executor;
                QueryTask queryTask = new QueryTask(userRepository, query, 6);
                ResultCallbackAdapter resultCallback = new ResultCallbackAdapter(inviteHandler);
                // The query is run through the repository's background executor, and its result
                // reaches InviteDialogHandler through ResultCallbackAdapter.
                executor.diskIO.execute(new q(executor, queryTask, resultCallback, 7));
                return;
            }
            case 8:
                ((NewGroupChatFragment) target).popBackStackFromView(view);
                return;
            case 9: {
                BaseFragment fragment = (ParticipantsFragment) target;
                androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_participant_fragment_to_nav_select_contact);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                return;
            }
            case 10:
                ((SelectContactFragment) target).popBackStackFromView(view);
                return;
            case 11: {
                AvatarPickerDialog avatarPickerDialog = (AvatarPickerDialog) target;
                Intent intent = new Intent();
                intent.putExtra("result", "choose_from_gallery");
                avatarPickerDialog.returnResult(intent);
                return;
            }
            case 12: {
                // Cases 12 and 13 ignore target and act only through a helper resolved from the
                // clicked view.
                Navigation.findNavController(view).navigateUp();
                return;
            }
            case 13: {
                Navigation.findNavController(view).navigateUp();
                return;
            }
            case 14: {
                GalleryDetailFragment fragment = (GalleryDetailFragment) target;
                String string = fragment.getString(R.string.gallery_delete_picture);
                // Deletion is not done here; only the positive button, through ActionClickListener
                // id 3 on the same fragment, acts on the confirmation.
                fragment.showFullscreen(new MaterialAlertDialogBuilder(fragment.getActivity()).setMessage(string).
                        setNegativeButton(R.string.cancel, DialogClickListener.GALLERY_DETAIL_DISMISS).setPositiveButton(R.string.delete, new ActionClickListener(fragment, 3)).create());
                return;
            }
            case 15: {
                InAppGuideAddContactFragment fragment = (InAppGuideAddContactFragment) target;
                fragment.logAnalyticsEvent("in_app_guide_add_contact");
                String query = fragment.userPreferences.getUserId();
                // The add-contact destination receives the helper's user id, and the query is
                // null.
                AddContactAction action = new AddContactAction(query, null);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                return;
            }
            case 16: {
                InAppGuideFragment fragment = (InAppGuideFragment) target;
                // On any page except the last, the click logs a skip, jumps to add-contact and
                // hides the main navigation. On the last page, it resets to page 0 and shows the
                // main navigation again.
                if (!fragment.isLastPage()) {
                    fragment.logAnalyticsEvent("in_app_guide_skip");
                    fragment.navigateToAddContact();
                    fragment.setMainNavVisible(false);
                } else {
                    // currentPage is set before the pager moves, so refreshPageState sees page 0.
                    fragment.currentPage = 0;
                    fragment.viewPager.setCurrentItem(0, true);
                    fragment.refreshPageState();
                    fragment.setMainNavVisible(true);
                }
                return;
            }
            case 17: {
                EditMedicationFragment fragment = (EditMedicationFragment) target;
                Medication medication = fragment.viewModel.medication;
                // With no loaded medication, a null finish date is passed on to scheduleReminder.
                fragment.scheduleReminder(medication != null ? medication.getFinishAt() : null, -2);
                return;
            }
            case 18: {
                Fragment fragment = (ListMedicationsFragment) target;
                ComponentActivity activity = fragment.getActivity();
                // getActivity can be null once the fragment is detached; the click is then
                // ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 19:
                NotificationCenterFragment.refreshAllNotifications((NotificationCenterFragment) target, view);
                return;
            case 20:
                ((ReminderFragment) target).popBackStackFromView(view);
                return;
            case 21: {
                // Here target is a view holder, and the host comes from its adapter. A null host
                // means no navigation, and any host that is not a TaxiDashboardFragment throws on
                // the cast.
                RidesAdapter.ItemHost host = ((RidesAdapter) ((RidesAdapter.ShowAllViewHolder) target).getBindingAdapter()).host;
                if (host != null) {
                    BaseFragment fragment = (TaxiDashboardFragment) host;
                    androidx.navigation.ActionOnlyNavDirections action = new androidx.navigation.ActionOnlyNavDirections(R.id.action_ridesList);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                }
                return;
            }
            case 22:
                ((RecentActivitiesFragment) target).popBackStackFromView(view);
                return;
            case 23: {
                AddMemberFragment fragment = (AddMemberFragment) target;
                MembersSubscription subscription = fragment.viewModel.subscription;
                // Adding is allowed only with a loaded subscription that has at least one free
                // slot; for example, 0 available slots shows the limit dialog.
                boolean canAdd = (subscription != null && subscription.getAvailableSlots() > 0);
                if (!canAdd) {
                    new MaterialAlertDialogBuilder(fragment.getActivity()).setMessage(R.string.limit_exceeded).setTitle(R.string.add_member).setNeutralButton(android.R.string.ok, DialogClickListener.ADD_MEMBER_DISMISS_FIRST).create().show();
                } else if (fragment.listMemberLayout.getVisibility() == View.VISIBLE) {
                    fragment.listMemberLayout.setVisibility(View.GONE);
                    fragment.addMemberLayout.setVisibility(View.VISIBLE);
                } else if (!y0.isValidEmail(fragment.emailInput.getText().toString())) {
                    new MaterialAlertDialogBuilder(fragment.getActivity()).setMessage(fragment.getString(R.string.enter_valid_email)).setNeutralButton(android.R.string.ok, DialogDismissListener.DISMISS_ADD_MEMBER).create().show();
                } else if (fragment.firstNameInput.getText().toString().length() == 0 || fragment.lastNameInput.getText().toString().length() == 0) {
                    new MaterialAlertDialogBuilder(fragment.getActivity()).setMessage(fragment.getString(R.string.empty_field)).setNeutralButton(android.R.string.ok, DialogClickListener.ADD_MEMBER_DISMISS_SECOND).create().show();
                } else {
                    // The progress indicator is shown before the connectivity check, so the
                    // offline branch must dismiss it.
                    fragment.showPleaseWait();
                    if (ConnectivityHelper.isConnected(fragment.getActivity())) {
                        ApiRepository apiRepository = fragment.apiService;
                        String firstName = fragment.firstNameInput.getText().toString();
                        String lastName = fragment.lastNameInput.getText().toString();
                        String email = fragment.emailInput.getText().toString();
                        String userId = fragment.userId;
                        // The email goes through lowerCaseOrNull before the request; the names and
                        // user id are sent as typed.
                        String lowerEmail = apiRepository.lowerCaseOrNull(email);
                        io.reactivex.rxjava3.core.Observable observable = apiRepository.applySchedulers(apiRepository.apiService.addMemberShip(apiRepository.userSession.getCookie(), firstName, lastName, lowerEmail, userId));
                        ContactCallbackDispatcher dispatcher = new ContactCallbackDispatcher(fragment, 15);
                        SubscriptionViewModel viewModel = fragment.viewModel;
                        // The returned Disposable is kept in fragment.subscription. Success goes
                        // to ContactCallbackDispatcher id 15, and errors go to
                        // SubscriptionErrorHandler on the view model.
                        fragment.subscription = observable.subscribe(dispatcher, new SubscriptionErrorHandler(viewModel, 0));
                    } else {
                        // The progress indicator is dismissed because no request is made.
                        Toast.makeText(fragment.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                        fragment.dismissProgress();
                    }
                }
                return;
            }
            case 24: {
                PaymentSuccessfulFragment fragment = (PaymentSuccessfulFragment) target;
                // When shown inside CallActivity, the whole activity is finished instead of
                // navigating up within it.
                if (fragment.getActivity() instanceof CallActivity) {
                    fragment.getActivity().finish();
                } else {
                    fragment.navigateUp();
                }
                return;
            }
            case 25: {
                ProjectSubscriptionFragment fragment = (ProjectSubscriptionFragment) target;
                String projectId = fragment.projectId;
                ProjectSubscriptionToAddMemberAction action = new ProjectSubscriptionToAddMemberAction(projectId);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                return;
            }
            case 26: {
                BaseFragment fragment = (TaxiDashboardFragment) target;
                // The bottom navigation is hidden before opening the new-ride screen;
                // getActivityAs assumes the host is MainActivity.
                fragment.getActivityAs(MainActivity.class).bottomNavigation.setVisible(false);
                TaxiDashboardDirections.TaxiDashboardToNewRideAction action = TaxiDashboardDirections.fromRide(null);
                DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
                return;
            }
            case 27: {
                com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment fragment = (com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment) target;
                // Accept is disabled first. If there is no active call, nothing is answered and
                // the button stays disabled.
                fragment.acceptButton.setEnabled(false);
                CallViewModel viewModel = fragment.viewModel;
                NexmoCall call = viewModel.activeCall;
                if (call != null) {
                    call.answer(new CallConnectListener(viewModel));
                }
                return;
            }
            case 28:
                WeatherFragment.WeatherSettingsDialogFragment.toggleDegree((WeatherFragment.WeatherSettingsDialogFragment) target, view);
                return;
            default: {
                TabLinearLayout layout = (TabLinearLayout) target;
                // The tab index is the clicked child's position in the layout; tapping the already
                // selected tab does nothing.
                int indexOfChild = layout.indexOfChild(view);
                if (indexOfChild != layout.selectedPosition) {
                    layout.setSelectedPosition(indexOfChild);
                    TabLinearLayout.TabItemListener listener = layout.tabItemListener;
                    if (listener != null) {
                        // The listener is assumed to be a RemoteAdminFragment; any other listener
                        // type throws here.
                        RemoteAdminFragment fragment = (RemoteAdminFragment) listener;
                        // Only on a real tab change is popBackStack called once per back-stack entry of the nav
                        // host's child fragment manager, followed by navigateUp, before the new destination
                        // opens.
                        if (fragment.tabIndex != indexOfChild) {
                            int backStackCount = fragment.navHostFragment.getChildFragmentManager().getBackStackEntryCount();
                            for (int i = 0; i < backStackCount; i++) {
                                fragment.getNavController2().popBackStack();
                            }
                            fragment.getNavController2().navigateUp();
                        }
                        // Tab 0 opens the remote dashboard for userId, tab 1 opens remote
                        // contacts for userId, tab 2 opens senior settings, and any other index navigates
                        // nowhere.
                        if (indexOfChild != 0) {
                            if (indexOfChild != 1) {
                                if (indexOfChild == 2) {
                                    fragment.openSeniorSettings();
                                }
                            } else {
                                // the senior's contacts, not the signed-in user's
                                android.os.Bundle contactArgs = new AppNavDirections.ActionRemoteContact().getArguments();
                                contactArgs.putString("senior_id", fragment.userId);
                                fragment.getNavController2().navigate(R.id.action_remote_contact, contactArgs);
                            }
                        } else {
                            androidx.navigation.NavController navController = fragment.getNavController2();
                            String userId = fragment.userId;
                            navController.navigate(new AppNavDirections.ActionRemoteDashboard(userId));
                        }
                        // Recorded after navigating, even for unmapped indexes, so the next click
                        // compares against this tab.
                        fragment.tabIndex = indexOfChild;
                    }
                }
                return;
            }
        }
    }
}
