/*
 * Lists a user's apps in a RecyclerView, one row per UserApp showing its card title. Every row
 * uses the item_setting layout with the arrow shown and the switch hidden. Taps go to a j6
 * listener built from the holder and the app. The adapter reads whatever list is in apps on each
 * count and bind. A DiffUtil callback compares an old list and a new list by id for item identity
 * and by equals for content.
 */
package com.lanlenex.oscar.apps.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.j6;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.UserApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by an empty list in the constructor. getItemCount and onBindViewHolder both read
     * the list held here at call time, so they must see the same list.
     */
    public List<UserApp> apps = new ArrayList<>();
    public AppSelectionListener listener;

    public UserAppAdapter() {
        this.apps = Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
        final AppViewHolder appHolder = (AppViewHolder) holder;
        final UserApp app = apps.get(position);
        appHolder.titleView.setText(app.getCard().getTitle());
        // Visibility is set on every bind because holders are recycled, and a reused view keeps
        // whatever state it had before.
        appHolder.arrowView.setVisibility(View.VISIBLE);
        appHolder.switchView.setVisibility(View.GONE);
        appHolder.itemView.setOnClickListener(new j6(appHolder, app, 16));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView arrowView;
        public Switch switchView;

        public AppViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            arrowView = itemView.findViewById(R.id.arrow);
            switchView = itemView.findViewById(R.id.switch_view);
        }
    }

    public interface AppSelectionListener {
        void onAppSelected(UserApp app);
    }

    public class UserAppDiffCallback extends DiffUtil.Callback {

        public List<UserApp> oldList;
        public List<UserApp> newList;

        public UserAppDiffCallback(List<UserApp> oldList, List<UserApp> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Relies on UserApp.equals; without an override this is identity, so a reloaded but
            // unchanged app would count as changed.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two items are the same row when their ids are equal, even if other fields differ;
            // areContentsTheSame then decides whether the row is rebound.
            return oldList.get(oldItemPosition).getId().equals(newList
                    .get(newItemPosition).getId());
        }
    }
}
