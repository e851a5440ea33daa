/*
 * Handles both outcomes of loading notifications for NotificationCenterViewModel. invoke takes the
 * loaded list, fills a map and two id lists from it through a per-element callback, passes the map
 * and the first list to the repository's sync manager, and deletes the ids in the second list.
 * accept forwards any throwable to the view model's error handler.
 */
package com.lanlenex.oscar.apps.notification_center;

import com.braintreepayments.api.f0;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.repositories.NotificationRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class NotificationLoadListener
		implements Consumer, ValueCallback {

	public final int type;
	public final NotificationCenterViewModel viewModel;

	public NotificationLoadListener(NotificationCenterViewModel notificationViewModel, int type) {
		this.type = type;
		this.viewModel = notificationViewModel;
	}

	@Override
	public void invoke(Object obj) {
		NotificationCenterViewModel notificationViewModel = this.viewModel;
		List list = (List) obj;
		Objects.requireNonNull(notificationViewModel);
		HashMap<String, List<String>> map = new HashMap<>();
		ArrayList<String> syncIds = new ArrayList<>();
		ArrayList<String> removedIds = new ArrayList<>();
		// The three collections start empty and go with the list into this helper call. Sync and
		// delete run only after it returns, so they see whatever it added.
		com.facebook.appevents.ml.h.forEach(list, new f0(map, syncIds, removedIds, 8));
		NotificationRepository notificationRepository = notificationViewModel.repository;
		notificationRepository.syncManager.acknowledgeMessages(map, syncIds);
		notificationRepository.deleteByIds(removedIds, null);
	}

	@Override
	public void accept(Object obj) {
		NotificationCenterViewModel notificationViewModel;
		// Every type value takes this error path.
		switch (type) {
			default:
				notificationViewModel = this.viewModel;
				Throwable throwable = (Throwable) obj;
				notificationViewModel.handleError(throwable);
				return;
		}
	}
}
