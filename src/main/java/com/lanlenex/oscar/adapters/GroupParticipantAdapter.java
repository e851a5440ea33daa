/*
 * Shows group chat participants in a RecyclerView, one row each with avatar, name and status icon.
 * The constructor copies the given collection into the adapter's own list. onCreateViewHolder
 * inflates item_chat_participant into a ParticipantViewHolder, which caches the views.
 * onBindViewHolder fills the row, sets a click handler built from this adapter and the
 * participant, and passes the participant's user status with the three status icons to
 * ScreenUtils.showForStatus.
 */
package com.lanlenex.oscar.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.j6;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupParticipantAdapter extends RecyclerView.Adapter {
    public List<GroupParticipant> participants;
    public ParticipantListener listener;
    public DisplayImageOptions displayOptions;

    public interface ParticipantListener {

    }

    // Internal list item holder
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView avatarImage;
        public ImageView activeStatusIcon;
        public ImageView inactiveStatusIcon;
        public ImageView goneStatusIcon;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            activeStatusIcon = itemView.findViewById(R.id.active_status_icon);
            inactiveStatusIcon = itemView.findViewById(R.id.inactive_status_icon);
            goneStatusIcon = itemView.findViewById(R.id.gone_status_icon);
        }
    }

    /**
     * addAll copies the entries, so later changes to the caller's collection are not seen here; a
     * null collection throws NullPointerException.
     */
    public GroupParticipantAdapter(Collection<GroupParticipant> collection, ParticipantListener listener) {
        this.participants = new ArrayList<GroupParticipant>();
        this.participants.addAll(collection);
        this.listener = listener;
        // Built once and shared by every row instead of per bind.
        this.displayOptions = ImageOptionsFactory.createImageOptions();
    }

    @Override
    public int getItemCount() {
        return this.participants.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ParticipantViewHolder instances.
        ParticipantViewHolder viewHolder = (ParticipantViewHolder) holder;
        GroupParticipant participant = this.participants.get(position);
        ImageLoader.getInstance().displayImage(participant.getAvatar(), viewHolder.avatarImage, this.displayOptions);
        viewHolder.nameText.setText(participant.getName());
        // A new click handler is set on every bind, replacing the one left from the row's previous
        // participant.
        viewHolder.itemView.setOnClickListener(new j6(this, participant, 3));

        // A participant with no matching user (the user themself) reads as status 0.
        ScreenUtils.showForStatus(participant.getStatus(), viewHolder.activeStatusIcon, viewHolder.inactiveStatusIcon, viewHolder.goneStatusIcon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.appcompat.app.u.inflate(parent, R.layout.item_chat_participant, parent, false);
        return new ParticipantViewHolder(view);
    }
}
