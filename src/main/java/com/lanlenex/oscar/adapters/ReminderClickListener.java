/*
 * Handles clicks on a reminder row, chosen by type: 0 asks to confirm deletion, and any other
 * value toggles the reminder's done state. Both paths read the row's current adapter position and
 * ignore the click when it is NO_POSITION. They take the ReminderItem from the outer adapter and
 * treat the adapter's listener as a ReminderFragment, whose dialogs, view model and presenter
 * carry out the action.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.DialogClickListener;
import com.lanlenex.oscar.apps.reminder.ReminderDeleteClickListener;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

// Listener for reminder item actions
public final class ReminderClickListener implements View.OnClickListener {
    public final ReminderAdapter.ReminderItemViewHolder holder;
    /**
     * 0 selects the delete confirmation; every other value selects the done toggle.
     */
    public final int type;

    public ReminderClickListener(ReminderAdapter.ReminderItemViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ReminderAdapter.ReminderItemViewHolder holder = this.holder;
                // The position is read at click time, so a row that has moved still resolves to
                // its current item; NO_POSITION, for example after the item is removed, means the
                // click is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ReminderAdapter.ReminderItem currentItem = holder.adapter.getCurrentList().get(position);
                    Reminder reminder = currentItem.reminder;
                    ReminderFragment reminderFragment = (ReminderFragment) holder.adapter.listener;
                    // Without an attached activity no dialog can be built, so the click does
                    // nothing.
                    if (reminderFragment.getActivity() != null) {
                        // A repetition type of 0 or below gets a yes/no dialog whose yes uses
                        // ReminderDeleteClickListener type 1. A repeating reminder gets three
                        // buttons: delete through DialogClickListener type 4, delete only this
                        // occurrence through ReminderDeleteClickListener type 0, or cancel.
                        if (Reminder.parseRepetitionType(reminder.getRepetition()) <= 0) {
                            new MaterialAlertDialogBuilder(reminderFragment.getActivity()).setMessage(R.string.delete_reminder).setPositiveButton(R.string.yes, new ReminderDeleteClickListener(reminderFragment, reminder, 1)).setNegativeButton(R.string.no, com.lanlenex.oscar.DialogClickListener.REMINDER_DISMISS_SECOND).show();
                        } else {
                            new MaterialAlertDialogBuilder(reminderFragment.getActivity()).setMessage(R.string.delete_reminder).setPositiveButton(R.string.delete, new DialogClickListener(reminderFragment, reminder, 4)).setNegativeButton(R.string.delete_only_this, new ReminderDeleteClickListener(reminderFragment, reminder, 0)).setNeutralButton(R.string.cancel, com.lanlenex.oscar.DialogClickListener.REMINDER_DISMISS_FIRST).show();
                        }
                    }
                }
                break;
            default:
                ReminderAdapter.ReminderItemViewHolder holder2 = this.holder;
                int adapterPosition = holder2.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // When ConnectivityHelper.isConnected returns false for the view's context,
                    // ConnectivityHelper.showNotConnected is called and the done checkbox is
                    // inverted, and the reminder and view model are left untouched.
                    if (!ConnectivityHelper.isConnected(view.getContext())) {
                        ConnectivityHelper.showNotConnected(view.getContext());
                        CheckBox checkBox = holder2.binding.checkBox;
                        checkBox.setChecked(!checkBox.isChecked());
                    } else {
                        ReminderAdapter.ReminderItem currentItem2 = holder2.adapter.getCurrentList().get(adapterPosition);
                        Reminder reminder2 = currentItem2.reminder;
                        ReminderFragment reminderFragment2 = (ReminderFragment) holder2.adapter.listener;
                        ReminderViewModel reminderViewModel = reminderFragment2.reminderViewModel;
                        // Passes the opposite of the current done flag, so each accepted click
                        // toggles it.
                        reminderViewModel.observeReminder(reminder2, !reminder2.isDone(), null);
                        // Presenter callbacks run only while the fragment's loaded flag is false.
                        // They read isDone and isUpcoming on the same reminder object after
                        // observeReminder returns; a reminder that is neither triggers no
                        // callback.
                        if (!reminderFragment2.loaded) {
                            if (reminder2.isDone()) {
                                reminderFragment2.presenter.cancelAlarm(reminder2, reminderFragment2.getActivity());
                            } else if (reminder2.isUpcoming()) {
                                reminderFragment2.presenter.scheduleReminder(reminder2, reminderFragment2.getActivity());
                            }
                        }
                    }
                }
                break;
        }
    }
}
