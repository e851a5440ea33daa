/*
 * One listener class serves both clickable parts of a notification row. clickAction 0 sends the
 * row's item to onNotificationTapped, and any other value sends it to onNotificationAction. Both
 * paths look up the item by adapter position at click time and cast the adapter's listener to
 * NotificationCenterFragment.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.db.model.NotificationModel;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapter.NotificationViewHolder holder;

    /**
     * 0 means tap, and every other value falls through to the action path.
     */
    public final int clickAction;

    public NotificationClickListener(NotificationAdapter.NotificationViewHolder holder, int clickAction) {
        this.clickAction = clickAction;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (clickAction) {
            case 0:
                // NO_POSITION is returned while the row is being removed or waiting for layout, so
                // the click is dropped instead of reading the wrong item.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The position is read at click time rather than at bind time, so rows shifted
                    // by paged updates still resolve to their current item.
                    NotificationModel item = (NotificationModel) holder.adapter.getItem(holder.getAdapterPosition());
                    ((NotificationCenterFragment)holder.adapter.listener).onNotificationTapped(item);
                }
                break;

            default:
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    NotificationModel item = (NotificationModel) holder.adapter.getItem(holder.getAdapterPosition());
                    ((NotificationCenterFragment)holder.adapter.listener).onNotificationAction(item);
                }
                break;
        }
    }

}
