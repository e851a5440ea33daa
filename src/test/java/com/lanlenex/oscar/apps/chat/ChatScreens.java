/*
 * Test helper for the chat, notification centre and gallery tests: the app started as a device
 * starts it with a user signed in, an app opened by its tile on the home grid, the fragment
 * shown there, and calls to the stand-in server as another user.
 */
package com.lanlenex.oscar.apps.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

public final class ChatScreens {
    private ChatScreens() {
    }

    /** Anna signed in, the app started, MainActivity returned; the app's permissions granted before. */
    public static MainActivity start() throws Exception {
        return start("anna@oscar.test", "anna-pass");
    }

    /** The user of EMAIL signed in, the app started, MainActivity returned; the app's permissions granted before. */
    public static MainActivity start(String email, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS);
        AppStart.signIn(email, password);
        MainActivity main = (MainActivity) AppStart.launch();
        // The home screen's contacts prompt is left open by the system; these jobs don't answer it.
        main.pendingPermissionRequest = null;
        main.permissionQueue.clear();
        return main;
    }

    /** Taps the home grid's tile of the app APP_ID; returns its screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(MainActivity activity, String appId) throws Exception {
        com.lanlenex.oscar.HomeScreen.tapApp(activity, appId);
        return (T) settled(activity);
    }

    /** The fragment shown once the app has settled, with the views laid out. */
    public static Fragment settled(MainActivity activity) throws Exception {
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppStart.settle();
        return shown(activity);
    }

    /** The fragment shown once the app has settled and shows a TYPE, which a busy machine may take a while to load. */
    public static <T extends Fragment> T settled(MainActivity activity, Class<T> type) throws Exception {
        settled(activity);
        com.lanlenex.oscar.HomeScreen.waitFor(() -> type.isInstance(shown(activity)));
        return type.cast(shown(activity));
    }

    /** Taps the chat list's row that shows NAME; returns the chat it opens. */
    public static GroupChatFragment tapChat(MainActivity main, com.lanlenex.oscar.apps.ConversationListFragment list, String name) throws Exception {
        com.lanlenex.oscar.HomeScreen.waitFor(() -> list.conversationAdapter.items.stream().anyMatch(chat -> name.equals(chat.getName())));
        for (int i = 0; i < list.conversationAdapter.getItemCount(); i++) {
            com.lanlenex.oscar.adapters.ConversationsAdapter.ConversationViewHolder row =
                    (com.lanlenex.oscar.adapters.ConversationsAdapter.ConversationViewHolder) com.lanlenex.oscar.HomeScreen.row(list.conversationList, i);
            if (name.equals(row.addressText.getText().toString())) {
                String groupId = list.conversationAdapter.items.get(i).getGroupId();
                row.itemView.performClick();
                GroupChatFragment chat = settled(main, GroupChatFragment.class);
                // the chat (title, members) comes from the local database on another thread
                com.lanlenex.oscar.HomeScreen.waitFor(() -> chat.viewModel.groupChat != null && groupId.equals(chat.viewModel.groupChat.getId()));
                return chat;
            }
        }
        throw new AssertionError("no chat " + name + " in the list");
    }

    /** A group chat of the user of COOKIE with MEMBERS (user ids), named NAME; returns its id. */
    public static String group(String cookie, String name, String... members) throws Exception {
        JSONArray participants = new JSONArray();
        for (String member : members) {
            participants.put(new JSONObject().put("user", member));
        }
        return ((JSONObject) call("POST", "/api/v2/chat/group/create", cookie,
                new JSONObject().put("name", name).put("participants", participants))).getString("id");
    }

    /** A photo sent to the group by the user of COOKIE, as the app sends one (upload URL, upload, message); returns its URL. */
    public static String sendPhoto(String cookie, String groupId) throws Exception {
        String url = ((JSONObject) call("GET", "/api/v2/picture/url?chatGroupId=" + groupId, cookie, null)).getString("url");
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        try (OutputStream out = put.getOutputStream()) {
            out.write(jpeg.toByteArray());
        }
        put.getResponseCode();
        send(cookie, groupId, url);
        return url;
    }

    public static void send(String cookie, String groupId, String text) throws Exception {
        call("POST", "/api/v2/chat/group/" + groupId + "/message/create", cookie, new JSONObject().put("message", text));
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The session cookie of EMAIL at the stand-in server. */
    public static String login(String email, String password) throws Exception {
        HttpURLConnection c = request("POST", "/api/v2/user/login", null,
                new JSONObject().put("email", email).put("password", password));
        c.getResponseCode();
        return c.getHeaderField("Set-Cookie").split(";")[0];
    }

    /** Calls PATH with COOKIE and BODY (null for none) and returns the reply's data. */
    public static Object call(String method, String path, String cookie, JSONObject body) throws Exception {
        HttpURLConnection c = request(method, path, cookie, body);
        String reply = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")
                .useDelimiter("\\A").next();
        return new JSONObject(reply).opt("data");
    }

    private static HttpURLConnection request(String method, String path, String cookie, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** Chooses BUTTON (take a photo or pick one) in CHAT's picture dialog; returns the intent the app started for its answer. */
    public static android.content.Intent photoSource(MainActivity main, GroupChatFragment chat, int button) throws Exception {
        chat.sendImageButton.performClick();
        AppStart.settle();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) chat.getParentFragmentManager().findFragmentByTag("dialogpicker");
        picker.getDialog().findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /**
     * Plays the camera for a photo sent from CHAT: "Take photo" chosen in its picture dialog, a WIDTH x
     * HEIGHT picture written to the file the capture intent names; returns that intent (null when no camera was started).
     */
    public static android.content.Intent cameraPhoto(MainActivity main, GroupChatFragment chat, int width, int height) throws Exception {
        android.content.Intent capture = photoSource(main, chat, R.id.button_capture);
        if (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
            return null;
        }
        try (OutputStream out = main.getContentResolver().openOutputStream(capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return capture;
    }

    /** The app's requests to PATH from now on, as its HTTP log (OkHttp's logger) names them. */
    public static java.util.List<String> requestsTo(String path) {
        java.util.List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").addHandler(new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord record) {
                if (record.getMessage().startsWith("--> ") && record.getMessage().contains(path)) {
                    seen.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return seen;
    }
}
