/*
 * Reports a photo error while the app is in the background by opening NotificationBaseActivity
 * directly, not by posting a notification. The three string lists, the optional id and the "emit"
 * extra are copied over, and the MIME type "picture_error" is set on the launching intent. In the
 * foreground no activity is started.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.OscarApplication;

public class PhotosErrorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (OscarApplication.isAppInForeground()) {
            if (intent.hasExtra("list")) {
                String id = intent.getStringExtra("id");
            }
        } else {
            Intent onClickIntent = new Intent(context, NotificationBaseActivity.class);
            onClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // These lists are copied without a presence check, so an absent list is written as a
            // null value. Only id is guarded by hasExtra.
            onClickIntent.putStringArrayListExtra("list", intent.getStringArrayListExtra("list"));
            onClickIntent.putStringArrayListExtra("list2", intent.getStringArrayListExtra("list2"));
            onClickIntent.putStringArrayListExtra("list3", intent.getStringArrayListExtra("list3"));
            if (intent.hasExtra("id")) {
                onClickIntent.putExtra("id", intent.getStringExtra("id"));
            }
            onClickIntent.putExtra("emit", intent.getStringExtra("emit"));
            onClickIntent.setType("picture_error");
            context.startActivity(onClickIntent);
        }
    }
}
