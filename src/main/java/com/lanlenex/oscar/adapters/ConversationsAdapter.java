/*
 * Binds conversations to rows showing the name, last message, avatar, last update time and unread
 * styling, plus the other user's presence for one-to-one chats. Callers change the public items
 * list directly. getItemCount and binding both read that list, so each change needs a RecyclerView
 * notify call before the rows update. The read and unread colors are resolved once, when the first
 * holder is created, and are reused for every row.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.uicomponents.CircularImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationsAdapter extends RecyclerView.Adapter {
    /**
     * Mutable and shared: the long-press listener also reads from it by adapter position.
     */
    public final List<LocalConversation> items;

    /**
     * Set by the constructor. The long-press listener requires it to be non-null.
     */
    public final ConversationClickListener callback;

    /**
     * Zero means not yet resolved; onCreateViewHolder fills both colors from resources on first
     * use.
     */
    public int readColor;
    public int unreadColor;

    public interface ConversationClickListener {
        void onConversationClick(LocalConversation conversation);
    }

    /**
     * Holds the row's views. getParentAdapter gives listener classes outside this class access to
     * the adapter's items and callback.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public TextView countText;
        public TextView bodyText;
        public TextView dateText;
        public CircularImageView photo;
        public CircularImageView logoImage;

        public ImageView activeStatusIcon;
        public ImageView inactiveStatusIcon;
        public ImageView goneStatusIcon;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.addr);
            countText = itemView.findViewById(R.id.count);
            bodyText = itemView.findViewById(R.id.body);
            dateText = itemView.findViewById(R.id.date);
            photo = itemView.findViewById(R.id.photo);
            itemView.findViewById(R.id.read);
            ImageView presence = itemView.findViewById(R.id.presence);
            logoImage = itemView.findViewById(R.id.ivOscarLogo);

            activeStatusIcon = itemView.findViewById(R.id.active_status_icon);
            inactiveStatusIcon = itemView.findViewById(R.id.inactive_status_icon);
            goneStatusIcon = itemView.findViewById(R.id.gone_status_icon);
        }

        public ConversationsAdapter getParentAdapter() {
            return ConversationsAdapter.this;
        }
    }

    public ConversationsAdapter(ConversationClickListener callback) {
        this.items = new ArrayList<>();
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        LocalConversation conversation = items.get(position);

        viewHolder.addressText.setText(conversation.getName());

        // Listeners are set again on every bind, replacing those left from the row's previous
        // conversation. Photo taps go to ClickDispatcher with code 4.
        viewHolder.photo.setOnClickListener(new ClickDispatcher(viewHolder, 4));
        viewHolder.itemView.setOnClickListener(new com.braintreepayments.api.b(viewHolder, 8));
        viewHolder.itemView.setOnLongClickListener(new ConversationLongClickListener(viewHolder));

        if (conversation.getLastMessage() != null) {
            // The $%image%$ marker stands for an image message and is replaced with the localized
            // image text.
            String lastMessage = "$%image%$".equals(conversation.getLastMessage())
                    ? viewHolder.bodyText.getContext().getString(R.string.image_message_content)
                    : conversation.getLastMessage();
            viewHolder.bodyText.setText(lastMessage);
        } else {
            // Cleared so a reused row does not keep the previous conversation's text.
            viewHolder.bodyText.setText("");
        }

        //set default photo
        viewHolder.photo.setImageResource(R.drawable.missing_avatar);

        Context ctx = viewHolder.itemView.getContext();
        viewHolder.logoImage.setStroke(ScreenUtils.convertDpToPx(2, ctx), Color.WHITE);
        // One-to-one chats show the logo, a 3 dp white ring and the other user's avatar loaded
        // through Glide. Group chats get a fixed image, no logo and a 1 dp ring.
        if (conversation.isOneToOne()) {
            viewHolder.logoImage.setVisibility(View.VISIBLE);
            viewHolder.photo.setStroke(ScreenUtils.convertDpToPx(3, ctx), Color.WHITE);
            //set loaded photo if available
            Glide.with(viewHolder.photo)
                    .load(conversation.getAvatar())
                    .error(ContextCompat.getDrawable(ctx, 2131231056))
                    .into(viewHolder.photo);
        } else {
            viewHolder.photo.setImageResource(2131230968);
            viewHolder.logoImage.setVisibility(View.GONE);
            viewHolder.photo.setStroke(ScreenUtils.convertDpToPx(1, ctx), Color.WHITE);
        }

        if (conversation.getUpdatedAt() != null) {
            try {
                Date lastDate = DateUtils.parseDate(conversation.getUpdatedAt());
                Context dateContext = viewHolder.itemView.getContext();
                long time = lastDate.getTime();
                // values this small are seconds, not milliseconds
                if (time < 10000000000L) {
                    // Example: 1,700,000,000 is below 10,000,000,000, so it becomes
                    // 1,700,000,000,000 ms. A value already in milliseconds lies above the limit
                    // and passes through unchanged.
                    time *= 1000L;
                }
                // Times before the start of today show a date; times from today show a clock time
                // formatted with the row's context.
                String dateText = time < DateUtils.startOfToday.getTimeInMillis()
                        ? DateUtils.formatDate(new Date(time))
                        : DateUtils.formatTime(dateContext, new Date(time));
                viewHolder.dateText.setText(dateText);
            } catch (ParseException e) {
                viewHolder.dateText.setText("");
                e.printStackTrace();
            }
        } else {
            viewHolder.dateText.setText("");
        }
        // Unread rows get bold text in unreadColor on all four text views. Read rows set normal
        // text and readColor, so a reused row never keeps the other style.
        boolean unread = conversation.hasUnread();
        int color = conversation.hasUnread() ? unreadColor : readColor;
        int typeface = unread ? Typeface.BOLD : Typeface.NORMAL;
        viewHolder.bodyText.setTypeface(null, typeface);
        viewHolder.bodyText.setTextColor(color);
        viewHolder.addressText.setTypeface(null, typeface);
        viewHolder.addressText.setTextColor(color);
        viewHolder.countText.setTypeface(null, typeface);
        viewHolder.countText.setTextColor(color);
        viewHolder.dateText.setTypeface(null, typeface);
        viewHolder.dateText.setTextColor(color);

        // Presence icons apply only to one-to-one chats.
        if (conversation.isOneToOne()) {
            ScreenUtils.showForStatus(conversation.getUserStatus(), viewHolder.activeStatusIcon, viewHolder.inactiveStatusIcon, viewHolder.goneStatusIcon);
        } else {
            viewHolder.activeStatusIcon.setVisibility(View.GONE);
            viewHolder.inactiveStatusIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.appcompat.app.u.inflate(parent, R.layout.item_conversation_item, parent, false);
        // The colors are looked up once, with the first inflated view's context, and then shared
        // by all rows.
        if (readColor == 0) {
            readColor = ContextCompat.getColor(view.getContext(), R.color.steel_gray);
            unreadColor = ContextCompat.getColor(view.getContext(), R.color.black);
        }
        return new ConversationViewHolder(view);
    }

}
