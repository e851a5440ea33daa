/*
 * The senior's top bar: with the name on in the project's config it greets the user by the first
 * name the app loaded and shows today's date; the battery's level and plugged state follow the
 * system's battery broadcasts.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SeniorBarTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void nameDateAndChargingBattery() throws Exception {
        AppTest.launchWithConfig("anna@oscar.test", "anna-pass", "{\"seniorTopBarNameEnabled\": true}");
        // the app opened again, with the user's data it loaded the first time
        MainActivity main = (MainActivity) AppStart.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("Anna", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.date)).getText().toString().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.charging).getVisibility());

        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        AppStart.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.charging).getVisibility());
        assertEquals("55%", ((TextView) main.findViewById(R.id.battery_value)).getText().toString());
    }
}
