/*
 * The profile (account settings, from the main screen's account tab): name, gender and a birthday
 * picked in the date dialog (shown as a date, not the wire text) are saved at the backend, save after save; a picked picture is cropped (or the crop left)
 * for the avatar; feedback reaches support (not when empty; an error when the server is gone);
 * log-out ends the session and returns to the onboarding screen; opened from the settings menu,
 * an edited profile's Back says Cancel and leaves without saving.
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

import com.lanlenex.oscar.HomeScreen;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

// the saves after a log-out: the logged-out screen of that test (cleared tables) hears none of them
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ProfileTest {
    @After
    public void stopServer() throws Exception {
        Screens.end();
    }

    public static AccountSettingsFragment openProfile(String email, String password) throws Exception {
        AccountSettingsFragment profile = (AccountSettingsFragment) openTab(email, password, main -> main.findViewById(R.id.menu_account).performClick());
        // the profile binds its fields and taps once the local database has read the user
        HomeScreen.waitFor(() -> profile.user != null);
        return profile;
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

    /** Lets the app run until the "data" of the stand-in server's answer to GET PATH, in a session of EMAIL, HOLDS. */
    public static boolean held(String path, String email, String password, java.util.function.Predicate<JSONObject> holds) throws Exception {
        String cookie = HomeScreen.login(email, password);
        return HomeScreen.waitFor(() -> {
            try {
                return holds.test(HomeScreen.json(HomeScreen.call("GET", path, cookie, null)).getJSONObject("data"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void savedTwiceTheNameGenderAndBirthdayAreShownAndKept() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        // saved twice: each time the screen shows what the server now holds
        save(profile, "Cleopatra", "Dahlberg", 1946, 8, 23);
        assertEquals("23 Sep 1946", profile.birthdayInput.getText().toString());
        save(profile, "Cleo", "Dahl", 1950, 4, 17);
        assertEquals("17 May 1950", profile.birthdayInput.getText().toString());
        assertEquals("Cleo", profile.firstName.getText().toString());
        assertEquals(profile.getString(R.string.female), profile.genderText.getText().toString());

        JSONObject cleo = get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass").getJSONObject("data").getJSONObject("user");
        assertEquals("Dahl", cleo.getString("last"));
        assertEquals(2, cleo.getInt("gender"));
        assertTrue(cleo.getString("birthday"), cleo.getString("birthday").startsWith("1950-05-17"));
    }

    @Test
    public void aNameTypedAloneBringsUpSaveAndIsSaved() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        assertEquals(android.view.View.GONE, profile.saveButton.getVisibility());
        profile.lastName.setText("Dahlberg");
        assertEquals(android.view.View.VISIBLE, profile.saveButton.getVisibility());
        profile.saveButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> profile.saveButton.getVisibility() == android.view.View.GONE);
        assertEquals("Dahlberg", get("/api/v2/user/u-cleo/data", "cleo@oscar.test", "cleo-pass").getJSONObject("data").getJSONObject("user").getString("last"));
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void aNameTypedBeforeTheCropScreenStillBringsUpSave() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        profile.lastName.setText("Dahlberg");
        assertEquals(android.view.View.VISIBLE, profile.saveButton.getVisibility());
        File picture = new File(profile.getActivity().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        crop(profile, picture).getView().findViewById(R.id.back).performClick();
        AppStart.settle();
        assertEquals(profile, Screens.current(profile.getActivity()));
        assertEquals("Dahlberg", profile.lastName.getText().toString());
        assertEquals(android.view.View.VISIBLE, profile.saveButton.getVisibility());
    }

    @Test
    public void anEditedProfileOpenedFromTheSettingsMenuOffersCancelWhichKeepsTheOldValues() throws Exception {
        com.lanlenex.oscar.apps.PreferencesFragment menu = SettingsMenuTest.openMenu();
        menu.profileLayout.performClick();
        AppStart.settle();
        AccountSettingsFragment profile = (AccountSettingsFragment) Screens.current(menu.getActivity());
        HomeScreen.waitFor(() -> profile.user != null);
        assertEquals(R.drawable.ic_back_word, shadowOf(profile.backImage.getDrawable()).getCreatedFromResId());
        profile.genderLayout.performClick();
        AppStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(R.drawable.ic_cancel2, shadowOf(profile.backImage.getDrawable()).getCreatedFromResId());
        profile.backLayout.performClick();
        AppStart.settle();
        assertEquals(menu, Screens.current(menu.getActivity()));
        assertEquals(0, get("/api/v2/user/u-anna/data", "anna@oscar.test", "anna-pass").getJSONObject("data").getJSONObject("user").getInt("gender"));
    }

    @Test
    public void theGenderListOpenWhenTheDeviceTurnsCanBeOpenedAgainAndPicksFemale() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        profile.genderLayout.performClick();
        AppStart.settle();
        // the device turns while the list is open: the activity is made anew
        ActivityController<?> lifecycle = ReflectionHelpers.getField(shadowOf(profile.getActivity()), "controller");
        lifecycle.recreate();
        AppStart.settle();
        // the new activity starts on its start screen; the account tab opens the profile again
        MainActivity main = (MainActivity) lifecycle.get();
        main.findViewById(R.id.menu_account).performClick();
        AppStart.settle();
        AccountSettingsFragment turned = (AccountSettingsFragment) Screens.current(main);
        HomeScreen.waitFor(() -> turned.user != null);
        turned.genderLayout.performClick();
        AppStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(turned.getString(R.string.female), turned.genderText.getText().toString());
    }

    /** Types FIRST and LAST, picks Female and the birthday (month zero-based), taps Save. */
    static void save(AccountSettingsFragment profile, String first, String last, int year, int month, int day) throws Exception {
        profile.firstName.setText(first);
        profile.lastName.setText(last);
        profile.genderLayout.performClick();
        AppStart.settle();
        AlertDialog genders = (AlertDialog) ShadowDialog.getLatestDialog();
        genders.getListView().performItemClick(null, 1, 1);
        profile.birthdayInput.performClick();
        AppStart.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        profile.saveButton.performClick();
        AppStart.settle();
        // the server's answer hides Save
        HomeScreen.waitFor(() -> profile.saveButton.getVisibility() == android.view.View.GONE);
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
        HomeScreen.waitFor(() -> profile == Screens.current(profile.getActivity()));
        profile.saveButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> profile.saveButton.getVisibility() == android.view.View.GONE);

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
        ((EditText) screen.findViewById(R.id.feedback_message)).setText("Bigger letters & a green button,\nbitte für Grüße!");
        screen.findViewById(R.id.button_send).performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> profile == Screens.current(profile.getActivity()));
        JSONObject mail = PasswordRecoveryTest.mailsTo("support").getJSONObject(0);
        assertEquals("cleo@oscar.test", mail.getString("from"));
        assertEquals("Bigger letters & a green button,\nbitte für Grüße!", mail.getString("message"));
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
        HomeScreen.waitFor(() -> profile.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(profile.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertEquals(screen, Screens.current(profile.getActivity()).getView());
    }

    @Test
    public void logOutReturnsToTheOnboardingScreen() throws Exception {
        AccountSettingsFragment profile = openProfile("cleo@oscar.test", "cleo-pass");
        profile.logoutButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> shadowOf(profile.getActivity()).peekNextStartedActivity() != null);
        Intent next = shadowOf(profile.getActivity()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OnboardingActivity.class, AppStart.launch().getClass());
    }
}
