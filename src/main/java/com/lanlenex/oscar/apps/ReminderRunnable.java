/*
 * Deferred work for the reminder alert, chosen by mode: mode 0 grows the close button back to full
 * size, starting after 950 ms and lasting 250 ms, and any other mode stops the notifier and closes
 * the alert.
 */
package com.lanlenex.oscar.apps;

public final class ReminderRunnable implements Runnable {

    public final int mode;
    public final ReminderAlertFragment fragment;

    public ReminderRunnable(ReminderAlertFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                fragment.closeButton.animate()
                        .setDuration(250L)
                        .setStartDelay(950L)
                        .scaleX(1f)
                        .scaleY(1f)
                        .start();
                return;
            default:
                fragment.reminderNotifier.stop();
                fragment.closeAlert();
                return;
        }
    }
}
