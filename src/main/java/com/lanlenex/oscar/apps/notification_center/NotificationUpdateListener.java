/*
 * Runs after a request about one notification completes, deleting that notification through the
 * view model's repository and passing a NotificationGroupConsumer for the same view model as the
 * follow-up.
 */
package com.lanlenex.oscar.apps.notification_center;

import com.lanlenex.oscar.db.model.NotificationModel;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.ResponseBody;

public final class NotificationUpdateListener
		implements Consumer {

	public final int type;
	public final NotificationCenterViewModel viewModel;
	public final NotificationModel model;

	public NotificationUpdateListener(NotificationCenterViewModel notificationViewModel,
	                                  NotificationModel notificationModel, int i) {
		this.type = i;
		this.viewModel = notificationViewModel;
		this.model = notificationModel;
	}

	@Override
	public final void accept(Object obj) {
		// Both branches do the same thing, so any type value, not just 0, triggers the deletion. A
		// result that is not a ResponseBody throws ClassCastException at the cast.
		switch (type) {
			case 0:
				NotificationCenterViewModel notificationViewModel = this.viewModel;
				NotificationModel notificationModel = this.model;
				ResponseBody response = (ResponseBody) obj;
				notificationViewModel.repository.deleteNotification(notificationModel, new NotificationGroupConsumer(notificationViewModel));
				return;
			default:
				NotificationCenterViewModel notificationViewModel2 = this.viewModel;
				NotificationModel notificationModel2 = this.model;
				ResponseBody response2 = (ResponseBody) obj;
				notificationViewModel2.repository.deleteNotification(notificationModel2, new NotificationGroupConsumer(notificationViewModel2));
				return;
		}
	}
}
