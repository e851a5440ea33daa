/*
 * The profile (account settings, from the main screen's account tab): name, gender and a birthday
 * picked in the date dialog (shown as a date, not the wire text) are saved at the backend; a picked picture is cropped (or the crop left)
 * for the avatar; feedback reaches support (not when empty; an error when the server is gone);
 * log-out ends the session and returns to the onboarding screen.
 */
package com.lanlenex.oscar.apps.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanlenex.oscar.OnboardingActivity;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.SplashActivity;
import com.lanlenex.oscar.apps.CropImageFragment;
import com.lanlenex.oscar.apps.auth.PasswordRecoveryTest;
import com.lanlenex.oscar.apps.dialogs.AvatarPickerTest;
import com.lanlenex.oscar.apps.auth.Screens;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

// log-out last: its clearing of the device's tables may still run when the next test starts
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ProfileTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    public static AccountSettingsFragment openProfile(String email, String password) throws Exception {
        return (AccountSettingsFragment) openTab(email, password, main -> main.findViewById(R.id.menu_account).performClick());
    }

    /** Signs EMAIL in, starts the app and opens the main screen's TAB; returns its screen. */
    static Fragment openTab(String email, String password, java.util.function.Consumer<MainActivity> tab) throws Exception {
        AppStart.signIn(email, password);
        MainActivity main = (MainActivity) AppStart.launch();
        tab.accept(main);
        AppStart.settle();
        return Screens.current(main);
    }

    /** GET PATH at the stand-in server in a session of EMAIL. */
    public static JSONObject get(String path, String email, String password) throws Exception {
        AppStart.signIn(email, password);
        HttpURLConnection connection = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        connection.setRequestProperty("Cookie", org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("users", 0).getString("cookie", ""));
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void editedNameGenderAndBirthdayAreSaved() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        profile.firstName.setText("Cleopatra");
        profile.genderLayout.performClick();
        AppStart.settle();
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        genders.getListView().performItemClick(null, 1, 1);
        profile.birthdayInput.performClick();
        AppStart.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1950, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals("17 May 1950", profile.birthdayInput.getText().toString());
        profile.saveButton.performClick();
        AppStart.settle();

        JSONObject cleo = get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass").getJSONObject("data").getJSONObject("user");
        assertEquals("Cleopatra", cleo.getString("first"));
        assertEquals(2, cleo.getInt("gender"));
        assertTrue(cleo.getString("birthday"), cleo.getString("birthday").startsWith("1950-05-17"));
    }

    // the profile shows the cropped picture through ImageDecoder, which the legacy graphics lack
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void aPickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        File picture = new File(profile.getActivity().getCacheDir(), "picture.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageFragment crop = crop(profile, picture);
        // back from the crop screen leaves the profile as it was; picked again, the crop is kept
        crop.getView().findViewById(R.id.back).performClick();
        AppStart.settle();
        assertEquals(profile, Screens.current(profile.getActivity()));
        crop = crop(profile, picture);
        crop.getView().findViewById(R.id.ivDone).performClick();
        AppStart.settle();
        profile.saveButton.performClick();
        AppStart.settle();

        String avatarUrl = get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass").getJSONObject("data").getJSONObject("user").getString("avatarUrl");
        assertTrue(avatarUrl, avatarUrl.startsWith(AppStart.server.url + "/uploads/avatar/u-cleo/"));
    }

    /** Picks PICTURE as the profile's avatar; returns the crop screen it opens. */
    static CropImageFragment crop(AccountSettingsFragment profile, File picture) throws Exception {
        Intent picker = AvatarPickerTest.pick(profile, R.id.button_pick);
        shadowOf(profile.getActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppStart.settle();
        return (CropImageFragment) Screens.current(profile.getActivity());
    }

    @Test
    public void feedbackIsSentToSupportUnlessEmpty() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        profile.feedbackButton.performClick();
        AppStart.settle();
        android.view.View screen = Screens.current(profile.getActivity()).getView();
        screen.findViewById(R.id.button_send).performClick();
        AppStart.settle();
        assertEquals(0, PasswordRecoveryTest.mailsTo("support").length());
        ((EditText) screen.findViewById(R.id.feedback_message)).setText("Bigger letters, please!");
        screen.findViewById(R.id.button_send).performClick();
        AppStart.settle();
        JSONObject mail = PasswordRecoveryTest.mailsTo("support").getJSONObject(0);
        assertEquals("cleo@oscar.test", mail.getString("from"));
        assertEquals("Bigger letters, please!", java.net.URLDecoder.decode(mail.getString("message"), "UTF-8"));
        assertEquals(profile.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(profile, Screens.current(profile.getActivity()));

        // with the server gone the send fails with the unknown-error message, the form kept
        profile.feedbackButton.performClick();
        AppStart.settle();
        screen = Screens.current(profile.getActivity()).getView();
        ((EditText) screen.findViewById(R.id.feedback_message)).setText("Hello?");
        AppStart.server.close();
        screen.findViewById(R.id.button_send).performClick();
        AppStart.settle();
        assertEquals(profile.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertEquals(screen, Screens.current(profile.getActivity()).getView());
    }

    @Test
    public void logOutReturnsToTheOnboardingScreen() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        profile.logoutButton.performClick();
        AppStart.settle();
        Intent next = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OnboardingActivity.class, AppStart.launch().getClass());
    }
}
