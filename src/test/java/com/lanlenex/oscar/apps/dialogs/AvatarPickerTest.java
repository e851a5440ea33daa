/*
 * Picking an avatar on the profile: a tap on the avatar offers taking a photo or choosing one;
 * choosing opens the device's image picker; a photo the camera took goes to the crop screen.
 */
package com.lanlenex.oscar.apps.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.CropImageFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.ProfileTest;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AvatarPickerTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** Taps the profile's avatar and, in the picker it opens, the button with this id. */
    public static Intent pick(AccountSettingsFragment profile, int button) throws Exception {
        FragmentActivity activity = profile.getActivity();
        shadowOf(activity).clearNextStartedActivities();
        profile.avatar.performClick();
        ShadowLooper.idleMainLooper();
        AvatarPickerDialog picker = (AvatarPickerDialog) profile.getParentFragmentManager().findFragmentByTag("dialogpicker");
        picker.getDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        HomeScreen.allowPermissions(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chooseOpensTheImagePicker() throws Exception {
        AccountSettingsFragment profile = ProfileTest.openProfile("cleo@oscar.test", "cleo-pass");
        assertEquals(Intent.ACTION_GET_CONTENT, pick(profile, R.id.button_pick).getAction());
    }

    @Test
    public void takePhotoCropsTheCamerasPicture() throws Exception {
        AccountSettingsFragment profile = ProfileTest.openProfile("cleo@oscar.test", "cleo-pass");
        FragmentActivity activity = profile.getActivity();
        Intent capture = pick(profile, R.id.button_capture);
        Uri picture = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes its picture where it is told (the provider's file) and answers OK
        try (OutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir("Pictures"), picture.getLastPathSegment()))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("content", picture.getScheme());
        assertEquals(picture, ((CropImageFragment) HomeScreen.screen(activity)).imageUri);
    }
}
