/*
 * Backs a ListView of a user's activity log. Each row shows an event label, a formatted timestamp
 * and an optional description. activities starts as an immutable empty list, so nothing shows
 * until the field is replaced. getView recycles rows through an ActivityViewHolder stored in the
 * view's tag. When an entry carries a non-empty detail, the from and to values read from it go
 * into a RequestTask that runs on the user repository's executor, together with a result handler
 * built from the formatter, the context and the row's holder.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braintreepayments.api.j0;
import com.google.gson.JsonElement;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.parser.RequestTask;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.EventLogFormatter;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityAdapter extends BaseAdapter {

	public LayoutInflater inflater;

	public static final int DEFAULT_VALUE = 0;

	public Context context;
    public EventLogFormatter helper;
	public List<UserActivity> activities;

	public UserActivityAdapter(Context context, EventLogFormatter helper, String userId) {
        // Logs a select-content event named after this class with the value VIEW each time an
        // adapter is constructed.
        AnalyticsLogger.logSelectContent(UserActivityAdapter.class.getSimpleName(), "VIEW");

        this.helper = helper;
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Collections.emptyList is immutable, so getCount returns 0 until activities is
		// reassigned, and adding to this instance throws UnsupportedOperationException.
		activities = Collections.emptyList();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False makes the ListView ask isEnabled per position, which this class leaves at
		// BaseAdapter's default.
		return false;
	}

	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs follow the row's place in the list, not the
		// entry.
		return position;
	}
	
	public static class ActivityViewHolder {
		public TextView eventText;
		public TextView timeText;
		public TextView descriptionText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder;
		View rowView = convertView;
		// Views are looked up only when a new row is inflated; a recycled convertView already
		// carries its holder in the tag.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.settings_recent_activity_item, parent, false);
            rowView.setId(position);
			holder = new ActivityViewHolder();
			holder.eventText = rowView.findViewById(R.id.event);
			holder.timeText = rowView.findViewById(R.id.time_of_event);
			holder.descriptionText = rowView.findViewById(R.id.description);
			rowView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) rowView.getTag();
		}
		UserActivity activity = activities.get(position);
        // The description shows only for a present detail with at least one element; otherwise it
        // is hidden, so a recycled row does not keep an earlier entry's text.
        if (activity.getDetail() != null && activity.getDetail().size() != 0) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText("");
            JsonElement detail = activity.getDetail();
            androidx.room.v callback = new androidx.room.v(holder, 10);
            try {
                // The detail is reparsed from its JSON text with org.json; from and to stay null
                // when their keys are absent, and text that is not a JSON object lands in the
                // catch.
                JSONObject object = new JSONObject(detail.toString());
                String from = object.has("from") ? object.getString("from") : null;
                String to = object.has("to") ? object.getString("to") : null;
                LocalUserRepository repository = helper.userRepository;
                j0 onResult = new j0(helper, from, to, context, callback, 2);
                AppExecutors executors = repository.executor;
                RequestTask task = new RequestTask(repository, from, to, 1);
                // The lookup runs on executors.diskIO, not on the thread calling getView, and
                // the result handler receives from, to and the callback that wraps this row's
                // holder.
                executors.diskIO.execute(new androidx.room.q(executors, task, onResult, 7));
            } catch (JSONException e) {
                // Show the raw detail when it is not a JSON object
                ((ActivityViewHolder) callback.target).descriptionText.setText(detail.toString());
            }
        } else
            holder.descriptionText.setVisibility(View.GONE);

		String dateString = null;
		// A null timestamp, or one that fails to parse, leaves timeText empty; a parse failure
		// only prints the stack trace.
		holder.timeText.setText("");
		if (activity.getTimestamp() != null) {
			try {
				dateString = DateUtils.formatDate(DateUtils.parseTimestamp(activity.getTimestamp()), true);
				holder.timeText.setText(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		String eventText = EventLogFormatter.getEventText(activity.getEvent(), context);
		holder.eventText.setText(eventText);

        // Levels 1, 2 and 3 each have their own colour. Every other level, including 0 and
        // negative values, falls to the default colour.
        switch (activity.getLevel()) {
            case 1:
                holder.eventText.setTextColor(Color.parseColor("#F44336"));
                break;

            case 2:
                holder.eventText.setTextColor(Color.parseColor("#FFEB3B"));
                break;

            case 3:
                holder.eventText.setTextColor(Color.parseColor("#4CAF50"));
                break;

            default:
                holder.eventText.setTextColor(Color.parseColor("#9E9E9E"));
        }

		return rowView;
	}
}
