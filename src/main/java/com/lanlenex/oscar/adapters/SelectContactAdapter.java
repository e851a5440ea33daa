/*
 * Shows selectable participants in a RecyclerView, split into sections by inserting header entries
 * ahead of the first participant of each kind. submitParticipants replaces the list and adds those
 * headers. getItemViewType maps each entry to a row kind (1 for a participant, 2 and 3 for the two
 * headers), and that kind picks both the layout inflated and how the row is bound. Checking or
 * unchecking a participant's box goes through ContactViewHolder.onCheckedChanged, which edits the
 * selection set held by the host fragment's view model and then asks the fragment to refresh its
 * selection views.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.apps.chat.SelectContactClickListener;
import com.lanlenex.oscar.apps.chat.SelectContactFragment;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectContactAdapter extends RecyclerView.Adapter {

    /**
     * Cast to SelectContactClickListener on every checkbox change, so the host passed in must be
     * of that type.
     */
    public final SelectionHost selectionHost;
    public final List<GroupParticipant> participants = new ArrayList<>();
    /**
     * This adapter only reads this set, to restore each box's checked state at bind time; checkbox
     * changes write to the view model's selectedParticipants instead.
     */
    public final Set<GroupParticipant> selectedParticipants;
    public final Set<CheckBox> checkBoxes = new HashSet<>();
    /**
     * Points at the most recently checked box; an uncheck leaves it unchanged.
     */
    public CheckBox lastCheckedBox;

    public SelectContactAdapter(SelectionHost selectionHost, Set<GroupParticipant> selectedParticipants) {
        this.selectionHost = selectionHost;
        this.selectedParticipants = selectedParticipants;
    }

    /**
     * Only the first entry is tested for the first header, and the phone header goes before the
     * first "phone" entry found, so the sections line up only when each type arrives as one
     * contiguous run. Example: [A, B, C] where A and B have the first-header type and C is "phone"
     * becomes [oscar_title, A, B, C]; the scan then finds C at index 3 and yields [oscar_title, A,
     * B, phone_title, C].
     */
    public void submitParticipants(Collection<GroupParticipant> newData) {
        participants.clear();
        participants.addAll(newData);
        // An empty input gets no headers and shows no rows.
        if (!participants.isEmpty()) {
            if ("oscar".equals(participants.get(0).getType())) {
                GroupParticipant title = new GroupParticipant();
                title.setType("oscar_title");
                participants.add(0, title);
            }
            // The scan runs after the first header is inserted, so indices already count it; the
            // break stops after one insertion, so a header is added at most once, and the loop
            // does not revisit the entry that the insertion shifted right.
            for (int i = 0; i < participants.size(); i++) {
                if ("phone".equals(participants.get(i).getType())) {
                    GroupParticipant title = new GroupParticipant();
                    title.setType("phone_title");
                    participants.add(i > 0 ? i : 0, title);
                    break;
                }
            }
        }
        // Headers shift every index, so the whole list is refreshed rather than single items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    @Override
    public int getItemViewType(int position) {
        GroupParticipant participant = participants.get(position);
        // Any type other than the two header markers, including "phone", binds as a participant
        // row (1).
        switch (participant.getType()) {
            case "oscar_title": return 2;
            case "phone_title": return 3;
            default: return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder vh = (ContactViewHolder) holder;
        int type = getItemViewType(position);
        if (type == 1) {
            GroupParticipant participant = participants.get(position);
            // Checked state comes from set membership, so it depends on how GroupParticipant
            // defines equality.
            vh.checkBox.setChecked(selectedParticipants.contains(participant));

            vh.nameView.setText(participant.getName());
            if (participant.getAvatar() != null) {
                Glide.with(vh.itemView.getContext())
                        .load(participant.getAvatar())
                        .error(2131231056).into(vh.avatarView);
            } else {
                Context context = vh.itemView.getContext();
                vh.avatarView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.missing_avatar));
            }

            // The holder itself is the listener; it looks up its participant from its adapter
            // position when the event fires, not from a value captured here.
            vh.checkBox.setOnCheckedChangeListener(vh);
            checkBoxes.add(vh.checkBox);
            vh.itemView.setOnClickListener(new com.braintreepayments.api.b(vh, 9));
        } else {
            String text;
            Context context = vh.itemView.getContext();
            // Kind 2 heads the first section and kind 3 heads the phone section; both show only a
            // title.
            if (type == 2) {
                text = y0.getString(context, R.string.oscar_senior_contacts);
            } else {
                text = context.getString(R.string.phone_contacts);
            }
            vh.titleView.setText(text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only participant rows get the checkable layout; both header kinds share the contact-type
        // layout.
        int res = 1 == viewType ? R.layout.item_checkable_contact : R.layout.item_select_contact_type;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(res, parent, false);
        return new ContactViewHolder(root);
    }

    public interface SelectionHost {
    }

    /**
     * An inner class so it can reach participants and selectionHost. One holder serves both
     * layouts, so fields for views the inflated layout lacks are left null by findViewById.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        public TextView nameView;
        public ImageView avatarView;
        public CheckBox checkBox;
        public TextView titleView;

        public ContactViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tvName);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbUserChecked);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // -1 is RecyclerView.NO_POSITION, meaning the holder has no current position;
            // returning avoids indexing participants with -1.
            if (getAdapterPosition() == -1) {
                return;
            }
            GroupParticipant p = participants.get(getAdapterPosition());
            if (isChecked) {
                lastCheckedBox = (CheckBox) buttonView;
            }
            SelectContactFragment fr = ((SelectContactClickListener) selectionHost).fragment;
            // Checking a "phone" participant always clears the whole selection first, so it ends
            // up selected alone. For any other participant the selection is cleared only when the
            // call over the current selection with androidx.room.e.E returns a non-null
            // participant.
            if (isChecked) {
                ChatViewModel viewModel = fr.viewModel;
                if ("phone".equals(p.getType())) {
                    viewModel.participants.clear();
                    // isFullyLoaded is given TRUE and then FALSE every time the selection is
                    // cleared, so FALSE is always the last value passed.
                    viewModel.isFullyLoaded.setValue(Boolean.TRUE);
                    viewModel.isFullyLoaded.setValue(Boolean.FALSE);
                } else if ((GroupParticipant) com.facebook.appevents.ml.h.firstOrNull(viewModel.participants,
                        androidx.room.e.E) != null) {
                    viewModel.participants.clear();
                    viewModel.isFullyLoaded.setValue(Boolean.TRUE);
                    viewModel.isFullyLoaded.setValue(Boolean.FALSE);
                }
                // Added after any clearing, so a participant whose box was just checked is always
                // in the set afterwards.
                viewModel.participants.add(p);
            } else {
                fr.viewModel.participants.remove(p);
            }
            // Runs for both checks and unchecks, so the fragment's selection views follow every
            // change.
            fr.updateCreateButtonText();
        }
    }
}
