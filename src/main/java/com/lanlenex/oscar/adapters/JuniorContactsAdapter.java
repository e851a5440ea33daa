/*
 * Shows the user's contacts as an expandable list. Each user is a group row with status, avatar,
 * battery and action buttons, and each group has one child row with the three most recent
 * activities. The list ends with an add_user placeholder; it uses the second group view type and
 * shows only an image wired to the group action listener. Activity data comes from
 * UserActivityRepository as LiveData cached per user id, and ActivityObserver calls back into
 * updateSlots to lay out the child row. setUsers replaces the list and refreshes the view.
 */
package com.lanlenex.oscar.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.braintreepayments.api.j6;
import com.daimajia.swipe.SwipeLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.calls.CallRepository;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ClickAnimationListener;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.util.BatteryHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class JuniorContactsAdapter extends BaseExpandableListAdapter {
    /**
     * Used for resources and the battery drawable, and ActivityObserver passes it to
     * EventLogFormatter.
     */
    public Activity activity;
    public CallRepository callRepository;
    /**
     * Passed along with the LiveData observers in getChildView and to the instant call listener.
     */
    public ClientListFragment fragment;
    /**
     * Built once in the constructor with the avatar drawable and applied to every avatar load.
     */
    public DisplayImageOptions imageOptions;
    public LayoutInflater inflater;
    /**
     * Receives clicks on the add_user image.
     */
    public final GroupActionListener listener;
    public UserActivityRepository repository;
    /**
     * Backing list for the groups. setUsers stores the caller's list itself, so later changes to
     * that list appear after the next notifyDataSetChanged.
     */
    public List<FullUser> users;
    /**
     * Holds one LiveData per user id, so reopening a child row reuses the query instead of
     * starting a new sync. This class never removes entries.
     */
    public Map<String, LiveData<List<UserActivity>>> liveActivities = new HashMap<>();

    public interface GroupActionListener {
    }

    public JuniorContactsAdapter(Activity activity, ClientListFragment clientListFragment, GroupActionListener groupActionListener, CallRepository callRepository) {
        // The repository comes from the application's AppComponent, so the cast fails unless the
        // activity belongs to OscarApplication.
        AppComponent appComponent = (AppComponent) ((OscarApplication) activity.getApplication()).appComponent;
        this.repository = appComponent.userActivityRepositoryProvider.get();
        this.listener = groupActionListener;
        this.activity = activity;
        this.callRepository = callRepository;
        this.inflater = LayoutInflater.from(activity);
        // Both the a and c builder fields get the default avatar drawable.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.default_avatar_1);
        builder.showImageOnFail(R.drawable.default_avatar_1);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new CircleBitmapDisplayer());
        builder.considerExifParams(true);
        this.imageOptions = builder.build();
        this.users = new ArrayList<>();
        this.fragment = clientListFragment;
    }

    /**
     * Shows as many activity slots as there are entries; a negative count means loading.
     */
    public final void updateSlots(List<ImageView> colorViews, List<TextView> eventViews, TextView historyView, int count) {
        // For a count of zero or less, the first slot turns gray and every other slot and the
        // history link are hidden. Only the first slot's text differs between zero and a negative
        // count.
        if (count <= 0) {
            colorViews.get(0).setBackgroundColor(-7829368);
            if (count == 0) {
                eventViews.get(0).setText(R.string.no_activity);
            } else {
                eventViews.get(0).setText(R.string.downloading_);
            }
            for (int index = 1; index < colorViews.size(); index++) {
                colorViews.get(index).setVisibility(View.GONE);
                eventViews.get(index).setVisibility(View.GONE);
            }
            historyView.setVisibility(View.GONE);
            return;
        }
        // With a count of 2 and three slot views, indexes 0 and 1 become visible (0), index 2
        // becomes gone (8), and the history link shows.
        for (int index = 0; index < colorViews.size(); index++) {
            if (index < count) {
                colorViews.get(index).setVisibility(View.VISIBLE);
                eventViews.get(index).setVisibility(View.VISIBLE);
            } else {
                colorViews.get(index).setVisibility(View.GONE);
                eventViews.get(index).setVisibility(View.GONE);
            }
        }
        historyView.setVisibility(View.VISIBLE);
    }

    /**
     * Removes users whose id is null and records each one as a non-fatal Crashlytics exception.
     * Removing through the iterator avoids a ConcurrentModificationException, and the list must
     * support removal.
     */
    public final void removeNullUsers(List<FullUser> list) {
        Iterator<FullUser> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getUserID() == null) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("User with id=null has been set to JuniorUsersAdapter"));
                it.remove();
            }
        }
    }

    /**
     * Builds the single child row of a group, the activity panel for that group's user.
     */
    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // A recycled view is reused as it is, and the slot views are looked up again below.
        if (view == null) {
            view = this.inflater.inflate(R.layout.junior_contact_expand_item, parent, false);
        }
        AnalyticsLogger.logSelectContent("showSeniorLogsSmall", "ACTION");
        List<ImageView> colorViews = Arrays.asList((ImageView) view.findViewById(R.id.first_color), (ImageView) view.findViewById(R.id.second_color), (ImageView) view.findViewById(R.id.third_color));
        List<TextView> eventViews = Arrays.asList((TextView) view.findViewById(R.id.first_event), (TextView) view.findViewById(R.id.second_event), (TextView) view.findViewById(R.id.third_event));
        String userID = this.users.get(groupPosition).getUserID();
        TextView historyView = (TextView) view.findViewById(R.id.history);
        // The history link gets this user's id through j6 with id 7.
        historyView.setOnClickListener(new j6(this, userID, 7));
        // Starts in the loading state (-1), so a recycled row does not keep the previous user's
        // entries while the data loads.
        updateSlots(colorViews, eventViews, historyView, -1);
        Object previousTag = view.getTag();
        if (previousTag instanceof Object[]) {
            Object[] previous = (Object[]) previousTag;
            ((LiveData) previous[0]).removeObserver((ActivityObserver) previous[1]);
        }
        LiveData liveData = this.liveActivities.get(userID);
        // The first request for a user runs a sync task on the disk IO executor and caches
        // getRecent with a limit of 3, the number of slots.
        if (liveData == null) {
            UserActivityRepository userActivityRepository = this.repository;
            AppExecutors appExecutors = userActivityRepository.executor;
            androidx.fragment.app.strictmode.a syncTask = new androidx.fragment.app.strictmode.a(userActivityRepository, userID, 25);
            appExecutors.diskIO.execute(syncTask);
            liveData = userActivityRepository.activityDao.getRecentUserActivitiesLive(userID, 3);
            this.liveActivities.put(userID, liveData);
        } else {
            // For a cached LiveData, l is called with the fragment before the new observer is
            // added below.
            liveData.removeObservers(this.fragment);
        }
        // Every call adds a new ActivityObserver bound to this row's views.
        ActivityObserver observer = new ActivityObserver(this, colorViews, eventViews, historyView);
        liveData.observe(this.fragment, observer);
        view.setTag(new Object[]{liveData, observer});
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return this.users.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.users.size();
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public int getGroupType(int groupPosition) {
        // The add_user placeholder is type 1 and every real user is type 0, and getGroupTypeCount
        // must stay 2 to cover both.
        if ("add_user".equals(this.users.get(groupPosition).getUserID())) {
            return 1;
        }
        return 0;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public int getGroupTypeCount() {
        return 2;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Both types are inflated from the same layout. The tag stores the position only at
        // inflation, so a recycled row keeps its first tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.junior_contacts_item, parent, false);
            view.setTag(Integer.valueOf(groupPosition));
        }
        ImageView userImage = (ImageView) view.findViewById(R.id.user_image);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        View buttonsLayout = view.findViewById(R.id.buttons_layout);
        if (getGroupType(groupPosition) == 0) {
            TextView removeButton = (TextView) view.findViewById(R.id.button_remove);
            TextView nameView = (TextView) view.findViewById(R.id.user_name);
            ImageView callButton = (ImageView) view.findViewById(R.id.button_call);
            ImageView messageButton = (ImageView) view.findViewById(R.id.button_message);
            ImageView remoteButton = (ImageView) view.findViewById(R.id.button_remote);
            ImageView onlineView = (ImageView) view.findViewById(R.id.online);
            ImageView batteryView = (ImageView) view.findViewById(R.id.battery_level);
            swipeLayout.setSwipeEnabled(false);
            FullUser fullUser = this.users.get(groupPosition);
            // The action buttons are made non-focusable so they do not take focus away from the
            // list row.
            callButton.setFocusable(false);
            messageButton.setFocusable(false);
            remoteButton.setFocusable(false);
            // Status 0 shows red, 1 orange and 2 green. Any other value leaves the recycled
            // background as it was.
            int userStatus = fullUser.getUserStatus();
            if (userStatus != 0) {
                if (userStatus == 1) {
                    onlineView.setBackground(this.activity.getResources().getDrawable(R.drawable.circle_orange));
                } else if (userStatus == 2) {
                    onlineView.setBackground(this.activity.getResources().getDrawable(R.drawable.circle_green));
                }
            } else {
                onlineView.setBackground(this.activity.getResources().getDrawable(R.drawable.circle_red));
            }
            ClientListFragment clientListFragment = this.fragment;
            ImageView instantCallButton = (ImageView) view.findViewById(R.id.button_instant_call);
            // The instant call button may be absent from the layout, so its listener is set only
            // when the view exists.
            if (instantCallButton != null) {
                instantCallButton.setOnClickListener(new ToolbarClickHandler(this, clientListFragment, fullUser, 0));
            }
            callButton.setOnTouchListener(new ClickAnimationListener());
            messageButton.setOnTouchListener(new ClickAnimationListener());
            remoteButton.setOnTouchListener(new ClickAnimationListener());
            // ContactClickHandler ids 0, 1 and 2 and InviteClickHandler ids 0 and 1 choose which
            // action each button runs for this user.
            removeButton.setOnClickListener(new ContactClickHandler(this, fullUser, 0));
            callButton.setOnClickListener(new InviteClickHandler(this, fullUser, 0));
            messageButton.setOnClickListener(new ContactClickHandler(this, fullUser, 1));
            remoteButton.setOnClickListener(new InviteClickHandler(this, fullUser, 1));
            // Clears any click listener the view still has from being used as a placeholder row.
            userImage.setOnClickListener(null);
            nameView.setText(fullUser.getFirst() + " " + fullUser.getLast());
            ImageLoader.getInstance().displayImage(fullUser.getAvatarUrl(), userImage, this.imageOptions);
            Activity activity = this.activity;
            // The battery view may also be absent. Its icon comes from the user's usage info.
            if (activity != null && batteryView != null) {
                batteryView.setImageDrawable(BatteryHelper.getBatteryDrawable(activity, fullUser.getUsageInfo()));
                batteryView.setOnClickListener(new ContactClickHandler(this, fullUser, 2));
            }
            // The remote button appears only for users with isCanAdmin.
            if (fullUser.isCanAdmin()) {
                remoteButton.setVisibility(View.VISIBLE);
            } else {
                remoteButton.setVisibility(View.GONE);
            }
        } else {
            // The placeholder row keeps the buttons' space but hides them (INVISIBLE), shows a
            // drawable image, and forwards image clicks to the group action listener.
            buttonsLayout.setVisibility(View.INVISIBLE);
            swipeLayout.setSwipeEnabled(false);
            ImageLoader imageLoader = ImageLoader.getInstance();
            Objects.requireNonNull(imageLoader);
            imageLoader.displayImage("drawable://2131230807", new ImageViewAware(userImage), null, null, null);
            androidx.core.content.res.a.attachPressAnimation(userImage);
            GroupActionListener groupActionListener = this.listener;
            Objects.requireNonNull(groupActionListener);
            userImage.setOnClickListener(new com.braintreepayments.api.b(groupActionListener, 11));
        }
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public Object getChild(int groupPosition, int childPosition) {
        // Children carry no data object; the child row is built from the group's user.
        return null;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the activity panel.
        return 1;
    }

    @Override // android.widget.ExpandableListAdapter
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever the list changes.
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Sets the users; a non-empty list gets an "add_user" entry if it has none.
     */
    public void setUsers(List<FullUser> list) {
        // A null list is ignored and the current users stay.
        if (list == null) {
            return;
        }
        this.users = list;
        // An empty list stays empty with no placeholder. A non-empty list gets one add_user entry
        // appended at the end unless it already has one.
        if (!list.isEmpty()) {
            boolean hasAddUser = false;
            Iterator<FullUser> it = list.iterator();
            while (it.hasNext()) {
                if ("add_user".equals(it.next().getUserID())) {
                    hasAddUser = true;
                    break;
                }
            }
            if (!hasAddUser) {
                FullUser fullUser = new FullUser();
                fullUser.setUserID("add_user");
                list.add(fullUser);
            }
        }
        // Null ids are removed after the placeholder is added. The placeholder's id is add_user,
        // so it stays.
        removeNullUsers(list);
        notifyDataSetChanged();
    }
}
