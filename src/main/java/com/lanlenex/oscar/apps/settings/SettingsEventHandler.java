/*
 * Runs many unrelated callbacks through one class. Each instance captures a target and a payload
 * when it is built. The callback method that fires, together with kind, picks the branch that
 * casts them and acts on the incoming data. accept handles Rx results and errors; onToggled,
 * onResult, test, invoke and onAudioStats serve their own interfaces. A kind number means
 * something only inside the method it reaches, and an unlisted kind falls to that method's default
 * branch. onResult's default branch chains onward by building a kind 15 handler whose target and
 * payload types match invoke's default branch.
 */
package com.lanlenex.oscar.apps.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.ScreenSaverActivity;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.CallViewHolder;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.apps.viewmodels.RidesViewModel;
import com.lanlenex.oscar.apps.viewmodels.SocketEmitViewModel;
import com.lanlenex.oscar.apps.viewmodels.SubscriptionViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.BaseCallViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallSessionViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.MeetingCallViewModel;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.apps.weather.WeatherObserver;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.ClientsResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.receivers.WeatherDownloadReceiver;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.UserRepository;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.AppLauncher;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * Shared callback implementation; {@code kind} selects which handler body runs.
 */
public final class SettingsEventHandler implements io.reactivex.rxjava3.functions.Consumer, ValueCallback,
        AppExecutors.ResultCallback2, Predicate, SubscriberKit.AudioStatsListener, BooleanCallback {
    /**
     * Selects the branch inside whichever interface method is called. For example, accept with
     * kind 1 matches no case and runs the default branch, which casts target to BaseActivity.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that branch casts to, or
     * a ClassCastException is thrown.
     */
    public final Object target;
    /**
     * Second value captured at construction; its type is fixed per branch, for example a file
     * name, a callback, a Runnable or a Context.
     */
    public final Object payload;

    public SettingsEventHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void accept(Object data) {
        switch (kind) {
            case 0: {
                AccountSettingsFragment fragment = (AccountSettingsFragment) target;
                String fileName = (String) payload;
                ResponseBody responseBody = (ResponseBody) data;
                boolean readOnly = AccountSettingsFragment.isReadOnly;
                ApiRepository apiRepository = fragment.apiService;
                // Reports the new avatar file name for the current session user and keeps the
                // subscription in the fragment's disposable field. The three handlers are the
                // next, error and completion callbacks of the subscribe call.
                fragment.disposable = apiRepository.applySchedulers(apiRepository.apiService.postAvatarUpdated(apiRepository.userSession.getUserId(), fileName))
                        .subscribe(new AvatarCallback(fragment, 6), new SettingsCallback(fragment, 5), new AvatarCallback(fragment, 7));
                return;
            }

            case 3: {
                UserAppsViewModel appsViewModel = (UserAppsViewModel) target;
                AppExecutors.ResultCallback2 resultCallback = (AppExecutors.ResultCallback2) payload;
                Response appsResponse = (Response) data;
                int i = UserAppsViewModel.DEFAULT_FLAG;

                Objects.requireNonNull(appsViewModel);
                // Assumes getData is non-null; a response without data throws when getApps is
                // called. The caller's callback receives the apps before the loading flag is
                // cleared.
                resultCallback.onResult(((UserAppsResponse) appsResponse.getData()).getApps());
                appsViewModel.isLoading.setValue(Boolean.FALSE);
                return;
            }

            case 4: {
                UserAppsViewModel appsViewModel = (UserAppsViewModel) target;
                List apps = (List) payload;
                UserAppsResponse appsResponse = (UserAppsResponse) data;

                // The app list comes from payload, not from the response in data, and is handed to
                // a job on the repository's background executor together with the view model's
                // user id.
                appsViewModel.userAppRepository.executor.diskIO.execute(new androidx.emoji2.text.f(appsViewModel.userAppRepository, appsViewModel.userId, apps, 13));
                return;
            }

            case 5: {
                RidesViewModel ridesViewModel = (RidesViewModel) target;
                androidx.lifecycle.MutableLiveData ridesLiveData = (androidx.lifecycle.MutableLiveData) payload;
                Response rideResponse = (Response) data;
                int i = RidesViewModel.INITIAL_VALUE;

                Objects.requireNonNull(ridesViewModel);
                Ride response = ((RideResponse) rideResponse.getData()).getRide();
                RideRepository rideRepository = ridesViewModel.rideRepository;
                // The ride from the response is paired once with the caller's live data and once
                // with the repository, and both pairs go to a single job on the repository's
                // background executor.
                androidx.fragment.app.strictmode.a publishRide = new androidx.fragment.app.strictmode.a(ridesLiveData, response, 10);
                AppExecutors appExecutors = rideRepository.executor4;
                androidx.fragment.app.strictmode.a storeRide = new androidx.fragment.app.strictmode.a(rideRepository, response, 23);
                appExecutors.diskIO.execute(new androidx.emoji2.text.f(appExecutors, storeRide, publishRide, 9));
                return;
            }

            case 6: {
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) target;
                FullUser member = (FullUser) payload;
                ResponseBody responseBody = (ResponseBody) data;

                // Loading is cleared first so the UI leaves its busy state even if the member list
                // is null.
                subscriptionViewModel.postBooleanEvent(false);
                List<FullUser> members = subscriptionViewModel.subscription.getMembers();
                if (members != null) {
                    // Removal relies on FullUser equality with the captured member. The
                    // subscription is republished only when a member list exists, but refresh runs
                    // in both cases.
                    members.remove(member);
                    subscriptionViewModel.subscriptionState.postValue(subscriptionViewModel.subscription);
                }
                subscriptionViewModel.refresh();
                return;
            }

            case 8: {
                ReminderViewModel viewModel = (ReminderViewModel) target;
                Runnable runnable = (Runnable) payload;
                Throwable throwable = (Throwable) data;

                // Error path: the stack trace is printed and a Crashlytics exception is recorded
                // that carries the user id and the original message.
                viewModel.postBooleanEvent(false);
                throwable.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(new Exception("REMINDERS \nuser id: " + viewModel.userPrefs.getUserId() + "\n"
                        + throwable.getMessage()));
                // The follow-up Runnable is optional; a null one is skipped.
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }

            case 16: {
                Context context = (Context) target;
                ValueCallback callback = (ValueCallback) payload;
                Intent intent = (Intent) data;
                int defaultValue = ConnectivityRepository.DEFAULT_VALUE;

                // The received Intent is not read; the callback gets the value computed from the
                // context alone.
                callback.invoke(ConnectivityHelper.isConnected(context));
                return;
            }

            case 17: {
                UserRepository userRepository = (UserRepository) target;
                Runnable runnable = (Runnable) payload;
                Response clientsResponse = (Response) data;
                int i = UserRepository.DEFAULT_VALUE;
                Objects.requireNonNull(userRepository);
                // A response without data does nothing, and in that case the Runnable is never
                // run.
                if (clientsResponse.getData() != null) {
                    List<FullUser> users = ((ClientsResponse) clientsResponse.getData()).getClients();
                    // Every returned client is marked as admin-capable and as a client before
                    // insertion; saveUsers receives the Runnable to run afterwards.
                    for (FullUser fullUser : users) {
                        fullUser.setCanAdmin(true);
                        fullUser.setClient(true);
                    }
                    userRepository.userHelper.saveUsers(users, null, runnable);
                }
                return;
            }

            case 18: {
                WeatherRepository weatherRepository = (WeatherRepository) target;
                Context context = (Context) payload;
                Response weatherResponse = (Response) data;
                int responseValue = WeatherRepository.DEFAULT_FLAG;
                Objects.requireNonNull(weatherRepository);
                Weather weatherData = (Weather) weatherResponse.getData();
                // A null weather payload leaves the cache, live data and alarm untouched.
                if (weatherData != null) {
                    String weatherJson = JsonMapper.toJson(weatherData);
                    // Caches the weather as JSON under "weather" and the download time in epoch
                    // milliseconds under "last_data_downloaded", so later reads can restore and
                    // age the data.
                    weatherRepository.weatherPrefs.edit().putString("weather", weatherJson).apply();
                    weatherRepository.weatherLiveData.postValue(weatherData);
                    weatherRepository.refreshEvent.postEvent(true);
                    long timeMillis = new Date().getTime();
                    weatherRepository.weatherPrefs.edit().putLong("last_data_downloaded", timeMillis).apply();

                    AppsFragment.onboardingDone = true;
                    Intent intent = new Intent("com.lanlenex.oscar.util.adapters.AppsImageAdapter.Receiver");
                    // Without a context the cache and live data are still updated, but no
                    // broadcast is sent and no next download is scheduled.
                    if (context != null) {
                        context.sendBroadcast(intent);
                        Intent intentTick = new Intent(context, WeatherDownloadReceiver.class);
                        intentTick.setType("weather");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 99, intentTick, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                        Calendar calendar = Calendar.getInstance();
                        // The alarm targets 01:00:00.000 of the next day. For example, a download
                        // at 15:30 or at 00:30 both schedule for 01:00 of the following day.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.HOUR_OF_DAY, 1);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // RTC_WAKEUP takes a wall-clock time in milliseconds, matching the
                        // Calendar value computed above.
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    }
                }
                return;
            }

            default: {
                BaseActivity baseActivity = (BaseActivity) target;
                Runnable runnable = (Runnable) payload;
                Throwable error = (Throwable) data;
                int j = AppLauncher.defaultState;

                // Shows a generic error toast, then runs the Runnable, which must be non-null
                // here.
                Toast.makeText(baseActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                runnable.run();
                return;
            }
        }
    }

    @Override
    public void onToggled(boolean value) {
        switch (kind) {
            case 12: {
                WeatherFragment weatherFragment = (WeatherFragment) target;
                BaseActivity baseActivity = (BaseActivity) payload;
                int i = WeatherFragment.FIRST_INDEX;

                Objects.requireNonNull(weatherFragment);
                // A location request is made only when the toggle turns on; turning it off does
                // nothing.
                if (value) {
                    weatherFragment.locationHelper.getLocationUpdates(baseActivity).observe(weatherFragment, new WeatherObserver(weatherFragment, 2));
                }
                return;
            }
            default: {
                Context context = (Context) target;
                UsageInfo usageInfoValue = (UsageInfo) payload;
                if (value) {
                    // Platform network type codes are grouped into three connection levels, stored
                    // as 2, 3 or 4. Any other code, including unknown, leaves the stored
                    // connection unchanged, as does a false toggle.
                    switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            usageInfoValue.setConnection(2);
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            usageInfoValue.setConnection(3);
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            usageInfoValue.setConnection(4);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResult(Object data) {
        switch (kind) {
            case 7: {
                SocketEmitViewModel socketEmitViewModel = (SocketEmitViewModel) target;
                String page = (String) payload;
                FullUser user = (FullUser) data;
                Objects.requireNonNull(socketEmitViewModel);
                if (user != null) {
                    // The settings object is modified and set back so the updated news page
                    // travels with the user handed to the repository; a null user is ignored.
                    Settings settings = user.getSettingsObject();
                    settings.setNewsPage(page);
                    user.setSettingsObject(settings);
                    socketEmitViewModel.userRepository.saveUserAsync(user);
                }
                return;
            }

            case 10: {
                CallViewModel callViewModel = (CallViewModel) target;
                CallViewHolder viewHolder = (CallViewHolder) payload;
                FullUser user = (FullUser) data;
                int i = CallViewModel.DEFAULT_STATE;

                Objects.requireNonNull(callViewModel);
                if (user != null) {
                    // The holder must already be registered under this user id; a missing entry
                    // would make the next call throw.
                    CallParticipantHolder holder = callViewModel.participantsById.get(user.getUserID());
                    holder.bindParticipantViews(viewHolder);
                    holder.user = (user);
                    holder.bindUserInfo();
                    // Position is reset to 0 and the participant-added event fires before the
                    // holder is put back under the same id.
                    holder.position = (0);
                    callViewModel.participantAddedEvent.postEvent(holder);
                    callViewModel.participantsById.put(user.getUserID(), holder);
                }
                return;
            }

            default: {
                ConnectionManager connectionManager = (ConnectionManager) target;
                GroupChatMessage message = (GroupChatMessage) payload;
                FullUser user = (FullUser) data;
                Objects.requireNonNull(connectionManager);
                // The message becomes a pending task, and its JSON is used to look up an existing
                // stored copy. The lookup is observed once by a kind 15 handler that receives the
                // result.
                PendingTask pendingTask = PendingTask.createFromMessage(message);
                PendingTaskRepository pendingTaskRepository = connectionManager.medicationRepository;
                LiveData taskLiveData = pendingTaskRepository.pendingTaskDao.getByTaskJson(pendingTask.getTaskJson());
                new OneTimeObserver<>(taskLiveData, new SettingsEventHandler(connectionManager, pendingTask, 15));
                return;
            }
        }
    }

    @Override
    public boolean test(Object data) {
        MeetingCallViewModel meetingCallViewModel = (MeetingCallViewModel) target;
        String userName = (String) payload;
        CallParticipantHolder holder = (CallParticipantHolder) data;
        int i = MeetingCallViewModel.DEFAULT_FLAG;
        Objects.requireNonNull(meetingCallViewModel);
        // Exact, case-sensitive match of the name against the holder's display name after
        // stripContentSuffix; userName must be non-null.
        return userName.equals(meetingCallViewModel.stripContentSuffix(holder.displayName));
    }

    @Override
    public void invoke(Object data) {
        SeekBar seekBar;
        switch (kind) {
            case 1:
                DeviceScreenTimeoutSeekListener deviceScreenTimeoutSeekListener = (DeviceScreenTimeoutSeekListener) target;
                seekBar = (SeekBar) payload;
                ((SocketApi) data).sendAmount(deviceScreenTimeoutSeekListener.fragment.userId, seekBar.getProgress() / 10.0f);
                return;

            case 2:
                SettingsScreenTimeoutSeekListener settingsScreenTimeoutSeekListener = (SettingsScreenTimeoutSeekListener) target;
                seekBar = (SeekBar) payload;
                ((SocketApi) data).sendAmount(settingsScreenTimeoutSeekListener.fragment.userId, seekBar.getProgress() / 10.0f);
                return;

            default:
                ConnectionManager connectionManager = (ConnectionManager) target;
                PendingTask task = (PendingTask) payload;
                PendingTask result = (PendingTask) data;
                Objects.requireNonNull(connectionManager);
                // Only a task with no stored copy is saved, so a message that was already queued
                // is not added twice.
                if (result == null) {
                    BaseRepository medicationRepository = connectionManager.medicationRepository;
                    medicationRepository.executor.diskIO.execute(new androidx.fragment.app.strictmode.a(medicationRepository, task, 16));
                    // With in-app notifications disabled the task is still saved, but the screen
                    // saver is left alone.
                    if (!connectionManager.preferenceStore.getConfig().isInAppNotificationsEnabled()) {
                        return;
                    }

                    boolean initialized = OscarApplication.debugMode;
                    Activity topActivity = OscarApplication.getInstance().currentActivity;
                    // When the current activity is the screen saver, it is finished so the
                    // user sees the app.
                    if (topActivity instanceof ScreenSaverActivity) {
                        topActivity.finish();
                    }
                }
                return;
        }
    }

    @Override
    public void onAudioStats(SubscriberKit subscriber, SubscriberKit.SubscriberAudioStats stats) {
        BaseCallViewModel callViewModel = (CallSessionViewModel) target;
        CallParticipantHolder holder = (CallParticipantHolder) payload;
        int i = CallSessionViewModel.DEFAULT_FLAG;

        CallStatsReporter statsTracker = callViewModel.statsTracker;
        double timeStamp = stats.timeStamp;
        int audioBytesReceived = stats.audioBytesReceived;
        int audioPacketsLost = stats.audioPacketsLost;
        int audioPacketsReceived = stats.audioPacketsReceived;

        // Stats for a participant the reporter does not track are dropped.
        CallReportPayload.UserData userData = statsTracker.getUserData(holder.getUserId());
        if (userData != null) {
            // Each callback adds one entry, stamped with the same truncated timestamp, to each of
            // the five series; both loss-percent series receive 0.
            CallReportPayload.Value audioPacketsLostValue = new CallReportPayload.Value((long) timeStamp, audioPacketsLost);
            CallReportPayload.Value audioBytesTransmittedValue = new CallReportPayload.Value((long) timeStamp, audioBytesReceived);
            CallReportPayload.Value audioPacketsTransmittedValue = new CallReportPayload.Value((long) timeStamp, audioPacketsReceived);
            CallReportPayload.Value audioReceivePacketLossPercentValue = new CallReportPayload.Value((long) timeStamp, (int) 0.0);
            CallReportPayload.Value audioSendPacketLossPercentValue = new CallReportPayload.Value((long) timeStamp, (int) 0.0);

            userData.audioPacketsLost.add(audioPacketsLostValue);
            userData.audioBytesTransmitted.add(audioBytesTransmittedValue);
            userData.audioPacketsTransmitted.add(audioPacketsTransmittedValue);
            userData.audioReceivePacketLossPercent.add(audioReceivePacketLossPercentValue);
            userData.audioSendPacketLossPercent.add(audioSendPacketLossPercentValue);
        }
    }
}
