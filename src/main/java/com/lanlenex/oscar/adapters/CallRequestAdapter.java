/*
 * Fills a RecyclerView with call-request rows. setCallRequests swaps in the list and redraws,
 * onCreateViewHolder inflates item_call_request, and onBindViewHolder hands each CallRequest to
 * CallRequestViewHolder.bind. bind sets the user's name, request time, status dot and battery
 * icon, then picks which reason, assign, done and assignee views show from the project config and
 * from whether the signed-in user is the assignee. Clicks go to CallRequestClickListener,
 * CloseCallRequestClickListener and other handlers built from the holder; those listeners reach
 * this adapter's context, inflater and listener fields through the holder's adapter field, so the
 * constructor must set them before any row is bound.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.e5;
import com.braintreepayments.api.j6;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.BatteryHelper;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.UserPreferences;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

// Main RecyclerView.Adapter for call requests
public class CallRequestAdapter extends RecyclerView.Adapter {
    /**
     * Stores the collaborators and builds displayOptions once, so every bound row reuses the same
     * image options instead of building them on each bind. The assign, unassign and close
     * listeners may be null: the click listeners check each of them before use and do nothing when
     * it is missing.
     */
    public CallRequestAdapter(Context context, UserPreferences session, LayoutInflater inflater, CloseListener closeListener, ActionListener actionListener, AssignListener assignListener, UnassignListener unassignListener) {
        this.context = context;
        this.session = session;
        this.closeListener = closeListener;
        this.actionListener = actionListener;
        this.assignListener = assignListener;
        this.unassignListener = unassignListener;
        this.inflater = inflater;
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnFail(2131231056);
        optionsBuilder.showImageOnLoading(R.drawable.transparent);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new CircleBitmapDisplayer());
        optionsBuilder.considerExifParams(true);
        displayOptions = optionsBuilder.build();
        // Field initializers run before this constructor body even though they are declared below
        // it, so timeFormat already exists here and only its time zone is set.
        timeFormat.setTimeZone(TimeZone.getDefault());
    }

    public Context context;
    public final LayoutInflater inflater;
    public UserPreferences session;
    public CallRequestAdapter.ActionListener actionListener;
    public CallRequestAdapter.CloseListener closeListener;
    public AssignListener assignListener;
    public UnassignListener unassignListener;
    /**
     * Starts as an empty list so getItemCount returns 0 before the first setCallRequests;
     * setCallRequests keeps it non-null afterwards.
     */
    public List<CallRequest> callRequests = new ArrayList<CallRequest>();
    /**
     * Twelve-hour clock with an AM/PM marker, so 14:05 prints as 02:05 PM in an English locale.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public DisplayImageOptions displayOptions;

    public interface ActionListener {
    }

    public interface CloseListener {
    }

    public interface AssignListener {
    }

    public interface UnassignListener {
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list show up at the next
     * rebind. A null argument becomes an empty list, and notifyDataSetChanged redraws every row.
     */
    public void setCallRequests(List<CallRequest> callRequests) {
        this.callRequests = callRequests;
        if (this.callRequests == null) {
            this.callRequests = new ArrayList<CallRequest>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return callRequests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CallRequestViewHolder
        // instances.
        CallRequestViewHolder viewHolder = (CallRequestViewHolder) holder;
        CallRequest callRequest = callRequests.get(position);
        viewHolder.bind(callRequest);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_call_request, parent, false);
        return new CallRequestAdapter.CallRequestViewHolder(view);
    }

    /**
     * Caches the row's views once in the constructor so bind only sets values. RecyclerView reuses
     * holders for other requests, so bind has to set each view's state again, or the previous
     * request's state stays on screen.
     */
    public class CallRequestViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        // Outer adapter, used by the item click listeners
        public final CallRequestAdapter adapter = CallRequestAdapter.this;

        public TextView nameText;
        public TextView reasonText;
        public ImageView assignedToIcon;
        public TextView assignedOperatorText;
        public View callButton;
        public View instantCallButton;
        public View remoteButton;
        public View doneButton;
        public View assignButton;
        public ImageView onlineStatusIcon;
        public TextView timeText;
        public ImageView avatarImage;
        public LinearLayout newBadge;
        public ImageView batteryLevelIcon;
        public ImageView assignIcon;

        public CallRequestViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.user_name);
            reasonText = itemView.findViewById(R.id.call_reason);
            assignedToIcon = itemView.findViewById(R.id.assigned_to);
            assignedOperatorText = itemView.findViewById(R.id.assigned_operator);
            callButton = itemView.findViewById(R.id.button_call);
            instantCallButton = itemView.findViewById(R.id.btnInstantCall);
            remoteButton = itemView.findViewById(R.id.btnRemote);
            doneButton = itemView.findViewById(R.id.btnDone);
            assignButton = itemView.findViewById(R.id.btnAssign);
            onlineStatusIcon = itemView.findViewById(R.id.online);
            timeText = itemView.findViewById(R.id.tvTime);
            avatarImage = itemView.findViewById(R.id.user_image);
            newBadge = itemView.findViewById(R.id.new_badge);
            batteryLevelIcon = itemView.findViewById(R.id.battery_level);
            assignIcon = itemView.findViewById(R.id.btnAssignImg);
        }

        /**
         * Requires callRequest.getUser() to be non-null, since the user is dereferenced straight
         * away; session.getUserId() must also be non-null on the assigned path, because equals is
         * called on it.
         */
        public void bind(CallRequest callRequest) {
            final FullUser user = callRequest.getUser();

            ImageLoader.getInstance().displayImage(
                    user.getAvatarUrl(),
                    avatarImage,
                    displayOptions
            );
            // Clears any avatar click listener left from an earlier binding of this reused row.
            avatarImage.setOnClickListener(null);
            nameText.setText(user.getFirst() + " " + user.getLast());
            String time = DateUtils.formatDateTime(callRequest.getRequestTime(), true, true);
            timeText.setText(time);

            // Status 0, 1 and 2 map to the red, orange and green circles; any other value leaves
            // whatever background the view already had.
            switch (user.getUserStatus()) {
                case 0:
                    onlineStatusIcon.setBackgroundDrawable(
                            itemView.getResources().getDrawable(R.drawable.circle_red)
                    );
                    break;
                case 1:
                    onlineStatusIcon.setBackgroundDrawable(
                            itemView.getResources().getDrawable(R.drawable.circle_orange)
                    );
                    break;
                case 2:
                    onlineStatusIcon.setBackgroundDrawable(
                            itemView.getResources().getDrawable(R.drawable.circle_green)
                    );
                    break;
                default:
                    break;
            }

            // With advanced call requests disabled, the reason text, assign button and assign icon
            // are hidden, and the assignment checks below are skipped.
            if (session.getProjectConfig().isAdvancedCallRequestsEnabled()) {
                if (callRequest.getReason() != null) {
                    reasonText.setText(callRequest.getReason());
                    reasonText.setVisibility(View.VISIBLE);
                } else {
                    reasonText.setVisibility(View.GONE);
                }

                // Unassigned request: the assign button shows with the icon used for unassigned
                // rows, while the done button and the assignee icon and label are hidden.
                if (callRequest.getAssignedTo() == null) {
                    doneButton.setVisibility(View.GONE);
                    assignButton.setVisibility(View.VISIBLE);
                    assignedToIcon.setVisibility(View.GONE);
                    assignedOperatorText.setVisibility(View.GONE);
                    assignIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, 2131231290)
                    );
                } else {
                    assignedOperatorText.setText(callRequest.getAssignedTo().getFullName());
                    assignedToIcon.setVisibility(View.VISIBLE);
                    assignedOperatorText.setVisibility(View.VISIBLE);

                    // Only the assignee gets the done and assign buttons, with a different icon. A
                    // click on assign then goes to the unassign path in CallRequestClickListener,
                    // because the request now has an assignee. Other users see the assignee's name
                    // but neither button.
                    if (session.getUserId().equals(callRequest.getAssignedTo().getUserID())) {
                        doneButton.setVisibility(View.VISIBLE);
                        assignButton.setVisibility(View.VISIBLE);
                        assignIcon.setImageDrawable(
                                ContextCompat.getDrawable(context, 2131231291)
                        );
                    } else {
                        doneButton.setVisibility(View.GONE);
                        assignButton.setVisibility(View.GONE);
                    }
                }
            } else {
                reasonText.setVisibility(View.GONE);
                assignButton.setVisibility(View.GONE);
                assignIcon.setVisibility(View.GONE);
            }

            // Type 0 makes CallRequestClickListener decide at click time between assign and
            // unassign, from whether the captured request has an assignee.
            assignButton.setOnClickListener(new CallRequestClickListener(this, callRequest, 0));
            newBadge.setVisibility(callRequest.isNew() ? View.VISIBLE : View.GONE);

            final Drawable batteryDrawable = BatteryHelper.getBatteryDrawable(
                    context,
                    callRequest.getUser().getUsageInfo()
            );
            batteryLevelIcon.setImageDrawable(batteryDrawable);
            // Any type other than 0 takes CallRequestClickListener's battery-dialog branch for
            // this request's user.
            batteryLevelIcon.setOnClickListener(new CallRequestClickListener(this, callRequest, 1));

            callButton.setOnClickListener(new j6(this, user, 2));

            instantCallButton.setOnClickListener(new e5(this, user, 3));

            remoteButton.setOnClickListener(new com.braintreepayments.api.b(user, 6));

            // CloseCallRequestClickListener finds the matching entry in the fragment's list by
            // request time and user ID, not by object identity, before closing it.
            doneButton.setOnClickListener(new CloseCallRequestClickListener(this, callRequest));
        }
    }
}
