/*
 * Turns a delivered list of NotificationReceiver.UserCommunication entries into one local
 * notification. It picks an entry at random and chooses a notification type from that entry's
 * isActive flag. It then fills the shared Intent with extras, builds the notification from the
 * signed-in user's stored JSON and avatar, and hands the result to
 * NotificationReceiver.showNotification. The receiver, Intent and Context are fixed at
 * construction and reused on every change, so extras put on the Intent stay on it between calls.
 */
package com.lanlenex.oscar.receivers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationPostObserver implements Observer {
    public final NotificationReceiver notificationReceiver;
    public final Intent intent;
    public final Context context;

    public NotificationPostObserver(final NotificationReceiver notificationReceiver, final Intent intent, final Context context) {
        this.notificationReceiver = notificationReceiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void onChanged(final Object o) {
        final NotificationReceiver notificationReceiver = this.notificationReceiver;
        final Intent intent = this.intent;
        final Context context = this.context;
        // The observed value is cast to a raw List; a null list skips everything, including
        // showNotification.
        final List list = (List) o;
        final int default_ID = NotificationReceiver.DEFAULT_ID;
        Objects.requireNonNull(notificationReceiver);
        int type = 0;
        if (list != null) {
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final NotificationReceiver.UserCommunication communication = (NotificationReceiver.UserCommunication) iterator.next();
                Objects.requireNonNull(communication);
                if (!communication.isActive) {
                    iterator.remove();
                }
            }
            // Nothing is shown when the list is empty at this point.
            if (list.size() == 0) {
                return;
            }
            // Shuffling makes list.get(0) a random entry; its userId goes into the "id" extra and
            // its isActive flag decides the type.
            Collections.shuffle(list);
            final String userId = ((NotificationReceiver.UserCommunication) list.get(0)).userId;
            final NotificationReceiver.UserCommunication userCommunication = (NotificationReceiver.UserCommunication) list.get(0);
            Objects.requireNonNull(userCommunication);
            final ArrayList notificationTypes = new ArrayList(3);
            // Only an active entry adds type 3. Otherwise the list stays empty, type remains 0,
            // and the switch's default returns before showNotification is reached.
            if (userCommunication.isActive) {
                notificationTypes.add(3);
            }
            Collections.shuffle(notificationTypes);
            if (notificationTypes.size() != 0) {
                type = (Integer) notificationTypes.get(0);
            }
            intent.putExtra("id", userId);
            Notification notification;
            try {
                // Any JSONException lands in the catch below, whether it comes from parsing the
                // stored user JSON or from a missing "avatarUrl", "first" or "last" key.
                final JSONObject jsonObject = new JSONObject(notificationReceiver.sessionManager.getUserJson());
                Bitmap bitmap;
                if ((bitmap = ImageLoader.getInstance().loadImageSync(jsonObject.getString("avatarUrl"))) == null) {
                    // The bundled oscar_icon replaces the avatar when ImageLoader returns null.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.oscar_icon);
                }
                // Downscale factor so the large icon is about 128 px high
                int height = bitmap.getHeight() / 128;
                // Integer division gives 0 for any image under 128 px high, e.g. 100 / 128;
                // forcing 1 keeps the scale step from dividing by zero and leaves such images at
                // full size. A 512 px image gives 4, so it is scaled to width / 4 by 128.
                if (height == 0) {
                    height = 1;
                }
                // Each case sets a different "what" extra ("c", "p" or "m") and a different text
                // from resources, then builds the notification the same way. Case 1 also adds the
                // user's avatar URL as "avatar".
                switch (type) {
                    default: {
                        return;
                    }
                    case 3: {
                        intent.putExtra("what", "c");
                        // The PendingIntent is created after the extras are set, so it carries
                        // them.
                        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 136555713, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_notification");
                        // First and last name from the stored user JSON, joined by a space.
                        builder.setContentTitle(jsonObject.getString("first") + " " + jsonObject.getString("last"));
                        builder.setContentText(context.getString(R.string.no_call_notification));
                        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(context.getString(R.string.no_call_notification));
                        builder.setStyle(style);
                        builder.setContentIntent(pendingIntent);
                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                        builder.setLights(Color.GREEN, 500, 500);
                        builder.setSmallIcon(2131231285);
                        // Both dimensions are divided by the same factor, which keeps the aspect
                        // ratio.
                        builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / height, bitmap.getHeight() / height, true));
                        builder.setAutoCancel(true);
                        notification = builder.build();
                        break;
                    }
                    case 2: {
                        intent.putExtra("what", "p");
                        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 136555713, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_notification");
                        builder.setContentTitle(jsonObject.getString("first") + " " + jsonObject.getString("last"));
                        builder.setContentText(context.getString(R.string.no_picture_notification));
                        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(context.getString(R.string.no_picture_notification));
                        builder.setStyle(style);
                        builder.setContentIntent(pendingIntent);
                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                        builder.setLights(Color.GREEN, 500, 500);
                        builder.setSmallIcon(2131231285);
                        builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / height, bitmap.getHeight() / height, true));
                        builder.setAutoCancel(true);
                        notification = builder.build();
                        break;
                    }
                    case 1: {
                        intent.putExtra("what", "m");
                        intent.putExtra("avatar", jsonObject.getString("avatarUrl"));
                        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 136555713, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_notification");
                        builder.setContentTitle(jsonObject.getString("first") + " " + jsonObject.getString("last"));
                        builder.setContentText(context.getString(R.string.no_message_notification));
                        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(context.getString(R.string.no_message_notification));
                        builder.setStyle(style);
                        builder.setContentIntent(pendingIntent);
                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
                        builder.setLights(Color.GREEN, 500, 500);
                        builder.setSmallIcon(2131231285);
                        builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / height, bitmap.getHeight() / height, true));
                        builder.setAutoCancel(true);
                        notification = builder.build();
                        break;
                    }
                }

            } catch (final JSONException ex) {
                ex.printStackTrace();
                ex.getLocalizedMessage();
                notification = null;
            }
            notificationReceiver.showNotification(context, notification);
        }
    }
}
