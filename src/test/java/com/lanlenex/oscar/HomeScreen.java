/*
 * Test helper for the home screen tests: starts the app as a signed-in user, answers the system's
 * permission prompts as a user allowing them, waits for what the server's answers bring, finds the
 * home's fragments and reads the text a view shows.
 */
package com.lanlenex.oscar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

public final class HomeScreen {
    private HomeScreen() {
    }

    /** Signs the user in, starts the app and allows what it asks for; returns the last screen. */
    public static FragmentActivity start(String email, String password) throws Exception {
        AppStart.signIn(email, password);
        FragmentActivity activity = (FragmentActivity) AppStart.launch();
        allowPermissions(activity);
        return activity;
    }

    /** Answers each permission prompt the activity shows, one after the other, with "allow". */
    public static void allowPermissions(Activity activity) throws InterruptedException {
        ShadowActivity.PermissionsRequest request, answered = null;
        while ((request = shadowOf(activity).getLastRequestedPermission()) != null && request != answered) {
            answered = request;
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            AppStart.settle();
        }
    }

    /** Lets the app run until the condition holds (at most about a minute, for a machine under load). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            AppStart.settle();
        }
        return condition.getAsBoolean();
    }

    /** A condition read from the server; a call that fails fails the test. */
    public interface ServerCheck {
        boolean holds() throws Exception;
    }

    /** Lets the app run until the server holds what CHECK asks (at most about a minute). */
    public static boolean waitForServer(ServerCheck check) throws InterruptedException {
        return waitFor(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The screen the main navigation shows now. */
    public static Fragment screen(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static AppsFragment appsGrid(FragmentActivity activity) {
        return (AppsFragment) screen(activity).getChildFragmentManager().findFragmentByTag("apps_fragment");
    }

    /** Anna, whose carer Ben gave her the apps of these ids, on her home. */
    public static FragmentActivity annaWith(String... appIds) throws Exception {
        setApps("ben@oscar.test", "ben-pass", "u-anna", appIds);
        return start("anna@oscar.test", "anna-pass");
    }

    /** As a carer (EMAIL, PASSWORD) does at the server: gives USER_ID the apps of these ids. */
    public static void setApps(String email, String password, String userId, String... appIds) throws Exception {
        String cookie = login(email, password);
        call("POST", "/api/v2/apps/" + userId + "/set", cookie, new JSONObject().put("apps", new JSONArray(appIds))).getResponseCode();
    }

    /** Signs EMAIL in at the server, as another device would; returns the session's cookie. */
    public static String login(String email, String password) throws Exception {
        return call("POST", "/api/v2/user/login", null, new JSONObject().put("email", email).put("password", password))
                .getHeaderField("Set-Cookie");
    }

    /** The view holder of the list's row at POSITION, scrolled into view. */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** An HTTP call to the stand-in server, with a JSON body. */
    public static HttpURLConnection call(String method, String path, String cookie, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    /** The JSON the server answered. */
    public static JSONObject json(HttpURLConnection connection) throws Exception {
        return new JSONObject(new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Taps the home grid's tile of the app with this id. */
    public static void tapApp(FragmentActivity activity, String appId) {
        try {
            // the grid shows the apps once the server's answer reached the local database
            waitFor(() -> screen(activity) != null && appsGrid(activity) != null && appsGrid(activity).appsAdapter != null && appsGrid(activity).appsAdapter.apps != null
                    && appsGrid(activity).appsAdapter.apps.stream().anyMatch(app -> appId.equals(app.getId())));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppsFragment grid = appsGrid(activity);
        for (int i = 0; i < grid.appsAdapter.apps.size(); i++) {
            if (appId.equals(grid.appsAdapter.apps.get(i).getId())) {
                grid.recyclerView.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                grid.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no app " + appId + " in the grid " + grid.appsAdapter.apps);
    }

    /** EMAIL's contact list, with the row named NAME tapped: its detail screen. */
    public static com.lanlenex.oscar.apps.contacts.ContactDetailFragment openContact(String email, String password, String name) throws Exception {
        setApps("ben@oscar.test", "ben-pass", "u-anna", "calls");
        setApps("ben@oscar.test", "ben-pass", "u-ben", "calls");
        FragmentActivity activity = start(email, password);
        tapApp(activity, "calls");
        return tapContact((com.lanlenex.oscar.apps.ContactListFragment) screen(activity), name);
    }

    /** The detail screen of the contact list's row named NAME. */
    public static com.lanlenex.oscar.apps.contacts.ContactDetailFragment tapContact(com.lanlenex.oscar.apps.ContactListFragment list, String name) throws Exception {
        FragmentActivity activity = list.getActivity();
        waitFor(() -> list.contactAdapter.getCurrentList().stream().anyMatch(item -> name.equals(((com.lanlenex.oscar.db.model.ContactItem) item).getName())));
        java.util.List<?> items = list.contactAdapter.getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((com.lanlenex.oscar.db.model.ContactItem) items.get(i)).getName())) {
                row(list.contactList, i).itemView.performClick();
                ShadowLooper.idleMainLooper();
                return (com.lanlenex.oscar.apps.contacts.ContactDetailFragment) screen(activity);
            }
        }
        throw new AssertionError("no " + name + " in " + items);
    }

    /** Every text the view and its children show, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
