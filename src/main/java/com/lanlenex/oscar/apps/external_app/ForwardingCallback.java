/*
 * One class implements many unrelated callback interfaces. Each instance pairs a target object
 * with an integer kind. The interface method that is invoked, together with kind, decides what
 * target is cast to and which action runs. Every branch casts target unconditionally, so a creator
 * must pair each kind with the matching target type or a ClassCastException follows. onResult(index, time),
 * onEvent, onToggled, test and onVideoStats ignore kind. In each switch, any kind that is not
 * listed falls into the default branch. Several branches hand storage work to a repository's
 * executor instead of running it on the calling thread.
 */
package com.lanlenex.oscar.apps.external_app;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.q;

import com.facebook.appevents.ml.h;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.PublisherKit;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.calls.stats.VideoStats;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.inappguide.InAppGuidePageFragment;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.medications.MedicationTime;
import com.lanlenex.oscar.apps.notification_center.GroupChatNavArgs;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.screensaver.ScreenSaverFragment;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.apps.viewmodels.CallStatusViewModel;
import com.lanlenex.oscar.apps.viewmodels.ConfigViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactsViewModel;
import com.lanlenex.oscar.apps.viewmodels.LoadingViewModel;
import com.lanlenex.oscar.apps.viewmodels.PhoneVerificationViewModel;
import com.lanlenex.oscar.apps.viewmodels.ProgressViewModel;
import com.lanlenex.oscar.apps.viewmodels.RideTrackingViewModel;
import com.lanlenex.oscar.apps.viewmodels.PaymentViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.BaseCallViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallSessionViewModel;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.apps.viewmodels.screensaver.ScreenSaverViewModel;
import com.lanlenex.oscar.apps.weather.ChooseLocationFragment;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.debug.DebugFragment;
import com.lanlenex.oscar.helper.BiAction;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.TaxiStationsResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.CallsResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.DeviceImageLoader;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.HttpException;

// Shared callback; kind selects which target and action a call is routed to.
public final class ForwardingCallback
        implements AppExecutors.ResultCallback2, InAppGuidePageFragment.SlideCallback, BiAction, ValueCallback, Predicate, Consumer, BooleanCallback, PublisherKit.VideoStatsListener, ConnectivityRepository.Callback2 {

    /**
     * Chooses the branch inside accept, onResult(value) and invoke. The other methods ignore it.
     */
    public final int kind;
    public final Object target;

    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(@NonNull Object index, @NonNull Object time) {
        // Replaces the reminder time at the given position in the medication view model's list and
        // republishes the same list. For example, with three times and index 1, the second entry
        // is replaced. Nothing happens while the list is unset, and an index outside the list
        // throws IndexOutOfBoundsException.
        EditMedicationFragment fragment = (EditMedicationFragment) target;
        int position = (Integer) index;
        MedicationTime reminderTime = (MedicationTime) time;
        MedicationViewModel viewModel = fragment.viewModel;
        List<MedicationTime> list = viewModel.schedulesLiveData.getValue();
        if (list != null) {
            list.set(position, reminderTime);
            viewModel.schedulesLiveData.setValue(list);
        }
    }

    @Override
    public void accept(@NonNull Object value) {
        switch (kind) {
            case 9: {
                // Kind 9 records the throwable with Crashlytics.
                String[] holder = (String[]) target;
                Throwable error = (Throwable) value;
                String first = holder[0];
                FirebaseCrashlytics.getInstance().recordException(error);
                return;
            }
            case 15: {
                ProgressViewModel viewModel = (ProgressViewModel) target;
                // Kind 15 ignores the value and marks the waiting as finished.
                viewModel.isLoading.postValue(Boolean.TRUE);
                return;
            }
            case 16: {
                CallStatusViewModel viewModel = (CallStatusViewModel) target;
                Response response = (Response) value;
                // Kind 16 collects the GroupCall from each call response. It maps the calls with
                // an active-call notification and hands the mapped list and the two keys to a task on the
                // repository executor. It then passes each unmapped call to handleCall on the
                // current thread through handleCallUpdate.
                Collection calls = ((CallsResponse) response.getData()).getCalls();
                ArrayList<GroupCall> groupCalls = new ArrayList<>();
                for (CallResponse callResponse : (Collection<CallResponse>) calls) {
                    groupCalls.add(callResponse.getCall());
                }
                ArrayList mappedCalls = h.map(groupCalls, call -> NotificationModel.createActiveCallNotification(call, viewModel.userPreferences));
                BaseRepository repository = viewModel.notificationRepository;
                String[] keys = {"active_call", "active_webinar"};
                AppExecutors executors = repository.executor;
                q task = new q(repository, mappedCalls, keys, 10);
                executors.diskIO.execute(task);
                for (GroupCall call : groupCalls) {
                    viewModel.handleCallUpdate(call);
                }
                return;
            }
            case 17: {
                // Kind 17 ignores the value and shows the ride-creation error.
                BaseViewModel viewModel = (ProgressViewModel) target;
                viewModel.postError(R.string.failed_to_create_ride);
                return;
            }
            case 18: {
                LoadingViewModel viewModel = (LoadingViewModel) target;
                Response response = (Response) value;
                // Kind 18 sets requestPending and clears the loading flag before publishing the data, so
                // observers of the data already see loading as finished.
                viewModel.requestPending = true;
                viewModel.loadingState.postValue(Boolean.FALSE);
                viewModel.responseData.postValue((DataLoadResponse) response.getData());
                return;
            }
            case 19: {
                BaseViewModel viewModel = (ConfigViewModel) target;
                Throwable error = (Throwable) value;
                FirebaseCrashlytics.getInstance().recordException(error);
                viewModel.postError(R.string.unknown_error);
                return;
            }
            case 20: {
                PhoneVerificationViewModel viewModel = (PhoneVerificationViewModel) target;
                Throwable error = (Throwable) value;
                viewModel.postBooleanEvent(false);
                // Kind 20 clears the loading state for every error, but only an HttpException
                // changes the messages. Code 400 shows the user-does-not-exist messages. Any other
                // HTTP code posts false on successEvent and asks for a retry. Non-HTTP errors such as
                // timeouts show nothing further.
                if (error instanceof HttpException) {
                    if (((HttpException) error).code() == 400) {
                        viewModel.errorEvent.postEvent(R.string.user_doesnt_exists);
                        viewModel.postError(R.string.account_dont_exists);
                    } else {
                        viewModel.successEvent.postEvent(Boolean.FALSE);
                        viewModel.postError(R.string.request_failed_try_again);
                    }
                }
                return;
            }
            case 24: {
                PaymentViewModel viewModel = (PaymentViewModel) target;
                Response response = (Response) value;
                BaseRepository repository = viewModel.repository;
                List<TaxiStation> stations = ((TaxiStationsResponse) response.getData()).getStations();
                AppExecutors executors = repository.executor;
                // Kind 24 saves the received stations through a task on the repository executor.
                ArgumentTaskRunnable task = new ArgumentTaskRunnable(repository, stations, 7);
                executors.diskIO.execute(task);
                return;
            }
            default: {
                // Any unlisted kind reaches here, casts target to DebugFragment and shows the logcat for its
                // input text. The value is ignored.
                DebugFragment fragment = (DebugFragment) target;
                fragment.showLogcat(fragment.queryInput.getText().toString());
            }
        }
    }

    @Override
    public void onEvent(Intent intent) {
        ((ScreenSaverViewModel) target).resetIdleTimer();
    }

    @Override
    public void onToggled(boolean toggled) {
        ScreenSaverFragment fragment = (ScreenSaverFragment) target;
        // A false toggle finishes the host activity, but only while the fragment is still
        // attached. A true toggle loads device images on the executor and passes results to a
        // dispatcher of kind 11.
        if (!toggled) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else {
            ChatSyncManager manager = fragment.imageRepository;
            FragmentActivity activity = fragment.getActivity();
            ContactCallbackDispatcher callback = new ContactCallbackDispatcher(fragment, 11);
            AppExecutors executors = manager.executor;
            DeviceImageLoader loader = new DeviceImageLoader(activity, 0);
            executors.diskIO.execute(new q(executors, loader, callback, 7));
        }
    }

    @Override
    public void onResult(@NonNull Object value) {
        switch (kind) {
            case 0: {
                // Kind 0 receives the app list and builds the adapter with appSettings as the
                // AppLauncher and the fragment as listener. updateInstalledIds must come after the
                // adapter is created because it writes into adapter.installedIds. The notify call
                // comes last so rows bind with those ids.
                AddAppFragment fragment = (AddAppFragment) target;
                List list = (List) value;
                fragment.adapter = new AddAppAdapter(fragment.appSettings, list, fragment);
                LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                fragment.recyclerView.setLayoutManager(manager);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.updateInstalledIds();
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            case 4:
                ((NotificationRepository) target).deleteNotification((NotificationModel) value, null);
                return;
            case 7: {
                NewRideFragment fragment = (NewRideFragment) target;
                List list = (List) value;
                TaxiStation station = fragment.selectedStation;
                int toIndex = 0;
                if (station != null) {
                    // The current station is inserted at the front of the received list itself, so
                    // the indices found below count it. For example, with current station A and
                    // list [B, C], the list becomes [A, B, C], and a ride from C selects index 2.
                    list.add(0, station);
                }
                fragment.stationAdapter.addAll(list);
                Ride ride = fragment.rideViewModel.newRide;
                if (ride != null) {
                    int fromIndex = 0;
                    while (true) {
                        if (fromIndex >= list.size()) {
                            fromIndex = -1;
                            break;
                        }
                        if (((TaxiStation) list.get(fromIndex)).equals(ride.getFromStation())) {
                            break;
                        }
                        fromIndex++;
                    }
                    // An index of -1 means the ride's station is not in the list, and that spinner
                    // is left as it is.
                    if (fromIndex > -1) {
                        fragment.pickStation(fragment.fromView, fromIndex);
                    }
                    while (true) {
                        if (toIndex >= list.size()) {
                            toIndex = -1;
                            break;
                        }
                        if (((TaxiStation) list.get(toIndex)).equals(ride.getToStation())) {
                            break;
                        }
                        toIndex++;
                    }
                    if (toIndex > -1) {
                        fragment.pickStation(fragment.toView, toIndex);
                    }
                }
                return;
            }
            case 13: {
                AddMemberFragment fragment = (AddMemberFragment) target;
                // Kind 13 stores the found user and hides the search when members can't be edited.
                // It then replaces the member list with that single user.
                FullUser user = fragment.currentUser = (FullUser) value;
                if (!fragment.isOwner()) {
                    fragment.addMemberButton.setVisibility(View.GONE);
                }
                fragment.members.clear();
                fragment.members.add(user);
                fragment.loadMembership();
                return;
            }
            default: {
                ContactsViewModel viewModel = (ContactsViewModel) target;
                // The query gives the user's favourites, which the dashboard reads as favorites.
                viewModel.contacts = viewModel.favorites = (List) value;
                // The published list is a copy, so later changes to it never change contacts.
                ArrayList filtered = new ArrayList<>(viewModel.contacts);
                viewModel.contactsLiveData.setValue(filtered);
            }
        }
    }

    @Override
    public boolean test(@NonNull Object value) {
        // The target is a list of ids, and a contact matches when its id is in that list.
        return (((List) target).contains(((ContactItem) value).getId()));
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 3: {
                BaseFragment fragment = (NotificationCenterFragment) target;
                String link = (String) value;
                // Kind 3 ignores a null or empty link. Otherwise it navigates to that group chat.
                if (link != null && !link.isEmpty()) {
                    GroupChatNavArgs args = new GroupChatNavArgs(link);
                    DeepLinkRouter.navigateSafely(fragment.navigateUpController(), args);
                }
                return;
            }
            case 6: {
                ReminderFragment fragment = (ReminderFragment) target;
                List list = (List) value;
                // Kind 6 schedules every reminder in the received list against the fragment's
                // activity.
                for (Reminder reminder : (List<Reminder>) list) {
                    fragment.presenter.scheduleReminder(reminder, fragment.getActivity());
                }
                return;
            }
            case 11: {
                DeviceSettingsFragment fragment = (DeviceSettingsFragment) target;
                ((SocketApi) value).leaveRoom(fragment.userId);
                return;
            }
            case 12: {
                SettingsFragment fragment = (SettingsFragment) target;
                ((SocketApi) value).leaveRoom(fragment.userId);
                return;
            }
            case 14: {
                TaxiDashboardFragment fragment = (TaxiDashboardFragment) target;
                boolean visible = (Boolean) value;
                // The layout toggles only when expanded equals visible, so expanded always ends as
                // the opposite of visible. For example, visible true and expanded true collapse
                // the layout, leaving expanded false. A null value fails when it is unboxed.
                if (fragment.isReady != !visible) {
                    fragment.rotateFilterIcon();
                    fragment.isReady ^= true;
                }
                return;
            }
            case 21:
                ((MediatorLiveData) target).postValue((String) value);
                return;
            case 27: {
                // Kind 27 ignores the value, hides the progress indicator and then navigates back.
                BaseFragment fragment = (ChooseLocationFragment) target;
                fragment.dismissProgress();
                fragment.navigateUp();
                return;
            }
            default: {
                // Any unlisted kind casts target to WeatherFragment and subscribes the socket to
                // the fragment's user id.
                AppIdFragment fragment = (WeatherFragment) target;
                SocketApi api = (SocketApi) value;
                api.subscribeTo(fragment.viewModel.userId);
            }
        }
    }

    @Override
    public void onVideoStats(@NonNull PublisherKit publisher, @NonNull PublisherKit.PublisherVideoStats[] stats) {
        // The publisher's stats array is wrapped and reported with the current call session id.
        // kind is ignored here.
        CallSessionViewModel viewModel = (CallSessionViewModel) target;
        viewModel.statsTracker.addVideoStats(new VideoStats(stats), viewModel.sessionInfo.sessionId);
    }
}
