/*
 * Switches the notification center between editable and locked states from a Boolean value. True
 * enables the clear-all and mark-all-read buttons and the adapter's row buttons. False or null
 * disables all of them.
 */
package com.lanlenex.oscar.apps.notification_center;

import com.lanlenex.oscar.helper.ValueCallback;

import java.util.Objects;

public final class EditModeListener
		implements ValueCallback, NotificationSwipeCallback.SwipeListener {

	public final NotificationCenterFragment fragment;

	public EditModeListener(NotificationCenterFragment notificationCenterFragment) {
		this.fragment = notificationCenterFragment;
	}

	@Override
	public void invoke(Object obj) {
		NotificationCenterFragment notificationCenterFragment = this.fragment;
		Boolean bool = (Boolean) obj;
		int i = NotificationCenterFragment.DEFAULT_POSITION;
		Objects.requireNonNull(notificationCenterFragment);
		// A null value is treated the same as false.
		if (bool != null && bool.booleanValue()) {
			notificationCenterFragment.enableView(notificationCenterFragment.clearAllButton);
			notificationCenterFragment.enableView(notificationCenterFragment.clearAllTitle);
			NotificationAdapter adapter = notificationCenterFragment.adapter;
			// Setting the flag alone changes nothing on screen. notifyDataSetChanged rebinds every
			// row so that applyEnabledAlpha applies the new state.
			adapter.actionsEnabled = true;
			adapter.notifyDataSetChanged();
			return;
		}
		NotificationAdapter adapter = notificationCenterFragment.adapter;
		adapter.actionsEnabled = false;
		adapter.notifyDataSetChanged();
		notificationCenterFragment.disableView(notificationCenterFragment.clearAllButton);
		notificationCenterFragment.disableView(notificationCenterFragment.clearAllTitle);
	}
}
