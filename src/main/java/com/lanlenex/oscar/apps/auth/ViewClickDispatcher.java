/*
 * Routes clicks from many screens through one View.OnClickListener. The int type fixed at
 * construction picks a branch of the switch in onClick, and that branch casts target to the class
 * it expects and calls into it. Most branches navigate, close screens or toggle views. Others
 * start API requests through view models and ApiRepository, storing the resulting subscription on
 * the view model or fragment. A mismatched type and target only throws ClassCastException when the
 * click happens, and any type outside 0 to 27 falls to the default branch, which expects an
 * OngoingCallService.
 */
package com.lanlenex.oscar.apps.auth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.client.NexmoCall;
import com.lanlenex.oscar.CallNavDirections;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.MainNavDirections;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;
import com.lanlenex.oscar.apps.chat.ChatErrorCallback;
import com.lanlenex.oscar.apps.chat.ChatResultHandler;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.apps.dialogs.AvatarPickerDialog;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.gallery.GalleryDetailFragment;
import com.lanlenex.oscar.apps.gallery.GalleryPagerAdapter;
import com.lanlenex.oscar.apps.inappguide.InAppGuideAddContactFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuideFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuidePageFragment;
import com.lanlenex.oscar.apps.launcher.LauncherFragment;
import com.lanlenex.oscar.apps.medications.ActionMedicationsToEditMedication;
import com.lanlenex.oscar.apps.medications.DailyMedicationsFragment;
import com.lanlenex.oscar.apps.medications.MedicationsFragment;
import com.lanlenex.oscar.apps.notification_center.ContactRequestListener;
import com.lanlenex.oscar.apps.notification_center.GroupChatNavArgs;
import com.lanlenex.oscar.apps.notification_center.NotificationAdapter;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterViewModel;
import com.lanlenex.oscar.apps.notification_center.NotificationGroupConsumer;
import com.lanlenex.oscar.apps.notification_center.NotificationLoadListener;
import com.lanlenex.oscar.apps.reminder.ActionNavRemindersToNavReminderEdit;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.rides.RidesListFragment;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsInformationUsageFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.apps.subscription.PaymentSuccessfulFragment;
import com.lanlenex.oscar.apps.subscription.ProjectSubscriptionFragment;
import com.lanlenex.oscar.apps.taxidashboard.RidesFilterDialogFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.apps.viewmodels.CallViewModel;
import com.lanlenex.oscar.apps.viewmodels.DeclineCallListener;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.debug.DebugFragment;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.services.OngoingCallService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 27 have their own cases.
     */
    public final int type;
    /**
     * Object the branch acts on, and its required class depends on type. For example, type 3 needs
     * a NewGroupChatFragment and type 27 accepts any Runnable.
     */
    public final Object target;

    /**
     * Argument order is target first, then type.
     */
    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // hideKeyboard runs before navigateUp, while the clicked view still belongs to the
                // current screen.
                SetupAccountFragment fragment = (SetupAccountFragment) target;
                int i = SetupAccountFragment.INITIAL_VALUE;
                Objects.requireNonNull(fragment);
                fragment.hideKeyboard(view);
                Navigation.findNavController(view).navigateUp();
                break;
            }
            case 1: {
                IntroSlideFragment fragment1 = (IntroSlideFragment) target;
                // Records intro_slides_showed in app settings before navigating to the choose
                // screen; apply writes asynchronously.
                fragment1.tracker.appSettingsPrefs.edit().putBoolean("intro_slides_showed", true).apply();
                androidx.navigation.ActionOnlyNavDirections chooseDirections = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_onboarding_fragment_to_nav_choose_fragment);
                DeepLinkRouter.navigateSafely(fragment1.navigateUpController(), chooseDirections);
                break;
            }
            case 2: {
                IncomingCallFragment fragment2 = (IncomingCallFragment) target;
                int i0 = IncomingCallFragment.DEFAULT_FLAG;
                fragment2.endCall();
                break;
            }
            case 3: {
                NewGroupChatFragment fragment3 = (NewGroupChatFragment) target;
                String groupName = fragment3.nameInput.getText().toString();
                // An empty name only shows a toast, so no request is made and loading is not set.
                if (!groupName.isEmpty()) {
                    ChatViewModel chatViewModel = fragment3.viewModel;
                    // postValue hands the loading state to observers on the main thread later, not
                    // during this call.
                    chatViewModel.isLoading.postValue(Boolean.TRUE);
                    chatViewModel.groupName = groupName;
                    GroupChat groupChat = new GroupChat();
                    groupChat.setName(chatViewModel.groupName);
                    // Copying into a new LinkedHashSet means adding the admin below leaves the
                    // view model's participant set untouched, and the copy keeps the selection's
                    // iteration order.
                    Set<GroupParticipant> participants = new LinkedHashSet<>(chatViewModel.participants);
                    // The current user joins the new group as its admin
                    GroupParticipant admin = new GroupParticipant();
                    admin.setAdmin(true);
                    admin.setUser(chatViewModel.preferences2.getUserId());
                    participants.add(admin);
                    groupChat.setParticipants(participants);
                    // With an empty selection the set holds only the admin, so size 1 marks the
                    // chat one-to-one; two or more entries leave the flag unset.
                    if (groupChat.getParticipants().size() == 1) {
                        groupChat.setOneToOne(true);
                    }
                    ApiRepository api = chatViewModel.apiClient;
                    // The request's Disposable is kept in loadDisposable. Both handlers get mode
                    // 0, where the update path in type 5 uses mode 1.
                    chatViewModel.loadDisposable = api.applySchedulers(api.apiService.createGroupChat(api.userSession.getCookie(), groupChat))
                            .subscribe(new ChatResultHandler(chatViewModel, 0), new ChatErrorCallback(chatViewModel, 0));
                } else {
                    fragment3.showToast(R.string.group_chat_name_empty, Toast.LENGTH_SHORT);
                }
                break;
            }
            case 4: {
                ParticipantsFragment fragment4 = (ParticipantsFragment) target;
                fragment4.popBackStackFromView(view);
                break;
            }
            case 5: {
                // Takes one of three paths: text a contact by SMS, act on the selection when no
                // chat exists yet, or update the existing groupChat with the selection.
                SelectContactFragment fragment5 = (SelectContactFragment) target;
                ChatViewModel viewModel5 = fragment5.viewModel;
                Set<GroupParticipant> participants5 = viewModel5.participants;
                GroupChat existingChat = viewModel5.groupChat;
                // When firstOrNull with the given predicate returns a participant, the SMS goes to
                // the first element of participants5 in iteration order.
                if (com.facebook.appevents.ml.h.firstOrNull(participants5, androidx.room.e.D) != null && !participants5.isEmpty()) {
                    GroupParticipant participant = participants5.iterator().next();
                    // The phone number is used when present and the name otherwise; a participant
                    // with no number yields smsto:<name>.
                    String recipient = participant.getPhoneNumber() == null ? participant.getName()
                            : participant.getPhoneNumber();
                    try {
                        // startActivity throws ActivityNotFoundException when no app handles
                        // smsto:, and that becomes a toast.
                        Uri uri = Uri.parse(String.format("smsto:%s", recipient));
                        fragment5.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                    } catch (ActivityNotFoundException e) {
                        fragment5.showToast(R.string.no_sms_app_found, Toast.LENGTH_SHORT);
                    }
                } else if (existingChat == null) {
                    // With no existing chat the selection size decides. 0 shows a toast, 1
                    // disables the create button and fetches the group for that user, and 2 or
                    // more opens the new group chat screen.
                    if (participants5.isEmpty()) {
                        fragment5.showToast(R.string.choose_at_least_one_participant, Toast.LENGTH_SHORT);
                    } else if (participants5.size() == 1) {
                        GroupParticipant participant = participants5.iterator().next();
                        fragment5.updateCreateButtonEnabled(Boolean.FALSE);
                        fragment5.viewModel.fetchGroup(participant.getUser());
                    } else {
                        androidx.navigation.ActionOnlyNavDirections newGroupDirections = new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_select_contact_to_nav_new_group_chat);
                        DeepLinkRouter.navigateSafely(fragment5.navigateUpController(), newGroupDirections);
                    }
                } else {
                    // setValue is used here because onClick runs on the main thread, so observers
                    // see loading at once.
                    fragment5.updateCreateButtonEnabled(Boolean.FALSE);
                    ChatViewModel chatViewModel = fragment5.viewModel;
                    chatViewModel.isLoading.setValue(Boolean.TRUE);
                    GroupChat chatToUpdate = chatViewModel.groupChat;
                    // If groupChat is null, no request is sent, even though the button was
                    // disabled and loading set above.
                    if (chatToUpdate != null) {
                        chatToUpdate.setParticipants(chatViewModel.participants);
                        ApiRepository api = chatViewModel.apiClient;
                        String chatId = chatViewModel.groupId;
                        GroupChat updatedChat = chatViewModel.groupChat;
                        // The update is sent for groupId with the chat now holding the current
                        // selection. Both handlers get mode 1, and the Disposable is kept in
                        // syncDisposable.
                        chatViewModel.syncDisposable = api.applySchedulers(api.apiService.updateGroupChat(api.userSession.getCookie(), chatId, updatedChat))
                                .subscribe(new ChatResultHandler(chatViewModel, 1), new ChatErrorCallback(chatViewModel, 1));
                    }
                }
                break;
            }
            case 6: {
                AvatarPickerDialog dialog = (AvatarPickerDialog) target;
                int i1 = AvatarPickerDialog.RESULT_CANCELED;
                Objects.requireNonNull(dialog);

                // Returns an intent whose "result" extra is "capture_photo" through the dialog's
                // returnResult.
                Intent returnIntent = new Intent();
                String result = "capture_photo";
                returnIntent.putExtra("result", result);
                dialog.returnResult(returnIntent);
                break;
            }
            case 7: {
                // The listener must be a GalleryDetailFragment when set; a null listener or a
                // detached fragment makes the click do nothing.
                GalleryPagerAdapter.PhotoClickListener listener = ((GalleryPagerAdapter) target).listener;
                if (listener != null) {
                    GalleryDetailFragment galleryFragment = (GalleryDetailFragment) listener;
                    if (galleryFragment.getActivity() != null) {
                        // Toggles the overlay controls with a slide animation
                        int visibility = View.VISIBLE;
                        Animation controlsAnimation;
                        Animation descriptionAnimation;
                        // countText's visibility stands for the whole overlay. When it is visible,
                        // all controls are set GONE with the slide_up animations; otherwise all
                        // are set VISIBLE with the slide_down ones.
                        if (galleryFragment.countText.getVisibility() == View.VISIBLE) {
                            controlsAnimation = AnimationUtils.loadAnimation(galleryFragment.getActivity(),
                                    R.anim.slide_up_gallery);
                            descriptionAnimation = AnimationUtils.loadAnimation(galleryFragment.getActivity(),
                                    R.anim.slide_down_gallery_description);
                            visibility = View.GONE;
                        } else {
                            controlsAnimation = AnimationUtils.loadAnimation(galleryFragment.getActivity(),
                                    R.anim.slide_down_gallery);
                            descriptionAnimation = AnimationUtils.loadAnimation(galleryFragment.getActivity(),
                                    R.anim.slide_up_gallery_description);
                        }
                        // Both animations run 400 ms, and on each view the visibility is switched
                        // before its animation starts.
                        controlsAnimation.setDuration(400L);
                        descriptionAnimation.setDuration(400L);
                        galleryFragment.countText.setVisibility(visibility);
                        galleryFragment.backButton.setVisibility(visibility);
                        galleryFragment.deleteButton.setVisibility(visibility);
                        galleryFragment.countText.startAnimation(controlsAnimation);
                        galleryFragment.backButton.startAnimation(controlsAnimation);
                        galleryFragment.deleteButton.startAnimation(controlsAnimation);
                        // An empty description is neither shown nor hidden, so it keeps whatever
                        // visibility it had.
                        if (!galleryFragment.descriptionText.getText().toString().isEmpty()) {
                            galleryFragment.descriptionText.setVisibility(visibility);
                            galleryFragment.descriptionText.startAnimation(descriptionAnimation);
                        }
                    }
                }
                break;
            }
            case 8: {
                GalleryDetailFragment fragment6 = (GalleryDetailFragment) target;
                fragment6.popBackStackFromView(view);
                break;
            }
            case 9: {
                InAppGuideAddContactFragment fragment7 = (InAppGuideAddContactFragment) target;
                int i2 = InAppGuideAddContactFragment.DEFAULT_INDEX;
                fragment7.navigateUp();
                break;
            }
            case 10: {
                InAppGuidePageFragment.SlideCallback callback = ((InAppGuidePageFragment) target).callback;
                if (callback != null) {
                    // The page's callback must be a ForwardingCallback whose target is the
                    // InAppGuideFragment.
                    InAppGuideFragment guideFragment = (InAppGuideFragment) ((ForwardingCallback) callback).target;
                    int i0 = InAppGuideFragment.DEFAULT_VALUE;
                    if (!guideFragment.isLastPage()) {
                        // Advances one page, for example from item 2 to 3, storing 3 in
                        // currentPage before the smooth scroll. The last page goes to the
                        // add-contact step instead.
                        int nextPage = guideFragment.currentPage = guideFragment.viewPager.getCurrentItem() + 1;
                        guideFragment.viewPager.setCurrentItem(nextPage, true);
                        guideFragment.refreshPageState();
                    } else {
                        guideFragment.navigateToAddContact();
                    }
                    // Main navigation is hidden on both paths.
                    guideFragment.setMainNavVisible(false);
                }
                break;
            }
            case 11: {
                LauncherFragment fragment8 = (LauncherFragment) target;
                int i3 = LauncherFragment.DEFAULT_VALUE;
                fragment8.navigateUp();
                break;
            }
            case 12: {
                DailyMedicationsFragment fragment9 = (DailyMedicationsFragment) target;
                int i4 = DailyMedicationsFragment.DEFAULT_VALUE;
                Objects.requireNonNull(fragment9);
                ComponentActivity activity = fragment9.getActivity();
                // Back is pressed only when the fragment is attached to an activity.
                if (activity != null)
                    activity.onBackPressed();
                break;
            }
            case 13: {
                MedicationsFragment fragment10 = (MedicationsFragment) target;
                int i5 = MedicationsFragment.DEFAULT_VALUE;
                String userId = ((AppIdFragment) fragment10).viewModel.userToken;
                String selectedDate = fragment10.startDestination;
                // Opens medication editing with the view model's userToken, null and
                // startDestination, in that constructor order.
                DeepLinkRouter.navigateSafely(fragment10.getChildNavController(), new ActionMedicationsToEditMedication(userId, null, selectedDate));
                break;
            }
            case 14: {
                NotificationAdapter.NotificationViewHolder holder = (NotificationAdapter.NotificationViewHolder) target;
                // NO_POSITION means the holder has no current adapter position, for example while
                // it is being removed; such clicks are ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    NotificationAdapter adapter = holder.adapter;
                    int adapterPosition = holder.getAdapterPosition();
                    NotificationModel item = adapter.getItem(adapterPosition);
                    // The adapter's listener must be the NotificationCenterFragment. A null
                    // notification type throws NullPointerException before the switch.
                    NotificationCenterFragment notificationFragment = (NotificationCenterFragment) holder.adapter.listener;
                    Objects.requireNonNull(notificationFragment);
                    String notificationType = item.getType();
                    Objects.requireNonNull(notificationType);
                    switch (notificationType) {
                        case "groupmessage":
                        // Group messages open the chat only when a group id exists, but the
                        // notification is deleted either way.
                        case "groupmessage_oneToOne": {
                            if (item.getFromGroupId() != null) {
                                String fromGroupId = item.getFromGroupId();
                                GroupChatNavArgs groupChatDirections = new GroupChatNavArgs(fromGroupId);
                                DeepLinkRouter.navigateSafely(notificationFragment.navigateUpController(), groupChatDirections);
                            }
                            NotificationCenterViewModel notificationViewModel = notificationFragment.viewModel;
                            notificationViewModel.repository.deleteNotification(item, new NotificationGroupConsumer(notificationViewModel));
                            break;
                        }
                        case "active_call":
                        case "active_webinar":
                            notificationFragment.joinActiveCall(item.getRequestId());
                            break;
                        case "friendRequest":
                            notificationFragment.viewModel.confirmFriendRequest(item);
                            break;
                        case "call":
                        case "call2":
                            // When hasToken is false, the notification is deleted and
                            // requestCameraAndAudio is called with a ContactRequestListener in
                            // mode 2. Otherwise only the active-call warning toast shows.
                            if (!notificationFragment.callViewModel.hasToken()) {
                                NotificationCenterViewModel notificationViewModel = notificationFragment.viewModel;
                                notificationViewModel.repository.deleteNotification(item, new NotificationGroupConsumer(notificationViewModel));
                                BaseActivity baseActivity = (BaseActivity) notificationFragment.getActivity();
                                baseActivity.requestCameraAndAudio(new ContactRequestListener(notificationFragment, item, 2));
                                break;
                            }
                            notificationFragment.showToast(R.string.active_call_warning, Toast.LENGTH_SHORT);
                            break;
                        case "adminRequest": {
                            ApiRepository api = notificationFragment.apiService;
                            String requestId = item.getRequestId();
                            // The confirm request is subscribed on the io scheduler and observed
                            // on the main thread. Its Disposable replaces the fragment's
                            // subscription field.
                            io.reactivex.rxjava3.core.Observable adminConfirm = api.applySchedulers(api.apiService.adminConfirm(api.userSession.getCookie(), requestId))
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            // ContactRequestListener mode 1 receives the success result and
                            // NotificationLoadListener mode 0 receives the error.
                            ContactRequestListener onConfirmed = new ContactRequestListener(notificationFragment,
                                    item, 1);
                            NotificationCenterViewModel notificationViewModel = notificationFragment.viewModel;
                            Objects.requireNonNull(notificationViewModel);
                            notificationFragment.subscription = adminConfirm.subscribe(onConfirmed, new NotificationLoadListener(notificationViewModel, 0));
                            break;
                        }
                        // Any other notification type ignores the click.
                        default:
                            break;
                    }
                }
                break;
            }
            case 15: {
                ReminderFragment fragment11 = (ReminderFragment) target;
                int i6 = ReminderFragment.DEFAULT_REQUEST;
                String userId = fragment11.viewModel.userToken;
                String selectedDate = fragment11.reminderId;
                // Opens reminder editing with null, the userToken and reminderId, in that
                // constructor order.
                fragment11.navigateFromView(view, new ActionNavRemindersToNavReminderEdit(null, userId, selectedDate));
                break;
            }
            case 16: {
                RidesListFragment fragment12 = (RidesListFragment) target;
                fragment12.popBackStackFromView(view);
                break;
            }
            case 17: {
                DeviceSettingsFragment fragment13 = (DeviceSettingsFragment) target;
                String str = DeviceSettingsFragment.TAG;
                Objects.requireNonNull(fragment13);

                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                fragment13.startActivity(intent);
                break;
            }
            case 18: {
                SettingsInformationUsageFragment fragment14 = (SettingsInformationUsageFragment) target;
                fragment14.popBackStackFromView(view);
                break;
            }
            case 19: {
                AddMemberFragment fragment15 = (AddMemberFragment) target;
                // Back works in two steps. From the add form it returns to the member list; from
                // the list it leaves, finishing a CallActivity host or navigating up otherwise.
                if (fragment15.listMemberLayout.getVisibility() == View.VISIBLE) {
                    if (fragment15.getActivity() instanceof CallActivity) {
                        fragment15.getActivity().finish();
                    } else {
                        fragment15.navigateUp();
                    }
                } else {
                    fragment15.listMemberLayout.setVisibility(View.VISIBLE);
                    fragment15.addMemberLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 20: {
                PaymentSuccessfulFragment fragment16 = (PaymentSuccessfulFragment) target;
                FullUser user = fragment16.currentUser;
                // Individual subscriptions just leave the screen. Any other case, including a null
                // user, goes on to adding members: in MainActivity it navigates up and then uses
                // the main graph's add-member action, and in CallActivity it uses the call graph's
                // action without navigating up. Any other host does nothing.
                if (user != null && "individual".equals(user.getSubscriptionType())) {
                    if (fragment16.getActivity() instanceof MainActivity) {
                        fragment16.navigateUp();
                    } else if (fragment16.getActivity() instanceof CallActivity) {
                        fragment16.getActivity().finish();
                    }
                } else if (fragment16.getActivity() instanceof MainActivity) {
                    fragment16.navigateUp();
                    String userId = fragment16.adapterHelper.getUserId();
                    MainNavDirections.ActionGlobalAddMember addMemberDirections = new MainNavDirections.ActionGlobalAddMember(userId);
                    DeepLinkRouter.navigateSafely(fragment16.navigateUpController(), addMemberDirections);
                } else if (fragment16.getActivity() instanceof CallActivity) {
                    String userId = fragment16.adapterHelper.getUserId();
                    CallNavDirections.ActionGlobalAddMember addMemberDirections = new CallNavDirections.ActionGlobalAddMember(userId);
                    DeepLinkRouter.navigateSafely(fragment16.navigateUpController(), addMemberDirections);
                }
                break;
            }
            case 21: {
                ProjectSubscriptionFragment fragment17 = (ProjectSubscriptionFragment) target;
                fragment17.popBackStackFromView(view);
                break;
            }
            case 22: {
                RidesFilterDialogFragment fragment18 = (RidesFilterDialogFragment) target;
                int i7 = RidesFilterDialogFragment.DEFAULT_ID;
                fragment18.setFilter(2);
                break;
            }
            case 23: {
                TaxiDashboardFragment fragment19 = (TaxiDashboardFragment) target;
                // Shows or hides the filter panel
                if (fragment19.isReady ^= true) {
                    FragmentManager parentFragmentManager = fragment19.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                    transaction.add(R.id.filter_container, new RidesFilterDialogFragment(), "filter");
                    transaction.addToBackStack("filter");
                    // commitAllowingStateLoss lets the commit go ahead after the state is saved
                    // instead of throwing IllegalStateException, though the change can then be
                    // lost on restore.
                    transaction.commitAllowingStateLoss();
                } else {
                    fragment19.getParentFragmentManager().popBackStack();
                }
                // The icon is rotated on both paths, so it follows isReady.
                fragment19.rotateFilterIcon();
                break;
            }
            case 24: {
                com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment fragment20 = (com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment) target;
                CallViewModel model = fragment20.viewModel;
                NexmoCall nexmoCall = model.activeCall;
                // Without an active call the click does nothing; otherwise hangup reports through
                // a DeclineCallListener on the model.
                if (nexmoCall != null) {
                    nexmoCall.hangup(new DeclineCallListener(model));
                }
                break;
            }
            case 25: {
                WeatherFragment fragment22 = (WeatherFragment) target;
                // A new settings dialog is built on each click from the fragment's
                // weatherRepository. It is passed, wrapped in DispatchingListener mode 3, to
                // runWithFragmentManager.
                WeatherFragment.WeatherSettingsDialogFragment dialogFragment = new WeatherFragment.WeatherSettingsDialogFragment(fragment22.weatherRepository);
                fragment22.runWithFragmentManager(new DispatchingListener(dialogFragment, 3));
                break;
            }
            case 26:
                // Delegates to the static toggleDegree with the dialog and the clicked view.
                WeatherFragment.WeatherSettingsDialogFragment.toggleDegree((WeatherFragment.WeatherSettingsDialogFragment) target, view);
                break;
            case 27: {
                Runnable runnable = (Runnable) target;
                int i8 = DebugFragment.DEFAULT_INDEX;
                // Runs the supplied Runnable synchronously inside the click, on the main thread.
                runnable.run();
                break;
            }
            default: {
                // Reached by any type outside 0 to 27.
                OngoingCallService ongoingCallService = (OngoingCallService) target;
                boolean running = OngoingCallService.running;
                Objects.requireNonNull(ongoingCallService);
                Intent callIntent = new Intent(ongoingCallService, CallActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because a Service context has no task to
                // start into. BROUGHT_TO_FRONT is set with it, and "fakeActivity" true rides along
                // as an extra.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                callIntent.putExtra("fakeActivity", true);
                ongoingCallService.startActivity(callIntent);
                break;
            }
        }
    }
}
