/*
 * Fills a contact row's activity panel from a list of UserActivity. The adapter first shows or
 * hides slots for the list size. Then each of up to three visible slots gets a color by level and
 * a line of timestamp and event text.
 */
package com.lanlenex.oscar.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.EventLogFormatter;

import java.text.ParseException;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;

/**
 * Shows the latest activities of a user in the three slots of a contact row.
 */
public final class ActivityObserver implements Observer {
    public final JuniorContactsAdapter adapter;
    public final List colorViews;
    public final List eventViews;
    public final TextView historyView;

    public ActivityObserver(JuniorContactsAdapter juniorContactsAdapter, List colorViews, List eventViews, TextView historyView) {
        this.adapter = juniorContactsAdapter;
        this.colorViews = colorViews;
        this.eventViews = eventViews;
        this.historyView = historyView;
    }

    @Override
    public final void onChanged(Object value) {
        JuniorContactsAdapter juniorContactsAdapter = this.adapter;
        List colorViews = this.colorViews;
        List eventViews = this.eventViews;
        TextView historyView = this.historyView;
        List<UserActivity> activities = (List) value;
        Objects.requireNonNull(juniorContactsAdapter);
        // A null list counts as 0, so updateSlots shows the no-activity message and hides the
        // other slots.
        juniorContactsAdapter.updateSlots(colorViews, eventViews, historyView, activities != null ? activities.size() : 0);
        // Only three slots are filled, matching the three views built in getChildView. With two
        // activities, slots 0 and 1 are filled and the loop breaks when i reaches 2.
        for (int i = 0; i < 3; i++) {
            ImageView colorView = (ImageView) colorViews.get(i);
            TextView eventView = (TextView) eventViews.get(i);
            if (activities == null || i >= activities.size()) {
                break;
            }
            try {
                UserActivity userActivity = activities.get(i);
                int level = userActivity.getLevel();
                // Level 1 shows red, level 2 yellow, level 3 green, and any other level gray.
                if (level == 1) {
                    colorView.setBackgroundColor(-65536);
                } else if (level == 2) {
                    colorView.setBackgroundColor(-256);
                } else if (level != 3) {
                    colorView.setBackgroundColor(-7829368);
                } else {
                    colorView.setBackgroundColor(-16711936);
                }
                // A null timestamp gives an empty date part, so the text starts with the
                // separating space.
                eventView.setText((userActivity.getTimestamp() != null ? DateUtils.formatTimestamp(DateUtils.parseTimestamp(userActivity.getTimestamp()), true) : "") + " " + EventLogFormatter.getEventText(userActivity.getEvent(), juniorContactsAdapter.activity));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
