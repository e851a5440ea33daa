/*
 * Drives a RecyclerView of rides mixed with section headers and a show-all row. Each item reports
 * a type, and onCreateViewHolder maps that type to a header, show-all or ride holder, whose bind
 * fills the row. Ride holders register their buttons with the callback fragment's viewsToToggle
 * and ask that fragment to update them after each bind. Button clicks act through host, so they
 * take effect only when the adapter was built with one.
 */
package com.lanlenex.oscar.apps.rides;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.UserActionListener;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.helper.ClickAnimationListener;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RidesAdapter extends RecyclerView.Adapter<RidesAdapter.BaseViewHolder> {
    /**
     * Read at bind time. A type 2 ride shows its start button only when this is true and the ride
     * starts soon. Changing it does not rebind rows.
     */
    public boolean canStart;
    /**
     * Must be a BaseFragment, because ride holders cast it to reach viewsToToggle and
     * refreshViewsEnabled.
     */
    public UserActionListener callback;
    /**
     * Stays null unless the two-argument constructor is used. The row click listeners check it and
     * do nothing when it is null.
     */
    public ItemHost host = null;
    /**
     * Headers, show-all markers and rides together, indexed by adapter position.
     */
    public List<RideListItem> items = new ArrayList();

    public interface ItemHost {
    }

    public class RideViewHolder extends BaseViewHolder {
        public TextView cancelledView;
        public ImageView cancelButton;
        public View delimiterView;
        public ImageView editButton;
        public TextView fromView;
        public TextView passengerView;
        public TextView priceView;
        public Button startButton;
        public TextView timeView;
        public TextView toView;

        public RideViewHolder(View view) {
            super(view);
            this.timeView = (TextView) view.findViewById(R.id.time);
            this.fromView = (TextView) view.findViewById(R.id.from_station);
            this.toView = (TextView) view.findViewById(R.id.to_station);
            this.passengerView = (TextView) view.findViewById(R.id.passenger_data);
            this.startButton = (Button) view.findViewById(R.id.start_ride);
            this.editButton = (ImageView) view.findViewById(R.id.edit_ride);
            this.cancelButton = (ImageView) view.findViewById(R.id.cancel_ride);
            this.priceView = (TextView) view.findViewById(R.id.price);
            this.cancelledView = (TextView) view.findViewById(R.id.cancelled);
            this.delimiterView = view.findViewById(R.id.delimiter);
            androidx.core.content.res.a.attachPressAnimation(this.cancelButton);
            androidx.core.content.res.a.attachPressAnimation(this.editButton);
            this.startButton.setOnTouchListener(new ClickAnimationListener());
            UserActionListener userActionListener = RidesAdapter.this.callback;
            ((BaseFragment) userActionListener).viewsToToggle.addAll(Arrays.asList(this.startButton, this.editButton, this.cancelButton));
        }

        // Gives the click listeners access to the owning adapter
        public RidesAdapter getRidesAdapter() {
            return RidesAdapter.this;
        }

        @Override
        public void bind(RideListItem rideListItem) {
            Ride ride = (Ride) rideListItem;
            // Type 4 rows show the actual start time and a price; all other rows show the planned
            // start.
            this.timeView.setText(DateUtils.formatDate(ride.getType() == 4 ? ride.getStartedAt() : ride.getPlannedStartAt(), true, true));
            if (ride.getType() == 4) {
                this.priceView.setText(this.itemView.getContext().getString(R.string.price_in_czech_koruna, ride.getTotalPrice()));
                this.priceView.setVisibility(View.VISIBLE);
            } else {
                this.priceView.setVisibility(View.GONE);
            }
            // A missing station shows an empty label instead of failing.
            this.fromView.setText(ride.getFromStation() != null ? ride.getFromStation().getTitle() : "");
            this.toView.setText(ride.getToStation() != null ? ride.getToStation().getTitle() : "");
            Context context = this.itemView.getContext();
            if (ride.getPassenger() != null) {
                this.passengerView.setText(ride.getPassenger().getPassengerData(context));
            } else {
                this.passengerView.setText("");
            }
            // Type 2 rides get edit and cancel buttons, plus start when allowed. Every other type
            // turns the start button into a repeat button and hides edit and cancel.
            if (ride.getType() == 2) {
                if (!RidesAdapter.this.canStart || !ride.isStartsSoon()) {
                    this.startButton.setVisibility(View.GONE);
                } else {
                    // Listener codes: RideButtonClickListener 0 starts and 1 cancels;
                    // RideItemClickListener 0 edits and 1 repeats.
                    this.startButton.setOnClickListener(new RideButtonClickListener(this, ride, 0));
                    this.startButton.setText(R.string.start_ride);
                    this.startButton.setOnTouchListener(new ClickAnimationListener());
                    this.startButton.setVisibility(View.VISIBLE);
                }
                androidx.core.content.res.a.attachPressAnimation(this.editButton);
                this.editButton.setVisibility(View.VISIBLE);
                this.editButton.setOnClickListener(new RideItemClickListener(this, ride, 0));
                androidx.core.content.res.a.attachPressAnimation(this.cancelButton);
                this.cancelButton.setVisibility(View.VISIBLE);
                this.cancelButton.setOnClickListener(new RideButtonClickListener(this, ride, 1));
            } else {
                this.startButton.setOnTouchListener(new ClickAnimationListener());
                this.startButton.setVisibility(View.VISIBLE);
                this.startButton.setText(R.string.repeat_ride);
                this.startButton.setOnClickListener(new RideItemClickListener(this, ride, 1));
                this.cancelButton.setVisibility(View.GONE);
                this.editButton.setVisibility(View.GONE);
            }
            if (ride.isCancelled()) {
                this.cancelledView.setVisibility(View.VISIBLE);
            } else {
                this.cancelledView.setVisibility(View.GONE);
            }
            // The delimiter is hidden only when both the price and the start button are gone.
            if (this.priceView.getVisibility() == View.GONE && this.startButton.getVisibility() == View.GONE) {
                this.delimiterView.setVisibility(View.GONE);
            } else {
                this.delimiterView.setVisibility(View.VISIBLE);
            }
            ((BaseFragment) RidesAdapter.this.callback).refreshViewsEnabled();
        }
    }

    public class ShowAllViewHolder extends BaseViewHolder {
        public TextView showAllView;

        public ShowAllViewHolder(View view) {
            super(view);
            this.showAllView = (TextView) view.findViewById(R.id.show_all);
            // Underline the text
            this.showAllView.setPaintFlags(this.showAllView.getPaintFlags() | 8);
        }

        @Override
        public void bind(RideListItem rideListItem) {
            // The listener is set again on each bind of a reused holder.
            this.showAllView.setOnClickListener(new ClickListener(this, 21));
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
        }

        @Override
        public void bind(RideListItem rideListItem) {
            // Type 1 labels the upcoming section; any other header type, which onCreateViewHolder
            // limits to 3, labels past rides.
            this.titleView.setText(rideListItem.getType() == 1 ? R.string.next_ride : R.string.past_rides);
        }
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }

        public abstract void bind(RideListItem rideListItem);
    }

    public RidesAdapter(UserActionListener userActionListener) {
        this.callback = userActionListener;
    }

    public RidesAdapter(ItemHost itemHost, UserActionListener userActionListener) {
        this.host = itemHost;
        this.callback = userActionListener;
    }

    /**
     * Clears the list, adds only the given rides and refreshes every row.
     */
    public void setRides(List<Ride> rides) {
        this.items.clear();
        this.items.addAll(rides);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        // The item's own type becomes the view type, which onCreateViewHolder maps back to a
        // holder class.
        return this.items.get(position).getType();
    }

    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        baseViewHolder.bind(this.items.get(position));
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Types 1 and 3 are headers and 6 is the show-all row. Every other value, such as 2 or 4,
        // becomes a ride row, whose bind casts the item to Ride.
        if (viewType == 1 || viewType == 3) {
            return new HeaderViewHolder(from.inflate(R.layout.item_ride_header, viewGroup, false));
        }
        if (viewType != 6) {
            viewHolder = new RideViewHolder(from.inflate(R.layout.item_ride, viewGroup, false));
        } else {
            viewHolder = new ShowAllViewHolder(from.inflate(R.layout.item_rides_show_all, viewGroup, false));
        }
        return viewHolder;
    }
}
