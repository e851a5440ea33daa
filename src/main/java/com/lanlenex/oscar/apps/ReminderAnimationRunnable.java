/*
 * Runs the reminder alert's entrance animations, chosen by mode. Mode 0 grows the done and snooze
 * buttons to full scale one after the other, starting at 500 ms and 700 ms, and fades in the user
 * name while sliding it into place. Any other mode fades and slides in the event view after 250
 * ms.
 */
package com.lanlenex.oscar.apps;

public final class ReminderAnimationRunnable implements Runnable {

    public final int mode;
    public final ReminderAlertFragment fragment;

    public ReminderAnimationRunnable(ReminderAlertFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.doneLayout
                        .animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(500L)
                        .setDuration(250L)
                        .start();

                fragment.snoozeLayout
                        .animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setStartDelay(700L)
                        .setDuration(250L)
                        .start();

                // Timing: the done button ends at 750 ms and the snooze button at 950 ms, while
                // the name starts at 500 ms and runs 350 ms, so it ends at 850 ms, between the
                // two.
                fragment.userNameView.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(350L)
                        .setStartDelay(500L)
                        .start();
                return;
            default:
                fragment.eventView.animate()
                        .setDuration(250L)
                        .setStartDelay(250L)
                        .alpha(1f)
                        .translationY(0f)
                        .start();
        }
    }
}
