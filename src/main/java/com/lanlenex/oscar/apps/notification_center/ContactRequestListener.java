/*
 * Ties one notification to the fragment for two kinds of callback. As a Consumer, it receives a
 * request result and deletes that notification through the view model's repository, passing a
 * NotificationGroupConsumer for the same view model as the follow-up. As a BooleanCallback, it
 * opens the sender's contact screen when the value is true and does nothing when it is false.
 */
package com.lanlenex.oscar.apps.notification_center;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.model.remote.Response;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.ResponseBody;

public final class ContactRequestListener
		implements Consumer, BooleanCallback {

	public final NotificationCenterFragment fragment;
	public final int type;
	public final NotificationModel model;

	public ContactRequestListener(NotificationCenterFragment notificationCenterFragment,
	                              NotificationModel model, int i) {
		this.type = i;
		this.fragment = notificationCenterFragment;
		this.model = model;
	}

	@Override
	public void accept(Object obj) {
		NotificationCenterFragment notificationCenterFragment;
		// The two branches do the same deletion and differ only in the result class they cast to:
		// type 0 expects ResponseBody, and every other type expects Response. A result of the other class
		// throws ClassCastException.
		switch (type) {
			case 0:
				notificationCenterFragment = this.fragment;
				NotificationModel notificationModel = this.model;
				ResponseBody response = (ResponseBody) obj;
				NotificationCenterViewModel notificationViewModel = notificationCenterFragment.viewModel;
				notificationViewModel.repository.deleteNotification(notificationModel,
						new NotificationGroupConsumer(notificationViewModel));
				return;
			default:
				notificationCenterFragment = this.fragment;
				NotificationModel notificationModel2 = this.model;
				Response response2 = (Response) obj;
				NotificationCenterViewModel notificationViewModel2 = notificationCenterFragment.viewModel;
				notificationViewModel2.repository.deleteNotification(notificationModel2,
						new NotificationGroupConsumer(notificationViewModel2));
				return;
		}
	}

	@Override
	public void onToggled(boolean granted) {
		NotificationCenterFragment notificationCenterFragment = this.fragment;
		NotificationModel notificationModel = this.model;
		int i = NotificationCenterFragment.DEFAULT_POSITION;
		Objects.requireNonNull(notificationCenterFragment);
		if (granted) {
			// The hosting activity must be a BaseActivity or the cast fails. The call goes to the
			// user named by the notification's sender id.
			notificationCenterFragment.userSession.checkCallAvailability(
					(BaseActivity) notificationCenterFragment.getActivity(),
					notificationModel.getFromId(), null);
		}
	}
}
