/*
 * Supplies an effectively endless list of week rows, each labelled with its start and end date.
 * WeekHelper.getWeekRange turns each position into a date range, whose ends are formatted as "MMM
 * dd" and placed into the week_range string.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.databinding.SingleTextBaseBinding;
import com.lanlenex.oscar.util.DateUtils;

public class WeekAdapter extends RecyclerView.Adapter {

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    SingleTextBaseBinding binding = (SingleTextBaseBinding) DataBindingUtil.inflate(
      inflater, R.layout.item_week, parent, false
    );

    return new WeekViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    // With Integer.MAX_VALUE rows, scrolling never reaches the end; positions run from 0 to
    // 2147483646 and are all passed straight to WeekHelper.
    return Integer.MAX_VALUE; // Infinite scrolling illusion
  }

  @Override
  public void onBindViewHolder(
    RecyclerView.ViewHolder holder,
    int position
  ) {
    WeekViewHolder weekHolder = (WeekViewHolder) holder;
    WeekHelper.WeekRange range = WeekHelper
      .getWeekRange(position);
    Context context = weekHolder.binding.getRoot().getContext();

    // For example, a range beginning on 4 March gives "Mar 04" in an English locale.
    String start = DateUtils.formatDate(range.start, "MMM dd");
    String end = DateUtils.formatDate(range.end, "MMM dd");

    weekHolder.binding.text.setText(
      context.getString(
        R.string.week_range,
        start,
        end
      )
    );
  }

  public class WeekViewHolder extends RecyclerView.ViewHolder {
    public SingleTextBaseBinding binding;

    public WeekViewHolder(
      SingleTextBaseBinding itemView
    ) {
      super(itemView.getRoot());
      this.binding = itemView;
    }
  }


}
