/*
 * The apps grid of the senior home, from the app's start: a tap on an app opens its screen; a
 * folder opens the home with the folder's apps; a password-locked app asks for its password, stays
 * shut on a wrong one and opens on the right one; an app blocked offline only tells that the
 * device is not connected; on a phone the apps fill two rows.
 */
package com.lanlenex.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.testing.AppStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class AppsGridTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void folderOpensTheHomeWithItsApps() throws Exception {
        FragmentActivity activity = HomeScreen.annaWith("chat", "family");
        HomeScreen.tapApp(activity, "family");
        HomeScreen.waitFor(() -> HomeScreen.appsGrid(activity) != null && HomeScreen.appsGrid(activity).appsAdapter.apps.stream().anyMatch(app -> "family-chat".equals(app.getId())));
        List<String> shown = new ArrayList<>();
        for (UserApp app : HomeScreen.appsGrid(activity).appsAdapter.apps) {
            shown.add(app.getId());
        }
        assertEquals(Arrays.asList("family-chat", "family-weather"), shown.subList(0, 2));
        assertFalse(shown.contains("chat"));
    }

    @Test
    public void passwordLockedAppOpensOnlyWithItsPassword() throws Exception {
        FragmentActivity activity = HomeScreen.annaWith("addressbook");
        HomeScreen.tapApp(activity, "addressbook");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputEditText field = dialog.findViewById(R.id.etText);
        TextInputLayout layout = dialog.findViewById(R.id.textContainer);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.dialog_title_enter_password), layout.getError());
        field.setText("4321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.error_wrong_password), layout.getError());
        assertTrue(dialog.isShowing());
        assertTrue(HomeScreen.screen(activity) instanceof SeniorHomeFragment);

        field.setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(String.valueOf(HomeScreen.screen(activity)), HomeScreen.screen(activity) instanceof ContactListFragment);
    }

    @Test
    public void appBlockedOfflineTellsNotConnected() throws Exception {
        FragmentActivity activity = HomeScreen.annaWith("browser", "chat");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeScreen.tapApp(activity, "browser");
        assertEquals(activity.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        HomeScreen.tapApp(activity, "chat");
        assertTrue(HomeScreen.screen(activity) instanceof ConversationListFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheAppsFillTwoRows() throws Exception {
        FragmentActivity activity = HomeScreen.annaWith("chat", "browser", "addressbook", "family");
        HomeScreen.waitFor(() -> HomeScreen.appsGrid(activity) != null && HomeScreen.appsGrid(activity).recyclerView.getChildCount() >= 4);
        androidx.recyclerview.widget.RecyclerView grid = HomeScreen.appsGrid(activity).recyclerView;
        java.util.Set<Integer> rows = new java.util.HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            rows.add(grid.getChildAt(i).getTop());
        }
        assertEquals(2, rows.size());
    }

    @Test
    public void tapOnAnAppOpensIt() throws Exception {
        FragmentActivity activity = HomeScreen.start("anna@oscar.test", "anna-pass");
        HomeScreen.tapApp(activity, "chat");
        assertTrue(HomeScreen.screen(activity).toString(), HomeScreen.screen(activity) instanceof ConversationListFragment);
    }
}
