/*
 * Turns a flat list of reminders into RecyclerView rows and binds each row as either a swipeable
 * reminder or a section header. submitReminders adds "today" and "upcoming" header rows between
 * the reminders and hands the result to ListAdapter. ListAdapter then diffs it against the
 * previous list using ReminderDiffCallback. View type 0 means a reminder row and 1 means a header
 * row, and getItemViewType, onCreateViewHolder and onBindViewHolder must all agree on these
 * numbers. removeReminder edits a copy of the current list and resubmits it. Whether rows can be
 * swiped is read from the session's config every time a row is bound.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.databinding.ReminderHeaderBinding;
import com.lanlenex.oscar.databinding.SwipeReminderItemBinding;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.ProjectConfigHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReminderAdapter extends ListAdapter<ReminderAdapter.ReminderItem,
        ReminderAdapter.ReminderBaseViewHolder> {
    public interface ReminderClickListener {
        /** A row's time (its action text) was tapped: the reminder opens for editing. */
        void onEditReminder(Reminder reminder);
    }

    public static class ReminderDiffCallback extends DiffUtil.ItemCallback<ReminderItem> {


        /**
         * Two headers are the same row when they share a text resource, and two reminders are the
         * same row when both id and date match, so a reminder moved to a new date is treated as a
         * removal plus an insertion. A header and a reminder never match. Reminder ids must be
         * non-null here.
         */
        @Override
        public boolean areItemsTheSame(@NonNull ReminderItem oldItem, @NonNull ReminderItem newItem) {
            if (oldItem.header && newItem.header) {
            	return oldItem.textResId == newItem.textResId;
            }
            else if(!oldItem.header && !newItem.header){
                return oldItem.reminder.getId().equals(newItem.reminder.getId()) && oldItem.reminder.getDate() == newItem.reminder.getDate();
            }else{
                return false;
            }

        }

        /**
         * Delegates to ReminderItem.equals, which compares the header flag, the text resource and
         * the reminder.
         */
        @Override
        public boolean areContentsTheSame(@NonNull ReminderItem oldItem, @NonNull ReminderItem newItem) {
            return oldItem.equals(newItem);
        }

    }

    /**
     * One adapter row: header rows carry a string resource and a null reminder, and reminder rows
     * carry -1 and a reminder.
     */
    public static class ReminderItem {
        public int textResId;
        public Reminder reminder;
        public boolean header;

        public ReminderItem(int textResId, Reminder reminder, boolean header) {
            this.textResId = textResId;
            this.reminder = reminder;
            this.header = header;

        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact class, so a subclass instance never compares equal.
            if (o == null || ReminderItem.class != o.getClass()) {
                return false;
            }

            ReminderItem that = (ReminderItem) o;

            if (textResId != that.textResId) {
                return false;
            }
            if (header != that.header) {
                return false;
            }
            // Null-safe, so two header rows (both with null reminders) are equal when their text
            // resource and flag match.
            return reminder != null ? reminder.equals(that.reminder) :
                    that.reminder == null;

        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, using the usual 31 multiplier, so equal
            // items hash equally.
            int result = textResId;
            result = 31 * result + (reminder != null ? reminder.hashCode() : 0);
            result = 31 * result + (header ? 1 : 0);
            return result;
        }
    }

    public final ReminderClickListener listener;
    /**
     * Read on every bind to decide whether reminder rows can be swiped.
     */
    public ProjectConfigHolder session;

    /**
     * Common holder type so one adapter can hold both row kinds; onBindViewHolder casts it to the
     * subclass matching the view type.
     */
    public class ReminderBaseViewHolder extends RecyclerView.ViewHolder {

        public ReminderBaseViewHolder(View view) {
            super(view);

        }
    }

    public class ReminderItemViewHolder extends ReminderBaseViewHolder  {

        public SwipeReminderItemBinding binding;
        public final ReminderAdapter adapter = ReminderAdapter.this;


        public ReminderItemViewHolder(SwipeReminderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The red part the swipe pulls out asks to delete; the row's time opens the editor.
            binding.contentLayout.setOnClickListener(new com.lanlenex.oscar.adapters.ReminderClickListener(this, 0));
            binding.actionText.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onEditReminder(getItem(getAdapterPosition()).reminder);
            });
        }
    }

    public class ReminderHeaderViewHolder extends ReminderBaseViewHolder {
        public ReminderHeaderBinding binding;

        public ReminderHeaderViewHolder(ReminderHeaderBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ReminderAdapter(ProjectConfigHolder session, ReminderClickListener listener) {
        super(new ReminderDiffCallback());
        this.session = session;
        this.listener = listener;

    }

    /**
     Call this method when we want to remove {@link Reminder} from the list
     placed in {@link ReminderAdapter}. Created list is submitted back
     to the adapter.
     */
    public final void removeReminder(Predicate<Reminder> predicate) {
        // Works on a copy, because ListAdapter's current list cannot be modified and a new list
        // instance is needed for diffing.
        List<ReminderItem> reminders = new ArrayList<>(getCurrentList());
        ReminderItem reminderItem = com.facebook.appevents.ml.h.find(reminders,
                item -> !item.header && predicate.test(item.reminder));
        // List.remove(Object) drops the first element equal to reminderItem and leaves the list
        // unchanged if there is none. A header left with no reminders under it stays in the list.
        reminders.remove(reminderItem);
        submitList(reminders);
    }

    /**
     * Keeps the input order and adds each header only once, before the first matching reminder, so
     * the input must already be grouped. Example: [past A, today B, tomorrow C, today D] becomes
     * [A, Today, B, Upcoming, C, D], which puts D under "Upcoming".
     */
    public void submitReminders(List<Reminder> reminders) {
        ArrayList<ReminderItem> updatedReminders = new ArrayList<>();

        boolean todayHeaderAdded = false;
        boolean upcomingHeaderAdded = false;

        for (Reminder reminder : reminders){
            if (!reminder.isUpcoming()){
                // Reminders that are not upcoming are added without any header; -1 marks "no
                // header text".
                updatedReminders.add(new ReminderAdapter.ReminderItem(-1, reminder, false));
            }else{
                if (DateUtils.isToday(reminder.getDate())){
                    if (!todayHeaderAdded) {
                        updatedReminders.add(new ReminderAdapter.ReminderItem(R.string.today, null, true));
                        todayHeaderAdded = true;
                    }
                }else if(!upcomingHeaderAdded){
                    updatedReminders.add(new ReminderAdapter.ReminderItem(R.string.upcoming, null, true));
                    upcomingHeaderAdded = true;
                }
                updatedReminders.add(new ReminderAdapter.ReminderItem(-1, reminder, false));
            }
        }
        // ListAdapter diffs this list against the previous one on a background thread before
        // dispatching updates.
        super.submitList(updatedReminders);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for headers and 0 for reminders; onCreateViewHolder throws for any other
        // value.
        ReminderItem item = getItem(position);

        if (item.header){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderBaseViewHolder rbvh, int position) {

        ReminderItem item = getItem(position);
        int viewType = getItemViewType(position);

        switch (viewType){
            case 0 : {
                ReminderAdapter.ReminderItemViewHolder viewHolder = (ReminderAdapter.ReminderItemViewHolder) rbvh;
                Reminder reminder = item.reminder;

                // Swipe setup is reapplied on every bind, because recycled holders may have been
                // bound to another reminder.
                viewHolder.binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

                viewHolder.binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.binding.contentLayout);
                // Rows can be swiped only when the config allows seniors to edit reminders.
                viewHolder.binding.swipeLayout.setSwipeEnabled(session.getConfig().isRemindersEditableBySeniorEnabled());
                viewHolder.binding.swipeLayout.setClickToClose(false);

                // Taps on the title or subtitle are forwarded to the checkbox, so the whole row
                // acts the same way.
                viewHolder.binding.subtitleText.setOnClickListener(v -> viewHolder.binding.checkBox.performClick());
                viewHolder.binding.titleText.setOnClickListener(v -> viewHolder.binding.checkBox.performClick());
                viewHolder.binding.checkBox.setOnClickListener(v -> {
                    // the checkbox only mirrors the reminder's state
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        viewHolder.binding.checkBox.setChecked(getItem(adapterPosition).reminder.isDone());
                    }
                });

                viewHolder.binding.checkBox.setText(reminder.getName());

                Date date = new Date(reminder.getDate());

                Context context = viewHolder.binding.getRoot().getContext();

                viewHolder.binding.actionText.setText(com.lanlenex.oscar.util.DateUtils.formatTime(context, date));
                // Upcoming reminders show in black and all others in red.
                if (reminder.isUpcoming()){
                    viewHolder.binding.checkBox.setTextColor(Color.BLACK);
                }else{
                    viewHolder.binding.checkBox.setTextColor(Color.RED);
                }
                // The day label is "today", "tomorrow" or "yesterday", and otherwise the formatted
                // date.
                if(DateUtils.isToday(date.getTime())) {
                    viewHolder.binding.timeText.setText(R.string.today);
                }else {
                    long reminderTime = date.getTime();
                    // Moves one day ahead of now, then compares year, month and day with the
                    // reminder's date in the same calendar. On a year's last day, add() carries
                    // the change into the next year, so all three fields still line up.
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    int year1 = cal.get(Calendar.YEAR);
                    int month1 = cal.get(Calendar.MONTH);
                    int day1 = cal.get(Calendar.DAY_OF_MONTH);

                    // Reuses the same Calendar for the reminder time; the values for tomorrow were
                    // already read out.
                    cal.setTimeInMillis(reminderTime);
                    int year2 = cal.get(Calendar.YEAR);
                    int month2 = cal.get(Calendar.MONTH);
                    int day2 = cal.get(Calendar.DAY_OF_MONTH);

                    boolean isTomorrow = year1 == year2 && month1 == month2 && day1 == day2;

                    if (isTomorrow) {
                        viewHolder.binding.timeText.setText(R.string.tomorrow);
                    } else {
                        if (com.lanlenex.oscar.util.DateUtils.isYesterday(date.getTime())) {
                            viewHolder.binding.timeText.setText(R.string.yesterday);
                        } else {
                            String timeString = com.lanlenex.oscar.util.DateUtils.formatDate(new Date(reminder.getDate()), false);
                            viewHolder.binding.timeText.setText(timeString);
                        }
                    }
                }
                // setChecked does not fire the click listener, so restoring the state here has no
                // side effects.
                viewHolder.binding.checkBox.setChecked(reminder.isDone());
                break;
            }
            case 1 :{
                ReminderHeaderViewHolder viewHolder = (ReminderHeaderViewHolder) rbvh;
                    // Only a positive resource is applied; otherwise the header keeps whatever
                    // text it last showed.
                    if (item.textResId > 0){
                        viewHolder.binding.headerText.setText(item.textResId);
                    }
                break;
            }
        }
    }

    @NonNull
    @Override
    public ReminderBaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ReminderBaseViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case 0: {
                // Inflated without attaching to the parent, since RecyclerView adds the view
                // itself.
                SwipeReminderItemBinding binding = SwipeReminderItemBinding.inflate(inflater, viewGroup, false);
                holder = new ReminderItemViewHolder(binding);

                break;
            }
            case 1: {
                ReminderHeaderBinding binding = ReminderHeaderBinding.inflate(inflater, viewGroup, false);
                holder = new ReminderHeaderViewHolder(binding);
                break;
            }
            default:{
                throw new RuntimeException("Unsupported view type");
            }
        }

        return holder;
    }
}
