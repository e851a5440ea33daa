/*
 * Inverts one captured CheckBox's checked state each time the view it is attached to is clicked.
 * kind only chooses between two branches that behave the same.
 */
package com.lanlenex.oscar.apps.settings;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final int kind;
    /**
     * The box to toggle, which is not necessarily the view that was clicked.
     */
    public final CheckBox checkBox;

    public CheckBoxToggleListener(CheckBox checkBox, int kind) {
        this.kind = kind;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CheckBox checkBox1;

                checkBox1 = checkBox;
                String deviceTag = DeviceSettingsFragment.TAG;

                // Flipping through setChecked, not toggle, sets the state explicitly; the CheckBox
                // fires its change listener because the state always changes.
                if (checkBox1.isChecked()) {
                    checkBox1.setChecked(false);
                    break;
                } else {
                    checkBox1.setChecked(true);
                }
                break;

            default:
                CheckBox checkBox2;

                checkBox2 = checkBox;
                String settingsTag = SettingsFragment.TAG;

                // Same inversion for the settings screen's box; the break and return paths both
                // end the call.
                if (checkBox2.isChecked()) {
                    checkBox2.setChecked(false);
                    break;
                } else {
                    checkBox2.setChecked(true);
                    return;
                }
        }
    }
}
