/*
 * Turns a left swipe on a notification row into an action, with dragging disabled. Notifications
 * whose event is accepted are removed. All others are denied as requests. Both actions go through
 * the NotificationCenterFragment reached via the listener.
 */
package com.lanlenex.oscar.apps.notification_center;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.db.model.NotificationModel;

/**
 * Swipe gesture handler
 */
public class NotificationSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Must be an EditModeListener at runtime, because onSwiped casts it to reach the fragment and
     * its adapter.
     */
    public final SwipeListener listener;

    public NotificationSwipeCallback(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false; // No drag and drop functionality
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A holder already detached from the adapter reports NO_POSITION. It is skipped so getItem
        // is never called with an invalid index.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            int adapterPosition = viewHolder.getAdapterPosition();
            NotificationCenterFragment fragment = ((EditModeListener) this.listener).fragment;
            NotificationModel item = (NotificationModel) fragment.adapter.getItem(adapterPosition);
            if (item.isEvent("accepted")) {
                fragment.viewModel.repository.deleteNotification(item, null);
            } else {
                fragment.onNotificationTapped(item);
            }
        }
    }

    // Only allow a left swipe gesture
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    /**
     * The listener for this view
     */
    public interface SwipeListener { }
}
