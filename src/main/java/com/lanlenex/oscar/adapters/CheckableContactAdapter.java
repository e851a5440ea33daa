/*
 * Shows a list of user id strings in a RecyclerView, one row per id with a checkbox. On each bind
 * the row's checkbox is set from the state the user ticked for that id, or else from
 * selectedUsers, and then stored in checkBoxes under that id. getCheckedItems later reads the same
 * per id, so selections are kept when rows are recycled.
 */
package com.lanlenex.oscar.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckableContactAdapter extends RecyclerView.Adapter {
    public interface ContactCheckListener {
    }

    /**
     * Starts as an immutable empty set, so no row is pre-checked unless the field is reassigned.
     */
    public Set<String> selectedUsers;
    /**
     * An entry is written on every bind of an id and replaces the previous one, so only ids bound
     * at least once ever appear here.
     */
    public final Map<String, CheckBox> checkBoxes;
    private final Map<String, Boolean> checkedStates = new HashMap<>();
    public final ContactCheckListener listener;
    public List<String> items;

    public CheckableContactAdapter(ContactCheckListener listener, List<String> items) {
        this.selectedUsers = Collections.emptySet();
        this.checkBoxes = new HashMap<>();
        this.listener = listener;
        this.items = items;
    }

    /**
     * Ids whose rows were never bound are never returned, even if they are in selectedUsers. The
     * order follows HashMap iteration, not the order of items.
     */
    public final List<String> getCheckedItems() {
        List<String> checkedUsers = new ArrayList<>();
        for (String key : checkBoxes.keySet()) {
            Boolean checked = checkedStates.get(key);
            if (checked != null ? checked : selectedUsers.contains(key)) {
                checkedUsers.add(key);
            }
        }
        return checkedUsers;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView avatarView;
        public CheckBox checkBox;

        public ContactViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tvName);
            avatarView = v.findViewById(R.id.ivAvatar);
            checkBox = v.findViewById(R.id.cbUserChecked);
            TextView tvTitle = v.findViewById(R.id.title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and shows no rows.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder vh = (ContactViewHolder) holder;
        String currentUserId = items.get(position);
        // The check state is recomputed on every bind, so a recycled holder does not keep the
        // previous row's state.
        vh.checkBox.setOnCheckedChangeListener(null);
        Boolean savedState = checkedStates.get(currentUserId);
        vh.checkBox.setChecked(savedState != null ? savedState : selectedUsers.contains(currentUserId));
        vh.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkedStates.put(currentUserId, isChecked));
        // The raw id string is shown as the row's name.
        vh.nameText.setText(currentUserId);
        vh.avatarView.setVisibility(View.GONE);
        vh.checkBox.setOnClickListener(new com.braintreepayments.api.b(vh, 10));
        checkBoxes.put(currentUserId, vh.checkBox);
        vh.itemView.setOnClickListener(new com.lanlenex.oscar.ClickDispatcher(vh, 5));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = inflater.inflate(R.layout.item_checkable_contact, parent, false);
        return new ContactViewHolder(itemView);
    }
}
