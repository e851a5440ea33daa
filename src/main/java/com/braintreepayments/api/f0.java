/*
 * Callbacks that carry three objects, bundled in one class: the constructor takes them (a, b, c)
 * and a kind, and each interface method casts them to the types its kind expects. Kinds:
 * - BooleanCallback.onToggled: 3 CallActivity's camera and microphone answer (a activity, b the
 *   participant ids, c the chat name): granted, the new group call opens, else the screen closes;
 *   15 the location permission of LocationProvider.getLocationUpdates (a provider, b the LatLng
 *   live data, c activity): granted, fused location updates start into the live data.
 * - ValueCallback.invoke: 5 SpeechAssistant's reminders of the asked day (a assistant, b context
 *   parameters, c the reply): the reply is spoken with the reminders, or nothing-found;
 *   7 NotificationAdapter's message of a group-message notification (a adapter, b notification,
 *   c holder): its text, or the picture text, is the row's description; 8 one loaded notification
 *   sorted for NotificationLoadListener (a group id -> message ids of unread group messages, b
 *   message ids of unread notifications to mark seen, c ids of seen notifications to delete); 12 the reminder of an
 *   edited medication (a view model, b medication, c the form's live data): the form gets the
 *   medication with its reminder and times; 14 SubscriptionReceiver's current user (a receiver,
 *   b context, c intent): a user still on the plan is told it is running out.
 * - ResultCallback2.onResult: 6 the stored message at a page cursor (a chat view model, b the
 *   page's response, c chat id): a stored message ends paging with a sync, else the next page is
 *   fetched; 13 the stored copy of a ride announced by the socket (a connection manager, b the
 *   ride, c application): the ride is stored when it is new or changed.
 * - Consumer.accept: 9 a reminder saved on the server (a view model, b reminder, c follow-up):
 *   the occurrences of the server's reply replace the task's rows and get their alarms (a
 *   deleted occurrence's alarm is cancelled), and the follow-up runs.
 * - OnCompleteListener.onComplete: 11 Google's silent sign-in (a sign-in view model, b activity,
 *   c the login listener): a fresh token signs in again, a failure reports -1.
 */
package com.braintreepayments.api;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.assistant.implementations.SpeechAssistant;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.notification_center.NotificationAdapter;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.apps.viewmodels.SocialSignInViewModel;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.CallDirections;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.LocationUpdateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;

public final class f0 implements BooleanCallback, ValueCallback, AppExecutors.ResultCallback2, Consumer, OnCompleteListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public f0(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void onToggled(boolean granted) {
        if (kind == 3) {
            CallActivity activity = (CallActivity) a;
            if (!granted) {
                activity.finish();
                return;
            }
            List<String> participants = (List<String>) b;
            DeepLinkRouter.navigateSafely(activity.getNavController(), CallDirections.newUnlimitedGroupCall(
                    null, participants.toArray(new String[0]), (String) c, false));
            return;
        }
        LocationProvider provider = (LocationProvider) a;
        MutableLiveData liveData = (MutableLiveData) b;
        BaseActivity activity = (BaseActivity) c;
        if (!granted) {
            liveData.postValue(null);
            return;
        }
        provider.fusedClient = LocationServices.getFusedLocationProviderClient(activity);
        provider.locationCallback = new LocationUpdateCallback(provider, activity, liveData);
        LocationRequest request = LocationRequest.create()
                .setInterval(10000L)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        provider.fusedClient.requestLocationUpdates(request, provider.locationCallback, Looper.getMainLooper());
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 5: {
                SpeechAssistant assistant = (SpeechAssistant) a;
                List<Reminder> reminders = (List<Reminder>) value;
                if (reminders == null || reminders.isEmpty()) {
                    assistant.reportNothingFound();
                    return;
                }
                assistant.transcript.appendLine("Found " + reminders.size() + " reminders");
                StringBuilder reply = new StringBuilder(c != null ? (String) c : "");
                for (Reminder reminder : reminders) {
                    reply.append(' ')
                            .append(DateUtils.formatTime(OscarApplication.getInstance(), new Date(reminder.getDate())))
                            .append(' ').append(reminder.getName()).append('.');
                }
                assistant.speak(reply.toString().trim());
                return;
            }
            case 7: {
                com.lanlenex.oscar.db.model.ConversationItem item = (com.lanlenex.oscar.db.model.ConversationItem) value;
                ChatItem message = item == null ? null : item.getChatItem();
                TextView text = ((NotificationAdapter.NotificationViewHolder) c).messageText;
                if (message == null) {
                    return;
                }
                if (message.getUrl() != null && message.getMessage() == null) {
                    text.setText(R.string.image_message_content);
                } else {
                    text.setText(message.getMessage());
                }
                return;
            }
            case 8: {
                NotificationModel model = (NotificationModel) value;
                if (model.isSeen()) {
                    ((List<String>) c).add(model.getId());
                    return;
                }
                ((List<String>) b).add(model.getRequestId());
                if (model.getType() != null && model.getType().startsWith("groupmessage") && model.getFromGroupId() != null) {
                    Map<String, List<String>> byGroup = (Map<String, List<String>>) a;
                    List<String> ids = byGroup.get(model.getFromGroupId());
                    if (ids == null) {
                        ids = new ArrayList<>();
                        byGroup.put(model.getFromGroupId(), ids);
                    }
                    ids.add(model.getRequestId());
                }
                return;
            }
            case 12: {
                MedicationViewModel viewModel = (MedicationViewModel) a;
                Medication medication = (Medication) b;
                Reminder reminder = (Reminder) value;
                if (reminder != null) {
                    medication.setReminders(Collections.singletonList(reminder));
                }
                viewModel.schedules = new ArrayList<>(medication.getTimes());
                viewModel.schedulesLiveData.setValue(viewModel.schedules);
                ((MutableLiveData) c).setValue(medication);
                return;
            }
            default: {
                // 14: the subscription alarm, three days before the paid or trial period ends.
                SubscriptionReceiver receiver = (SubscriptionReceiver) a;
                Context context = (Context) b;
                Intent intent = (Intent) c;
                FullUser user = (FullUser) value;
                if (user == null || user.getPaidUntil() == null) {
                    return;
                }
                String status = intent.getStringExtra("type") + user.getPaidUntil();
                if (status.equals(receiver.lastStatus)) {
                    return;
                }
                receiver.lastStatus = status;
                int message;
                if ("1".equals(intent.getStringExtra("type"))) {
                    message = R.string.trial_expired;
                } else if (user.getSubscriptionPlan() != null && user.getSubscriptionPlan().contains("year")) {
                    message = R.string.yearly_subscription_expired;
                } else {
                    message = R.string.monthly_subscription_expired;
                }
                PendingIntent open = PendingIntent.getActivity(context, 1251993,
                        NotificationBaseActivity.createMainIntent(context),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_notification")
                        .setContentTitle(context.getString(R.string.app_name_notification))
                        .setContentText(context.getString(message))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(message)))
                        .setContentIntent(open)
                        .setSmallIcon(2131231285)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131231354))
                        .setAutoCancel(true);
                Notification notification = builder.build();
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.notify(1251993, notification);
                }
            }
        }
    }

    @Override
    public void onResult(Object result) {
        if (kind == 6) {
            ChatViewModel viewModel = (ChatViewModel) a;
            String chatId = (String) c;
            if (result != null) {
                // The page reached messages stored before: the rest comes with a full sync.
                viewModel.requestGroupSync(chatId);
                return;
            }
            String cursor = ((GroupMessagesResponse) b).getCursor();
            ApiRepository api = viewModel.apiClient;
            api.applySchedulers(api.apiService.getGroupMessageList(api.userSession.getCookie(), chatId, cursor))
                    .subscribe(new ChatCallbacks(viewModel, chatId, 0), androidx.room.e.F);
            return;
        }
        Ride ride = (Ride) b;
        Ride stored = (Ride) result;
        if (stored != null && stored.equals(ride)) {
            return;
        }
        AppComponent component = (AppComponent) ((OscarApplication) c).appComponent;
        RideRepository rides = component.rideRepositoryProvider.get();
        component.appExecutorsProvider.get().diskIO.execute(() -> rides.insert(ride));
    }

    @Override
    public void accept(Object response) throws Throwable {
        ReminderViewModel viewModel = (ReminderViewModel) a;
        Reminder reminder = (Reminder) b;
        Runnable callback = (Runnable) c;
        viewModel.postBooleanEvent(false);
        if (reminder.isDeleted()) {
            viewModel.reminderRepository.scheduler.cancelAlarm(reminder, viewModel.getApplication());
        }
        // The reply holds the task's occurrences as the server stored them, under its id: they
        // take the place of the task's rows, so an edited one leaves no old row behind.
        List<Reminder> saved = com.lanlenex.oscar.mapper.JsonMapper.parseReminders(((okhttp3.ResponseBody) response).string(), reminder.getUserId());
        if (saved != null) {
            com.lanlenex.oscar.repositories.ReminderRepository repository = viewModel.reminderRepository;
            repository.executor3.diskIO.execute(() -> {
                if (reminder.getId() != null) repository.dao.deleteById(reminder.getId());
                repository.scheduleReminders(saved, viewModel.getApplication());
            });
        }
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void onComplete(Task task) {
        SocialSignInViewModel viewModel = (SocialSignInViewModel) a;
        BaseActivity activity = (BaseActivity) b;
        if (task.isSuccessful() && task.getResult() != null) {
            GoogleSignInAccount account = (GoogleSignInAccount) task.getResult();
            viewModel.googleIdToken = account.getIdToken();
            viewModel.accountName = activity.getString(R.string.google_account_name, account.getDisplayName());
            viewModel.accountManager.loginWithSocial(account.getIdToken(), "google", viewModel);
        } else {
            viewModel.onProgress(-1);
        }
    }
}
