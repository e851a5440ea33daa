/*
 * Maps a user's reported battery level and charging state to a battery icon. It also shows a
 * dialog with the user's name, battery percentage and charging status.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogDismissListener;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.FullUser;

public class BatteryHelper {

    public static Drawable getBatteryDrawable(Context context, UsageInfo usageInfo) {
        int resId;
        // A null usageInfo or a negative battery value selects the unknown-battery icon.
        if (usageInfo == null || !(usageInfo.getBattery() >= 0)) {
            resId = R.drawable.ic_baseline_battery_unknown_24px;
        } else {
            double batteryPerc = usageInfo.getBattery();
            // Each chain picks the first bucket whose upper bound the level does not exceed, and
            // anything above 90 gets the full icon. For example, 45 while charging gives
            // charging_50, 45 not charging gives battery_50, and 12 not charging gives the alert
            // icon. The alert bucket at 15 exists only in the non-charging chain, so 12 while
            // charging gives charging_20.
            resId = usageInfo.isCharging() ?
                    batteryPerc <= 20 ? R.drawable.ic_baseline_battery_charging_20_24px :
                    batteryPerc <= 30 ? R.drawable.ic_baseline_battery_charging_30_24px :
                    batteryPerc <= 50 ? R.drawable.ic_baseline_battery_charging_50_24px :
                    batteryPerc <= 60 ? R.drawable.ic_baseline_battery_charging_60_24px :
                    batteryPerc <= 80 ? R.drawable.ic_baseline_battery_charging_80_24px :
                    batteryPerc <= 90 ? R.drawable.ic_baseline_battery_charging_90_24px :
                    R.drawable.ic_baseline_battery_charging_full_24px : batteryPerc <= 15 ? R.drawable.ic_baseline_battery_alert_24px :
                    batteryPerc <= 20 ? R.drawable.ic_baseline_battery_20_24px :
                    batteryPerc <= 30 ? R.drawable.ic_baseline_battery_30_24px :
                    batteryPerc <= 50 ? R.drawable.ic_baseline_battery_50_24px :
                    batteryPerc <= 60 ? R.drawable.ic_baseline_battery_60_24px :
                    batteryPerc <= 80 ? R.drawable.ic_baseline_battery_80_24px :
                    batteryPerc <= 90 ? R.drawable.ic_baseline_battery_90_24px :
                    R.drawable.ic_baseline_battery_full_24px;
        }
        return context.getResources().getDrawable(resId);
    }

    public static void showBatteryDialog(Context context, LayoutInflater inflater, FullUser fullUser) {
        View v = inflater.inflate(R.layout.dialog_battery_info, null);
        ((TextView) v.findViewById(R.id.user_name)).setText(fullUser.getFullName());
        // Without valid usage info only the name is filled in, and the percentage and charging
        // views keep their layout text. For example, a battery of 80 shows "80%".
        if (fullUser.getUsageInfo() != null && fullUser.getUsageInfo().getBattery() >= 0) {
            ((TextView) v.findViewById(R.id.battery_percent)).setText(fullUser.getUsageInfo().getBattery() + "%");
            ((TextView) v.findViewById(R.id.is_charging)).setText(fullUser.getUsageInfo().isCharging() ? R.string.battery_charging : R.string.battery_not_charging);
        }
        // The dialog is shown at once with a single OK button that uses the shared dismiss
        // listener.
        new MaterialAlertDialogBuilder(context)
                .setView(v)
                .setPositiveButton(R.string.ok, DialogDismissListener.DISMISS_NOOP)
                .show();
    }
}
