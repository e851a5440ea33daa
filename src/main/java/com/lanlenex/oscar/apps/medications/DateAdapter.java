/*
 * Feeds a RecyclerView of days in which position N is the day N days after WeekHelper's base date.
 * Each bind builds a fresh WeekHelper.DayItem, marks it selected when the position equals
 * selectedPosition, and hands it to the row's MedicationItemBinding.
 */
package com.lanlenex.oscar.apps.medications;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.databinding.MedicationItemBinding;

import java.util.Calendar;
import java.util.Date;

public class DateAdapter extends RecyclerView.Adapter {
    /**
     * Changing this does not rebind rows by itself; rows already bound keep their old selected
     * flag until they are bound again.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE rows so the day list has no practical end; positions are day
        // counts, not indices into stored data.
        return Integer.MAX_VALUE;
    }

    @Override
    public DateVIewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MedicationItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_date,
                parent,
                false
        );
        // Seven cells fill the strip, so a week shows whole and no day is cut off at its end.
        binding.getRoot().getLayoutParams().width = ((RecyclerView) parent).getLayoutManager().getWidth() / 7;

        return new DateVIewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateVIewHolder dateViewHolder = (DateVIewHolder) holder;
        // Each position is one day after the base date
        Calendar calendar = WeekHelper.getBaseCalendar();
        // Example: position 10 gives the base date plus ten days, at the base time of day.
        calendar.add(Calendar.DAY_OF_YEAR, position);
        Date date = calendar.getTime();
        WeekHelper.DayItem day = new WeekHelper.DayItem(date);
        if(position == selectedPosition) day.selected = true;
        dateViewHolder.binding.setMedication(day);
        dateViewHolder.binding.executePendingBindings();
    }

    public class DateVIewHolder extends RecyclerView.ViewHolder {
        public final MedicationItemBinding binding;

        public DateVIewHolder(MedicationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
