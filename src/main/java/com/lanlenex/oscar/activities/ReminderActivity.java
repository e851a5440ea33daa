/*
 * Shows one reminder over the lock screen by passing the Reminder from the intent to a
 * ReminderAlertFragment added into the main container. ReminderAlarmReceiver.isRegistered is true
 * while this activity lives; onDestroy clears it along with the lock screen display.
 */
package com.lanlenex.oscar.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ReminderAlertFragment;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmReceiver;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.Reminder;

public class ReminderActivity extends BaseActivity {
    /**
     * The reminder travels as the parcelable extra named reminder, which onCreate reads back.
     */
    public static Intent createIntent(final Context context, final Reminder reminder) {
        final Intent intent = new Intent(context, ReminderActivity.class);
        intent.putExtra("reminder", reminder);
        return intent;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        final AppComponent component = (AppComponent) this.getOscarApplication().appComponent;
        this.preferencesHelper = component.userPreferencesProvider.get();
        this.imageHelper = component.appLauncherProvider.get();
        this.accountManager = component.accountManagerHelperProvider.get();
        this.appUtils = component.callErrorHandler();
        this.callManager = component.virtualCallStateProvider.get();
        this.appExecutors = component.appExecutorsProvider.get();
        this.eventBus = component.connectivityRepositoryProvider.get();
        this.appSettings = component.projectConfigHolderProvider.get();
        this.loginHelper = component.locationProviderProvider.get();
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_reminder);
        // Set on create and cleared in onDestroy, so the static flag follows this screen's
        // lifetime.
        ReminderAlarmReceiver.isRegistered = true;
        this.setShowOverLockScreen(true);
        // The reminder is passed on unchecked, so a missing extra gives the fragment a null
        // argument.
        final Reminder reminder = (Reminder) this.getIntent().getParcelableExtra("reminder");
        final ReminderAlertFragment reminderAlertFragment = new ReminderAlertFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("reminder", reminder);
        reminderAlertFragment.setArguments(arguments);
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The fragment is added with the tag and back stack name contact_dialog, so back first
        // pops the fragment rather than closing the activity.
        transaction.add(R.id.main_fragment, reminderAlertFragment, "contact_dialog");
        transaction.addToBackStack("contact_dialog");
        transaction.commit();
        this.applyScreenOrientation();
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate set before the base class tears down.
        this.setShowOverLockScreen(false);
        ReminderAlarmReceiver.isRegistered = false;
        super.onDestroy();
    }
}
