/*
 * Delivers an appointment alert in one of two ways, depending on whether the app is in the
 * foreground. In the foreground, the six string extras (time, user, description, duration, avatar,
 * id) are forwarded unchanged in a local "appointmentdialogIntent" broadcast. Otherwise a
 * high-priority notification is posted, and tapping it opens NotificationBaseActivity with the
 * same extras.
 */
package com.lanlenex.oscar.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;

public class AppointmentsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (OscarApplication.isAppInForeground()) {
            Intent dialogIntent = new Intent("appointmentdialogIntent");
            dialogIntent.putExtra("time", intent.getStringExtra("time"));
            dialogIntent.putExtra("user", intent.getStringExtra("user"));
            dialogIntent.putExtra("description", intent.getStringExtra("description"));
            dialogIntent.putExtra("duration", intent.getStringExtra("duration"));
            dialogIntent.putExtra("avatar", intent.getStringExtra("avatar"));
            dialogIntent.putExtra("id", intent.getStringExtra("id"));
            LocalBroadcastManager.getInstance(context).sendBroadcast(dialogIntent);
        } else {
            PendingIntent pendingIntent;
            Intent onClickIntent = new Intent(context, NotificationBaseActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TASK also
            // removes any activities already in that task.
            onClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // A timestamp action makes each intent compare unequal to earlier ones. getActivity
            // therefore creates a fresh PendingIntent instead of matching one left by a previous
            // appointment.
            onClickIntent.setAction(Long.toString(System.currentTimeMillis()));
            onClickIntent.putExtra("time", intent.getStringExtra("time"));
            onClickIntent.putExtra("user", intent.getStringExtra("user"));
            onClickIntent.putExtra("description", intent.getStringExtra("description"));
            onClickIntent.putExtra("duration", intent.getStringExtra("duration"));
            onClickIntent.putExtra("avatar", intent.getStringExtra("avatar"));
            onClickIntent.putExtra("id", intent.getStringExtra("id"));
            // The same fixed value is the request code and the notification id, so each new
            // appointment notification replaces the previous one rather than stacking.
            int id = 488871738;
            pendingIntent = PendingIntent.getActivity(context, id, onClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Oscar_notification");
            mBuilder.setContentTitle(context.getString(R.string.appointment_near) + "\n " + intent.getStringExtra("user"));
            mBuilder.setContentText(context.getString(R.string.description) + ": " + intent.getStringExtra("description") + "\n" + context.getString(R.string.duration) + ": " + intent.getStringExtra("duration"));
            mBuilder.setContentIntent(pendingIntent);
            // Default sound, vibration and lights.
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setSmallIcon(2131231285);
            // The notification is dismissed once it is tapped.
            mBuilder.setAutoCancel(true);
            Notification building = mBuilder.build();
            final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(id, building);
        }
    }
}
