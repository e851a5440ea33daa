/*
 * Shows a list of reminder times, one time label per row, formatted in the device's 12- or 24-hour
 * style. The owner fills items directly. Each row gets a click listener only when the adapter is
 * editable and that time is enabled; disabled times stay in the list but are drawn in the disabled
 * state.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ContactClickListener;
import com.lanlenex.oscar.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicationsAdapter extends RecyclerView.Adapter {
  public OnReminderTimeClickListener listener;
  public List<MedicationTime> items = new ArrayList<>();

  public boolean editable = true;

  public MedicationsAdapter(OnReminderTimeClickListener listener, boolean editable) {
    this.listener = listener;
    this.editable = editable;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = androidx.appcompat.app.u.inflate(parent, R.layout.item_reminder_field, parent, false);
    return new ReminderViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ReminderViewHolder reminderHolder = (ReminderViewHolder) holder;
    MedicationTime reminderTime2 = items.get(position);
    Context context = reminderHolder.itemView.getContext();
    java.util.Calendar cal = DateUtils.calendar;
    // A fresh calendar for now keeps today's date, so only its hour and minute matter for the
    // label; for example, hour 14 and minute 5 show as 2:05 PM or 14:05 depending on the device
    // setting.
    cal = java.util.Calendar.getInstance();
    cal.set(java.util.Calendar.HOUR_OF_DAY, reminderTime2.hour);
    cal.set(java.util.Calendar.MINUTE, reminderTime2.minute);
    String sTime = android.text.format.DateFormat.getTimeFormat(context).format(cal.getTime());
    reminderHolder.timeText.setText(sTime);

    if (editable && reminderTime2.enabled) {
      reminderHolder.timeText.setOnClickListener(new ContactClickListener(this, position, reminderTime2));
    }

    // The enabled state is set on every bind, so a recycled row takes the look of the item now
    // bound to it.
    reminderHolder.timeText.setEnabled(reminderTime2.enabled);
  }

  public class ReminderViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;

    public ReminderViewHolder(View itemView) {
      super(itemView);
      timeText = itemView.findViewById(R.id.time);
    }
  }

  public interface OnReminderTimeClickListener {
  }
}
