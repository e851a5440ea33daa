/*
 * Runs one of several startup or lifecycle actions chosen by the kind number given to the
 * constructor, and the shared static instances each fix one kind. Kind 0 marks the application as
 * in the background and sends status 2 over the application's socket connection when there is one.
 * It also refreshes the shared start time once more than 2000 ms have passed since it. Kind 1
 * releases the assistant dialog controller unless the application's current activity is the main
 * activity.
 */
package com.lanlenex.oscar;

import android.net.Uri;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.util.ChatImageLoader;

public final class AppStartupTask implements Runnable {
    /**
     * Behaviour follows only the number passed in, not the constant's name; for example
     * CONNECT_SOCKET runs kind 0.
     */
    public static final AppStartupTask CHECK_ASSISTANT = new AppStartupTask(1);
    public static final AppStartupTask CONNECT_SOCKET = new AppStartupTask(0);
    public static final AppStartupTask LOAD_GROUP_CHAT_URI = new AppStartupTask(2);
    public static final AppStartupTask LOG_CONTACT_COUNT = new AppStartupTask(5);
    public static final AppStartupTask SKIP_FOUR = new AppStartupTask(4);
    public static final AppStartupTask SKIP_THREE = new AppStartupTask(3);
    public final int kind;

    public AppStartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Set before the connection check, so the background flag holds even when no
                // socket connection exists.
                OscarApplication.appInBackground = true;
                SocketApi socketConnection = com.lanlenex.oscar.OscarApplication.getInstance().socketConnection;
                if (socketConnection != null) {
                    boolean debug = OscarApplication.debugMode;
                    socketConnection.sendStatus(2);
                } else {
                    com.facebook.appevents.ml.h.logError("Socket connection is null");
                }
                long currentTime = System.currentTimeMillis();
                long lastTime = OscarApplication.startTime;
                // Refreshes the start time only after the 2000 ms gap. With a start of 10000, a
                // time of 11500 keeps it and 12500 resets it. The new value comes from a second
                // clock read, so it can be slightly later than currentTime.
                if (currentTime - lastTime > 2000) {
                    OscarApplication.startTime = System.currentTimeMillis();
                }
                break;
            }
            case 1: {
                String[] permissions = BaseActivity.REQUIRED_PERMISSIONS;
                boolean debug = OscarApplication.debugMode;
                OscarApplication application = com.lanlenex.oscar.OscarApplication.getInstance();
                // The null check covers getInstance returning null; the controller is released
                // only when the current activity is not MainActivity.
                if (application != null && !(application.currentActivity instanceof MainActivity)) {
                    AssistantDialogController.release();
                }
                break;
            }
            case 2: {
                Uri uri = GroupChatFragment.APP_OPEN_URI;
                break;
            }
            case 3:
            case 4:
                break;
            default: {
                int flags = ChatImageLoader.DEFAULT_FLAGS;
                break;
            }
        }
    }
}
