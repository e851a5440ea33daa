/*
 * Brings the app to the front only when the session's keep-in-foreground setting is on; otherwise
 * it does nothing. It first wakes the screen, then launches SplashActivity.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.SplashActivity;
import com.lanlenex.oscar.di.AppComponent;

public class NewVersionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        if (component.projectConfigHolderProvider.get().getConfig().isKeepAppInForeground()) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null)
                powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.lanlenex:oscar_wakelock_notification").acquire(5000);
            Intent i = new Intent(context, SplashActivity.class);
            // This flag is required because the receiver's context is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
