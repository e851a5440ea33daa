/*
 * Dialog click listener that dispatches on a fixed action code: 0 passes the click to
 * BaseActivity.backPressFromDialog, and every other value navigates the activity to the unlock
 * destination.
 */
package com.lanlenex.oscar.activities;

import android.content.DialogInterface;

import com.lanlenex.oscar.R;

public final class DialogActionListener implements DialogInterface.OnClickListener
{

    /**
     * Fixed at construction; only 0 has its own branch, and every other value falls to the unlock
     * navigation.
     */
    public final int clickAction;
    public final BaseActivity activity;

    public DialogActionListener(final BaseActivity activity, final int clickAction) {
        this.clickAction = clickAction;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (clickAction)
        {
            case 0:
                BaseActivity.backPressFromDialog(activity, dialogInterface, which);
                return;

            default:
                activity.getNavController().navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_nav_unlock));
                return;
        }

    }
}
