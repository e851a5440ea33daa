/*
 * Callbacks that carry three objects, bundled in one class: the constructor takes them (a, b, c)
 * and a kind; the three-argument constructor is a socket emission. Kinds:
 * - ValueCallback.invoke: 2 a stored chat message waiting for the screen (a activity, b the
 *   pending task, c message): once the activity can show it, the message is shown as an in-app
 *   notification and the task is dropped; 11 the stored copy of one side of a new friendship
 *   (a ConnectionManager, b the other side's JSON, c user id): a user kept on this device stores
 *   the new friend under its id; emission (a user id, b URL, c acknowledgement): the value goes out
 *   on the given socket with the acknowledgement (SocketApi.emitWithAck).
 * - Function.apply: 4 the uploaded chat picture (a GroupChatFragment, b group chat, c pending
 *   image): the picture message is created in the chat, naming the uploaded address.
 * - Consumer.accept: 5 the avatar upload address (a AccountSettingsFragment, b picked URI, c user
 *   id): the picture is put there, then the server is told, which AvatarCallback handles; 9 the
 *   awaited observable of CallNotificationAction emitted (a ExecutorWrapper, b task, c completable
 *   emitter): the task runs on the disk executor and completes the emitter; 12 the old session's
 *   logout failed on a device login push (a AppHelper, b context, c response): the login goes on
 *   as after a logout (DeviceLoginHandler).
 * - Runnable.run: 8 GroupChatFragment's picture button, after the permissions (a fragment, b group
 *   id, c type): the picker of the picture's source opens; as the permission request's
 *   BooleanCallback, onToggled runs it once camera and audio are granted.
 * - ResultCallback2.onResult: 10 the stored copy of a reminder pushed by the socket (a
 *   ConnectionManager, b reminder, c the pushed list): the stored copy's alarm is cancelled, and the
 *   pushed reminder stored and its alarm set.
 */
package com.braintreepayments.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.AvatarCallback;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ExecutorWrapper;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.AvatarUploadURLResponse;
import com.lanlenex.oscar.model.remote.DeviceLoginResponse;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.remote.MessagePayload;
import com.lanlenex.oscar.model.remote.PictureRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.DeviceLoginHandler;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Collections;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.socket.client.Ack;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class w1 implements ValueCallback, Function, Consumer, Runnable, BooleanCallback, AppExecutors.ResultCallback2 {
    /** Kind of the three-argument constructor. */
    public static final int EMIT = -1;

    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public w1(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    public w1(String userId, String value, Ack ack) {
        this(userId, value, ack, EMIT);
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case EMIT:
                ((SocketApi) value).emitWithAck((String) a, (String) b, (Ack) c);
                return;
            case 2: {
                NotificationBaseActivity activity = (NotificationBaseActivity) a;
                PendingTask task = (PendingTask) b;
                GroupChatMessage message = (GroupChatMessage) c;
                if (value != null) {
                    Bundle extras = new Bundle();
                    extras.putInt("type", 1);
                    extras.putString("userId", message.getSender());
                    extras.putString("name", ((GroupChat) value).getName());
                    extras.putString("time", message.getCreatedAt());
                    extras.putString("id", message.getGroupId());
                    extras.putString("message", message.getMessage());
                    activity.showInAppNotification(extras);
                }
                activity.appExecutors.diskIO.execute(() -> activity.cacheRepository.deleteById(task.getId()));
                return;
            }
            default: {
                // 11: only users kept on this device get the new friend stored under them.
                if (value != null) {
                    ((ConnectionManager) a).userRepository.saveUserJson((JSONObject) b, (String) c);
                }
            }
        }
    }

    @Override
    public Object apply(Object uploaded) {
        GroupChatFragment fragment = (GroupChatFragment) a;
        GroupChat chat = (GroupChat) b;
        MessagePayload payload = new MessagePayload();
        payload.setMessage(((PictureRequest) uploaded).getFilename());
        ApiRepository api = fragment.apiService;
        return api.applySchedulers(api.apiService.createMessage(api.userSession.getCookie(), chat.getId(), payload));
    }

    @Override
    public void accept(Object value) throws Exception {
        switch (kind) {
            case 5: {
                AccountSettingsFragment fragment = (AccountSettingsFragment) a;
                String userId = (String) c;
                String uploadUrl = ((AvatarUploadURLResponse) ((Response) value).getData()).getUploadUrl();
                byte[] bytes;
                try (InputStream in = fragment.getActivity().getContentResolver().openInputStream((Uri) b)) {
                    bytes = readAll(in);
                }
                ApiRepository api = fragment.apiService;
                fragment.disposable = api.applySchedulers(api.apiService.uploadPicture(uploadUrl, RequestBody.create(MediaType.parse("image/*"), bytes))
                                .flatMap(body -> api.apiService.postAvatarUpdated(api.userSession.getCookie(), userId)))
                        .subscribe(new AvatarCallback(fragment, 1), new AvatarCallback(fragment, 3));
                return;
            }
            case 9: {
                ExecutorWrapper executors = (ExecutorWrapper) a;
                executors.executor.diskIO.execute(new androidx.fragment.app.strictmode.a(b, c, 11));
                return;
            }
            default:
                new DeviceLoginHandler((AppHelper) a, (Context) b, (DeviceLoginResponse) c).accept(value);
        }
    }

    @Override
    public void run() {
        // The chat picture's source is picked in the dialog; its answer comes back to the fragment's
        // onActivityResult (request code 15) with the group id and the type.
        GroupChatFragment fragment = (GroupChatFragment) a;
        com.lanlenex.oscar.apps.dialogs.AvatarPickerDialog dialog = new com.lanlenex.oscar.apps.dialogs.AvatarPickerDialog();
        Bundle args = new Bundle();
        args.putString("user_id_arg", (String) b);
        args.putString("type_arg", (String) c);
        dialog.setArguments(args);
        dialog.setTargetFragment(fragment, 15);
        dialog.show(fragment.getParentFragmentManager(), "dialogpicker");
    }

    @Override
    public void onToggled(boolean granted) {
        if (granted) {
            run();
        }
    }

    @Override
    public void onResult(Object stored) {
        ConnectionManager manager = (ConnectionManager) a;
        // the stored occurrence's alarm is cancelled before the pushed one is stored and scheduled
        if (stored != null) {
            manager.reminderManager.cancelAlarm((Reminder) stored, manager.context);
        }
        manager.callRepository.scheduleReminders(Collections.singletonList((Reminder) b), manager.context);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
