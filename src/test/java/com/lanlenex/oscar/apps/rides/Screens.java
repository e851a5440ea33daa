/*
 * Test helper for the misc jobs' screens: the fragment MainActivity's navigation host shows now,
 * a sign-in on a device whose permission prompts were answered before, and a call to the stand-in server over HTTP with a session of the test's own.
 */
package com.lanlenex.oscar.apps.rides;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

public final class Screens {
    private Screens() {
    }

    /** The fragment the navigation host of ACTIVITY shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }


    /** Signs EMAIL in as AppStart does (the app's own log-in, with the project the server gives EMAIL). */
    public static void signIn(String email, String password) throws Exception {
        AppStart.signIn(email, password);
        // the prompts of the permissions the app asks for were answered on an earlier start
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        AppStart.settle();
    }

    /** Sends BODY (or a GET when null) to PATH at the stand-in server as EMAIL; returns "data". */
    public static JSONObject call(String email, String password, String path, JSONObject body) throws Exception {
        HttpURLConnection login = post("/api/v2/user/login", null, new JSONObject().put("email", email).put("password", password));
        String cookie = login.getHeaderField("Set-Cookie");
        HttpURLConnection connection = body == null ? open(path, cookie) : post(path, cookie, body);
        String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new JSONObject(reply).optJSONObject("data");
    }

    private static HttpURLConnection open(String path, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return connection;
    }

    private static HttpURLConnection post(String path, String cookie, JSONObject body) throws Exception {
        HttpURLConnection connection = open(path, cookie);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /** A ride planned by the taxi driver TOM for ANNA, starting in MINUTES, from the first station to the second. */
    public static JSONObject plan(int minutes) throws Exception {
        JSONArray stations = Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/stops", null).getJSONArray("stations");
        String at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
        JSONObject ride = new JSONObject().put("customer", new JSONObject().put("id", "u-anna"))
                .put("from", stations.get(0)).put("destination", stations.get(1)).put("plannedStartAt", at);
        return Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/create", new JSONObject().put("ride", ride)).getJSONObject("ride");
    }

    /** Row POSITION of the dashboard's list as its adapter draws it. */
    public static View row(TaxiDashboardFragment dashboard, int position) {
        RidesAdapter adapter = dashboard.ridesAdapter;
        RidesAdapter.BaseViewHolder holder = adapter.onCreateViewHolder(dashboard.ridesList, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Anna's browser or news app APP_ID as a tap on its home tile opens it (OscarWebViewActivity). */
    public static com.lanlenex.oscar.apps.BrowserFragment browser(String appId) throws Exception {
        androidx.fragment.app.FragmentActivity home = com.lanlenex.oscar.HomeScreen.annaWith(appId);
        com.lanlenex.oscar.HomeScreen.tapApp(home, appId);
        AppStart.settle();
        com.lanlenex.oscar.webview.OscarWebViewActivity web = (com.lanlenex.oscar.webview.OscarWebViewActivity)
                AppStart.start(shadowOf(home).getNextStartedActivity());
        AppStart.settle();
        return web.browserFragment;
    }

    /**
     * EMAIL's home on a device that can recognise speech (a recognition service) and speak, whose
     * microphone the user allowed.
     */
    public static MainActivity talkingHome(String email, String password) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo recognizer = new android.content.pm.ResolveInfo();
        recognizer.serviceInfo = new android.content.pm.ServiceInfo();
        recognizer.serviceInfo.packageName = "com.google.android.tts";
        recognizer.serviceInfo.name = "RecognitionService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(android.speech.RecognitionService.SERVICE_INTERFACE), recognizer);
        // ... and speak English
        org.robolectric.shadows.ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.ENGLISH);
        // (an assistant left by an earlier test's app in this JVM goes with it)
        com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController.instance = null;
        signIn(email, password);
        return (MainActivity) AppStart.launch();
    }

    /** Ida's voice assistant (her project's, assistant: wake word "hello oscar") as its home tile opens it. */
    public static com.lanlenex.oscar.apps.assistant.AssistantFragment assistant() throws Exception {
        MainActivity main = talkingHome("ida@oscar.test", "ida-pass");
        com.lanlenex.oscar.HomeScreen.tapApp(main, "assistant");
        AppStart.settle();
        return shown(main);
    }

    /**
     * The user says TEXT to the assistant's speech recognizer; returns what the assistant speaks
     * (null: nothing), once it has finished speaking.
     */
    public static String say(String text) throws Exception {
        android.speech.tts.TextToSpeech before = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        android.os.Bundle results = new android.os.Bundle();
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.Collections.singletonList(text)));
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // the parser asks Dialogflow on the app's disk-IO thread: a task queued behind it runs once it has answered
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        ((com.lanlenex.oscar.OscarApplication) RuntimeEnvironment.getApplication()).appComponent.appExecutorsProvider.get()
                .diskIO.execute(() -> answered.set(true));
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitFor(answered::get);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the speech engine starts, speaks and is done
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null || tts == before) {
            return null;
        }
        shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        AppStart.settle();
        String spoken = shadowOf(tts).getLastSpokenText();
        if (shadowOf(tts).getUtteranceProgressListener() != null) {
            shadowOf(tts).getUtteranceProgressListener().onDone("spoken");
            AppStart.settle();
        }
        return spoken;
    }

    /** Tom's rides tab, tapped on his tab bar (his project, taxi, has the rides and the current ride). */
    public static MainActivity dashboard() throws Exception {
        signIn("tom@oscar.test", "tom-pass");
        MainActivity main = (MainActivity) AppStart.launch();
        main.findViewById(R.id.bottom_navigation_material).findViewById(R.id.menu_rides).performClick();
        AppStart.settle();
        return main;
    }
}
