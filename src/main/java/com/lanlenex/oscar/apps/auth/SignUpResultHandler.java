/*
 * Handles the two asynchronous results of the account setup screen, both acting on the
 * SetupAccountFragment given at construction. accept runs on a sign-up response: it stores the
 * typed email and password in user preferences, logs sign-up analytics events and hands the
 * returned user, friends and favorites to the repository to sync. onResult takes a loaded user and
 * schedules a one-shot broadcast to SubscriptionReceiver three days before that user's paid-until
 * time.
 */
package com.lanlenex.oscar.apps.auth;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.u;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.oscar.util.UserPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class SignUpResultHandler implements io.reactivex.rxjava3.functions.Consumer, com.lanlenex.oscar.helper.executor.AppExecutors.ResultCallback2 {
    public final SetupAccountFragment fragment;

    public SignUpResultHandler(final SetupAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object result) {
        SetupAccountFragment fragment = this.fragment;
        // The response's data must be a LoginResponse; any other type throws ClassCastException at
        // the cast below.
        Response response = (Response) result;
        UserPreferences preferences = fragment.preferenceManager;
        String email = fragment.emailField.getText().toString();
        androidx.appcompat.a.putString(preferences.usersPrefs, "email", email);
        UserPreferences passwordPreferences = fragment.preferenceManager;
        String password = fragment.passwordField.getText().toString();
        // The password goes to the same prefs under "pass" through apply, which writes
        // asynchronously.
        passwordPreferences.usersPrefs.edit().putString("pass", password).apply();
        // Without an attached activity, analytics and user syncing are skipped, though the
        // credentials above are already stored.
        if (fragment.getActivity() != null) {
            Bundle signUpBundle = new Bundle();
            FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("sign_up", signUpBundle);
            Bundle signUpEmailBundle = new Bundle();
            FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("sign_up_email", signUpEmailBundle);
            // "sign_up" is logged twice: once with an empty bundle and once carrying
            // sign_up_method=email.
            Bundle methodBundle = u.bundleOf("sign_up_method", "email");
            FirebaseAnalytics.getInstance(fragment.getActivity()).logEvent("sign_up", methodBundle);
            LoginResponse loginResponse = (LoginResponse) response.getData();
            // null goes in as the first argument, and the callback object is built from the
            // fragment and this loginResponse.
            fragment.userRepository.syncUsers(null, loginResponse.getUser(), loginResponse.getFriends(),
                    loginResponse.getFavorites(), new androidx.room.b(fragment, loginResponse, 20));
        }
    }

    @Override
    public void onResult(Object loadedUser) {
        Fragment fragment = this.fragment;
        FullUser user = (FullUser) loadedUser;
        int i = SetupAccountFragment.INITIAL_VALUE;
        Objects.requireNonNull(fragment);
        // A null user schedules nothing.
        if (user != null) {
            String paidUntil = user.getPaidUntil();
            Locale locale = Locale.getDefault();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale);
            TimeZone timeZone = TimeZone.getTimeZone("gmt");
            simpleDateFormat.setTimeZone(timeZone);

            // Reminder time: three days before the subscription runs out
            long l = 0L;
            // If parsing fails, l stays 0 and that 0 is still passed as the trigger time below.
            try {
                Date date = simpleDateFormat.parse(paidUntil);
                date.getTime();
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // The time is parsed in GMT. For example, a paid-until ten days from now gives a
                // trigger seven days from now.
                instance.add(Calendar.DAY_OF_MONTH, -3);
                Date time2 = instance.getTime();
                l = time2.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Intent subscriptionIntent = new Intent(fragment.getActivity(), SubscriptionReceiver.class);
            subscriptionIntent.putExtra("type", "1");
            String subscription = "subscription";
            // The category takes part in Intent.filterEquals, which keeps this PendingIntent apart
            // from same-receiver intents without it. FLAG_ONE_SHOT lets the PendingIntent be sent
            // only once.
            subscriptionIntent.addCategory(subscription);
            Context context = fragment.getActivity();
            PendingIntent subscriptionPendingIntent = PendingIntent.getBroadcast(context, 1251993, subscriptionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            Object alarm = fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
            AlarmManager alarmManager = (AlarmManager) alarm;
            if(alarmManager != null) {
                long triggerAtMillis = l;
                // Type 0 is RTC_WAKEUP, so the trigger is wall-clock milliseconds and the alarm
                // wakes the device.
                alarmManager.setExact(0, triggerAtMillis, subscriptionPendingIntent);
            }
        }
    }
}
