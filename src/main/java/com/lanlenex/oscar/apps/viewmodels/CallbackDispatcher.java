/*
 * One class serves several callbacks, picked by the kind given at construction and by which
 * interface method the caller uses: accept as an RxJava Consumer, onResult as an
 * AppExecutors.ResultCallback2, or invoke as a ValueCallback. target, extra and booleanExtra carry
 * the kind-specific context and are cast back on use, so each instance must be built with the
 * types its kind expects. ReminderViewModel uses kind 1 for fetched reminders and kind 2 for an
 * observed reminder in invoke. ContactViewModel uses kind 0 for the fetched user in onResult, and
 * kind 3 finishes a base URL change.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;
import android.app.ProgressDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher implements AppExecutors.ResultCallback2, Consumer, ValueCallback {

    public final int kind;
    public final boolean booleanExtra;

    public final Object target;
    public final Object extra;

    @Override
    public void accept(Object value) throws IOException {
        ResponseBody body;
        switch (this.kind) {
            case 1:
                body = (ResponseBody) value;
                ReminderViewModel viewModel = (ReminderViewModel) this.target;
                boolean show = this.booleanExtra;
                String userId = (String) this.extra;

                // booleanExtra is the caller's showLoading flag, so loading is turned off only
                // when fetchReminders turned it on.
                if (show) {
                    viewModel.postBooleanEvent(false);
                }
                // ResponseBody.string() consumes the stream, so all parsing below works on
                // rawData.
                String rawData = body.string();

                List<Reminder> reminders;
                Gson gson = JsonMapper.gson;
                reminders = new ArrayList<>();

                try {
                    JSONObject responseObject = new JSONObject(rawData);

                    // Expects an object like {"success":true,"data":{"schedules":[...]}}. Each
                    // schedule is parsed with extra as the user id and null results are skipped,
                    // so two schedules with one unparseable give a list of one. success false and
                    // malformed JSON both set reminders to null.
                    if (responseObject.getBoolean("success")) {
                        JSONObject data = responseObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("schedules");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject scheduleJson = array.getJSONObject(i);
                            Reminder reminder = JsonMapper.parseReminder(scheduleJson, userId);
                            if (reminder != null) {
                                reminders.add(reminder);
                            }
                        }
                    } else {
                        reminders = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reminders = null;
                }

                // An empty schedules array still gives an empty non-null list and takes the
                // repository path; only a null list is recorded to Crashlytics.
                if (reminders != null) {

                    ReminderRepository repository = viewModel.reminderRepository;
                    Application app = viewModel.getApplication();
                    Objects.requireNonNull(repository);
                    repository.executor3.diskIO.execute(new androidx.room.q(repository, app, reminders, 11));
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse reminders " + body));
                }

                break;
            case 3:
                body = (ResponseBody) value;
                ChangeBaseUrlActivity activity = (ChangeBaseUrlActivity) this.target;
                String url = (String) this.extra;
                boolean flag = this.booleanExtra;
                ProgressDialog progressDialog = activity.progressDialog;
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.appHelper.onRequestFinished(activity, true);
                // The API client is reset with the new url and flag only after the request
                // succeeded, using the activity's executor and repositories.
                activity.apiClient.reconfigure(activity.executor, activity.settingsRepository, activity.appUtils2, url, flag);
                break;
            default:
                AppHelper appHelper = (AppHelper) this.target;
                BaseActivity activity2 = (BaseActivity) this.extra;
                boolean showLoading = this.booleanExtra;
                // The error value is never inspected; this kind only ends the loading state for
                // the BaseActivity in extra, using booleanExtra.
                Throwable error = (Throwable) value;
                appHelper.onRequestFinished(activity2, showLoading);
                break;
        }

    }

    @Override
    public void onResult(Object value) {
        ContactViewModel viewModel = (ContactViewModel) this.target;
        boolean isAdmin = this.booleanExtra;
        LocalUserRepository repository = (LocalUserRepository) this.extra;
        FullUser user = (FullUser) value;
        // booleanExtra is written as the admin flag on both the cached contact and the fetched
        // user, so the screen updates before the save.
        viewModel.contact.setMyAdmin(isAdmin);
        viewModel.notifyPropertyChanged(0);

        user.setMyAdmin(isAdmin);
        // The user id is read on the calling thread, while the save itself runs on the disk IO
        // executor.
        String userId = viewModel.settings.getUserId();
        repository.executor.diskIO.execute(() -> {
            repository.saveUser(user, userId, false);
        });
    }

    @Override
    public void invoke(Object value) {
        ReminderViewModel viewModel = (ReminderViewModel) this.target;
        boolean done = this.booleanExtra;
        Runnable callback = (Runnable) this.extra;
        Reminder reminder = (Reminder) value;
        // A null reminder leaves everything untouched, and callback is never passed on.
        if (reminder != null) {
            // originalDate takes the current date, and generateFinalized runs only after done and
            // finishedAt are set, so it sees the new values.
            reminder.setOriginalDate(reminder.getDate());
            reminder.setDone(done);
            Date finishedAt;
            if (done) {
                finishedAt = new Date();
            } else {
                finishedAt = null;
            }

            reminder.setFinishedAt(finishedAt);
            reminder.generateFinalized();
            // The reminder is saved as an existing one (isNew false) through the update endpoint,
            // with callback handed on to saveReminder.
            viewModel.saveReminder(reminder, false, callback);

            BaseRepository repository = viewModel.reminderRepository;
            repository.executor.diskIO.execute(new androidx.fragment.app.strictmode.a(repository, reminder, 16));

        }

    }

    public CallbackDispatcher(BaseViewModel viewModel, boolean bool, Object extra, int id) {
        this.kind = id;
        this.target = viewModel;
        this.booleanExtra = bool;
        this.extra = extra;
    }

    public CallbackDispatcher(Object target, Object extra, boolean bool, int id) {
        this.kind = id;
        this.target = target;
        this.extra = extra;
        this.booleanExtra = bool;
    }
}
