/*
 * Shows medication reminders in a RecyclerView. Because it is a ListAdapter, each submitted list
 * is diffed with ReminderDiffCallback instead of being redrawn whole. Each row shows the
 * medication name, a dose text, a time and a done checkbox. Finished reminders are drawn in the
 * green_phone color with the taken-at label visible, and the others in black with the label
 * hidden. The ReminderActions listener passed to the constructor is kept in a field.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.j6;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Date;

public class MedicationReminderAdapter extends ListAdapter {
    public ReminderActions listener;

    public static class ReminderDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            MedicationReminder oldReminder = (MedicationReminder) oldItem;
            MedicationReminder newReminder = (MedicationReminder) newItem;
            // A row's identity is the reminder id together with its date, so entries with the same
            // reminder id on different dates count as separate rows.
            return oldReminder.getReminder().getId().equals(newReminder.getReminder().getId()) &&
                    oldReminder.getReminder().getDate() == newReminder.getReminder().getDate();
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Any difference that MedicationReminder.equals detects makes the row rebind.
            return ((MedicationReminder) oldItem).equals((MedicationReminder) newItem);
        }
    }

    public MedicationReminderAdapter(ReminderActions listener) {
        super(new ReminderDiffCallback());
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = androidx.appcompat.app.u.inflate(parent, R.layout.item_medication_reminder, parent, false);
        return new ReminderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReminderViewHolder holder = (ReminderViewHolder) viewHolder;
        Context context = holder.nameView.getContext();
        MedicationReminder reminder  = (MedicationReminder) getItem(position);
        holder.nameView.setText(reminder.getMedication().getName());
        String doseText = androidx.constraintlayout.widget.h.doseText(context, reminder.getMedication());
        holder.doseView.setText(doseText);
        // A finished reminder shows the time it was taken, otherwise its scheduled time
        long reminderTimeInMillis;
        if(reminder.getReminder().isDone() && reminder.getReminder().getFinishedAt() != null) {
            reminderTimeInMillis = reminder.getReminder().getFinishedAt().getTime();
        }else{
            reminderTimeInMillis = reminder.getReminder().getDate();
        }
        String time = DateUtils.formatTime(context, new Date(reminderTimeInMillis));
        holder.timeView.setText(time);
        // Color, checkbox and label visibility are all written on every bind, because a recycled
        // holder still carries the previous reminder's state; for example, an unfinished reminder
        // must hide a label that a finished one left visible.
        boolean doneColor = reminder.getReminder().isDone();
        int color = context.getResources().getColor(doneColor ? R.color.green_phone : R.color.black);
        holder.doneCheckBox.setChecked(doneColor);
        holder.nameView.setTextColor(color);
        holder.doseView.setTextColor(color);
        holder.timeView.setTextColor(color);
        holder.takenAtView.setVisibility(doneColor ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so that a click refers to the reminder now shown
        // in this holder, not to one bound earlier.
        holder.doneCheckBox.setOnClickListener(new j6(this, reminder, 14));
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding does not search
     * the layout again.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        public CheckBox doneCheckBox;
        public TextView takenAtView;
        public TextView nameView;
        public TextView doseView;
        public TextView timeView;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            doneCheckBox = itemView.findViewById(R.id.done_checkbox);
            nameView = itemView.findViewById(R.id.name_value);
            doseView = itemView.findViewById(R.id.dose_value);
            takenAtView = itemView.findViewById(R.id.taken_at_text);
            timeView = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Declares no methods and only gives the listener field its type.
     */
    public interface ReminderActions {}
}
