/*
 * Picking an avatar on the profile: a tap on the avatar offers taking a photo or choosing one;
 * choosing opens the device's image picker.
 */
package com.lanlenex.oscar.apps.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.ProfileTest;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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
}
