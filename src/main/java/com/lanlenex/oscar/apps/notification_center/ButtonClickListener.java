/*
 * Sends a button tap to the notification center fragment. Action 0 refreshes all notifications,
 * and every other value pops the back stack.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.view.View;

/**
 *  Dispatcher for button taps.
 * */
public final class ButtonClickListener implements View.OnClickListener {

	public final int action;
	public final NotificationCenterFragment fragment;

	public ButtonClickListener(NotificationCenterFragment notificationCenterFragment, int actionType) {
		this.action = actionType;
		this.fragment = notificationCenterFragment;
	}

	@Override
	public final void onClick(View view) {
		// Any action other than 0 falls through to the back-stack pop, so a new action needs its
		// own case.
		switch (action) {
			case 0:
				NotificationCenterFragment.refreshAllNotifications(fragment, view);
				return;
			default:
				fragment.popBackStackFromView(view);
				return;
		}
	}
}
