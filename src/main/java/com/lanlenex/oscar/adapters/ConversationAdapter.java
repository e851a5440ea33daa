/*
 * Binds a group chat's ConversationItems to rows: incoming or outgoing, text or picture, chosen by
 * each item's type relative to the current user. Binding a row decides whether it shows the
 * sender/time footer and avatar (last message of a sender run), a day header, the seen-by line
 * from seenData, presence icons from members, clickable links, and an image click handler. Each
 * message whose status is not 2 is reported to the chat fragment once. Binding position 0 scrolls
 * the list, and every bound holder is recorded under its message ID. ConversationDiffCallback
 * tells the base class which items are the same and which changed.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.e5;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.custom_view.RoundedImageView;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.CookieHelper;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationAdapter extends PagedListAdapter {

    /**
     * Cast to GroupChatFragment wherever it is used here and in LinkClickableSpan, so whatever is
     * assigned must be one.
     */
    public ChatCallback chatCallback;

    public UserPreferences session;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Written at the end of every bind, keyed by message ID, so it maps each ID to the holder that
     * bound it most recently.
     */
    public Map<String, MessageViewHolder> holdersById;
    public DisplayImageOptions messageImageOptions;
    public DisplayImageOptions avatarImageOptions;
    /**
     * IDs already reported through markConversationSeen. onBindViewHolder checks and adds to it
     * inside synchronized(this), so a message is reported only once while its ID remains here.
     */
    public List<String> pendingMessageIds = new ArrayList<>();
    /**
     * Starts empty, so no seen-by line shows until a map is assigned.
     */
    public Map<String, SeenMessageData> seenData = Collections.emptyMap();
    /**
     * Searched by sender ID to choose a presence icon; while it is empty, no sender matches and
     * all the icons are hidden.
     */
    public List<FullUser> members;
    public ProjectConfigHolder appSettings;
    public CookieHelper linkDetector;

    public RecyclerView recyclerView;
    /**
     * Used here only for resources when coloring links, so it must be set before any row
     * containing a link binds, just as recyclerView must be set before position 0 binds.
     */
    public BaseFragment networkState;

    public ItemListener itemListener;

    public ConversationAdapter(Context context, UserPreferences session, ProjectConfigHolder appSettings, CookieHelper linkDetector) {
        super(new ConversationDiffCallback(session));
        holdersById = new HashMap<>();
        members = Collections.emptyList();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.session = session;
        this.appSettings = appSettings;
        this.linkDetector = linkDetector;
    }

    /**
     * A message with no seenData entry gets its seen-by line hidden. Otherwise the line is filled
     * from message_seen_by with getSeenByUsers and made visible, so a reused row never keeps stale
     * text.
     */
    public final void bindSeenBy(MessageViewHolder seenHolder, String id) {
        SeenMessageData myStatus = seenData.get(id);
        if (myStatus != null) {
            String formatted = seenHolder.seenByView.getContext().getString(R.string.message_seen_by, myStatus.getSeenByUsers());
            seenHolder.seenByView.setText(formatted);
            seenHolder.seenByView.setVisibility(View.VISIBLE);
        } else {
            seenHolder.seenByView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ConversationItem conversationItem = (ConversationItem) getItem(position);
        // A null item maps to 0, the incoming text layout.
        return conversationItem != null ? conversationItem.getType(session) : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row types: 0 incoming text (the default), 1 incoming picture, 2 outgoing text, 3
        // outgoing picture.
        int layout = R.layout.item_group_message_incoming;
        switch (viewType) {
            case 1: layout = R.layout.item_group_picture_incoming; break;
            case 2: layout = R.layout.item_group_message_outgoing; break;
            case 3: layout = R.layout.item_group_picture_outgoing; break;
            default: break;
        }
        View view = inflater.inflate(layout, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);

        return holder;
    }

    /**
     * True when the item is flagged first in its minutes group, is at the last position, or the
     * next item is null or from another sender. Example with senders A, A, B at positions 0 to 2
     * and no flags: position 0 gives false, 1 gives true because B follows, and 2 gives true
     * because it is last.
     */
    public final boolean isLastInSenderRun(ConversationItem conversationItem, int pos) {
        boolean last = conversationItem.getFirstInMinsGroup();
        if (!last) {
            last = pos == getItemCount() - 1;
            if (!last) {
                ConversationItem nextItem = (ConversationItem) getItem(pos + 1);
                if (nextItem != null) {
                    last = !conversationItem.getSenderID().equals(nextItem.getSenderID());
                } else {
                    last = true;
                }
            }
        }
        return last;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MessageViewHolder msgViewHolder = (MessageViewHolder) holder;
        ConversationItem conversationItem = (ConversationItem) getItem(position);
        // A null item binds nothing, so the reused views keep whatever they showed before.
        if (conversationItem == null) {
            return;
        }
        final int type = getItemViewType(position);
        final boolean lastInRun = isLastInSenderRun(conversationItem, position);

        // The footer reads sender and time, for example the "you" string, then ", ", then the
        // formatted time for your own messages.
        if (lastInRun) {
            String sender = conversationItem.isMine(session) ?
                    context.getString(R.string.you) : conversationItem.getSenderFirstName();
            String formatted = DateUtils.formatMessageTime(context, conversationItem.getChatItem().getCreatedAt());
            formatted = sender + ", " + formatted;
            msgViewHolder.timestampView.setText(formatted);
            msgViewHolder.timestampView.setVisibility(View.VISIBLE);
        } else {
            msgViewHolder.timestampView.setVisibility(View.GONE);
        }

        // Avatars are handled only for other users' messages; for your own messages the avatar
        // view is never touched here.
        if (!conversationItem.isMine(session)) {
            if (lastInRun) {
                ImageLoader.getInstance().displayImage(conversationItem.getSenderAvatar(), msgViewHolder.avatarView, avatarImageOptions);
                msgViewHolder.avatarView.setVisibility(View.VISIBLE);
            } else {
                msgViewHolder.avatarView.setVisibility(View.INVISIBLE);
            }
        }

        if (conversationItem.getChatItem() != null) {

            // Outgoing text gets a fully opaque background only when isSent is true; a null or
            // false value gives alpha 126, so unsent messages are drawn semi-transparent.
            if (type == 2) {
                int alpha = (conversationItem.getChatItem().isSent() != null &&
                        conversationItem.getChatItem().isSent()) ? 255 : 126;
                msgViewHolder.textView.getBackground().setAlpha(alpha);
            } else {

                // Picture rows get a different single corner radius set to 0 for incoming and
                // outgoing; incoming text (type 0) gets no change here.
                float radius = context.getResources().getDimension(R.dimen.message_item_radius);
                switch (type) {
                    case 1:
                        msgViewHolder.imageView.setCornerRadii(radius, radius, radius, 0);
                        break;
                    case 3:
                        msgViewHolder.imageView.setCornerRadii(radius, radius, 0, radius);
                        break;
                }
            }
        }
        // Each item is compared with the item at the next position. The day header shows unless
        // that item exists and falls on the same calendar day; the last position always shows it.
        ConversationItem curItem = (ConversationItem) getItem(position), nextItem = null;
        if (position + 1 < getItemCount()) {
            nextItem = (ConversationItem) getItem(position + 1);
        }
        boolean shouldRenderDate = true;
        if (curItem != null) {
            Date curItemDateCreated = curItem.getChatItem().getCreatedAt();

            // The date header is hidden when the adjacent message was sent on the same day
            if (nextItem != null && position != getItemCount() - 1) {
                long nextItemMills = nextItem.getChatItem().getCreatedAt().getTime();
                long curItemMills = curItemDateCreated.getTime();

                // Calendar.getInstance uses the default time zone, so the day boundary is local,
                // and year, month and day must all match. Example: two messages at 10:00 and 23:00
                // on the same local date hide the header.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(nextItemMills);
                int nextYear = calendar.get(Calendar.YEAR);
                int nextMonth = calendar.get(Calendar.MONTH);
                int nextDay = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.setTimeInMillis(curItemMills);
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH);
                int curDay = calendar.get(Calendar.DAY_OF_MONTH);

                shouldRenderDate = !(nextYear == curYear && nextMonth == curMonth && nextDay == curDay);
            }

            msgViewHolder.statusView.setVisibility(shouldRenderDate ? View.VISIBLE : View.GONE);
            if (shouldRenderDate) {
                // Labels are "today", "yesterday", or the pattern EEEE, MMMM dd (weekday, month
                // name, two-digit day).
                if (DateUtils.isToday(curItemDateCreated)) {
                    msgViewHolder.statusView.setText(R.string.today);
                } else if (DateUtils.isYesterday(curItemDateCreated.getTime())) {
                    msgViewHolder.statusView.setText(R.string.yesterday);
                } else {
                    String formatted = DateUtils.format(curItemDateCreated, "EEEE, MMMM dd");
                    msgViewHolder.statusView.setText(formatted);
                }
            }
        }

        ConversationItem item = conversationItem;
        bindSeenBy(msgViewHolder, item.getChatItem().getId());
        String senderID = item.getSenderID();
        // Presence icons are set only for other users' messages. The sender is matched against
        // members with ParticipantMatcher code 0 (user ID); when nothing matches, all three icons
        // are hidden.
        if (!session.isCurrentUser(senderID)) {
            FullUser user = (FullUser) com.facebook.appevents.ml.h.firstOrNull(members, new ParticipantMatcher(senderID, 0));
            if (user != null) {
                ScreenUtils.showForStatus(user.getUserStatus(), msgViewHolder.activeStatusIcon, msgViewHolder.inactiveStatusIcon, msgViewHolder.goneStatusIcon);
            } else {
                ScreenUtils.setVisibilityGuarded(msgViewHolder.activeStatusIcon, View.GONE);
                ScreenUtils.setVisibilityGuarded(msgViewHolder.inactiveStatusIcon, View.GONE);
                ScreenUtils.setVisibilityGuarded(msgViewHolder.goneStatusIcon, View.GONE);
            }
        }

        // Text rows are split on whitespace, and each token is tested in lowercase but kept in its
        // original case so it can still be found in the message. With external links enabled, a
        // token counts if URLUtil, Patterns.WEB_URL or linkDetector.isValidUri accepts it;
        // otherwise only tokens accepted by isHttpUrl count.
        if (type == 0 || type == 2) {
            String message = item.getChatItem().getMessage();
            List<String> msgLinks;
            if (message == null) {
                msgLinks = new ArrayList<>();
            } else {
                msgLinks = new ArrayList<>();

                String[] segments = message.split("\\s+");
                for (String part : segments) {
                    // A sentence's punctuation after a link is not part of it.
                    part = part.replaceAll("[.,;:!?]+$", "");
                    String segmentToLower = part.toLowerCase();
                    if (appSettings.getConfig().isExternalLinksEnabled()) {
                        boolean valid = URLUtil.isValidUrl(segmentToLower) ||
                                Patterns.WEB_URL.matcher(segmentToLower).matches();
                                if (valid || linkDetector.isValidUri(segmentToLower, !appSettings.getConfig().isExternalLinksEnabled())) {
                            msgLinks.add(part);
                        }
                    } else {
                        if (linkDetector.isHttpUrl(segmentToLower)) {
                            msgLinks.add(part);
                        }
                    }

                }
            }
            if (msgLinks.size() > 0) {
                TextView textView = msgViewHolder.textView;
                // Each span covers the first place its link text occurs in the message. The
                // movement method and link color are set only when at least one link exists; a
                // message with no links is set as plain text.
                SpannableString span = new SpannableString(message);
                for (String link : msgLinks) {
                    ClickableSpan clickableSpan = new LinkClickableSpan(this, link);
                    int startIndex = message.indexOf(link);
                    span.setSpan(clickableSpan, startIndex, message.indexOf(link) + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setLinkTextColor(networkState.getResources().getColor(R.color.blue_text));
                    textView.setLinksClickable(true);
                }
                textView.setText(span);
            } else {
                msgViewHolder.textView.setText(message);
            }

            // Incoming text whose status is 0 is shown bold, and a task built from this adapter is
            // posted to run 2000 ms later. Every other case resets the text to normal, so a reused
            // row does not stay bold.
            if (type == 0) {
                if (conversationItem.getMyStatus(session).getStatus() == 0) {
                    msgViewHolder.textView.setTypeface(null, Typeface.BOLD);
                    msgViewHolder.textView.postDelayed(new androidx.activity.f(this, 9), 2000L);
                } else {
                    msgViewHolder.textView.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                msgViewHolder.textView.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            // Picture rows load the URL into the image view. The Image given to the click handler
            // uses the URL as both its URL and its image ID.
            String url = conversationItem.getChatItem().getUrl();
            ImageLoader.getInstance().displayImage(url, msgViewHolder.imageView, messageImageOptions);
            ImageView imageView = msgViewHolder.imageView;
            ChatItem chatItem = conversationItem.getChatItem();
            Image image = new Image();
            image.setCreatedAt(chatItem.getCreatedAt().getTime());
            image.setFromUserID(chatItem.getSenderID());
            image.setUrl(chatItem.getUrl());
            image.setImageID(chatItem.getUrl());
            imageView.setOnClickListener(new e5(this, image, 7));
        }

        item = (ConversationItem) getItem(position);
        // Items with status 2 are skipped. Any other status is reported to markConversationSeen
        // once, and its ID is recorded so later binds of the same message do not report it again.
        synchronized (this) {
            if (item != null && item.getMyStatus(session).getStatus() != 2 &&
                    !pendingMessageIds.contains(item.getChatItem().getId())) {
                ((GroupChatFragment) chatCallback).markConversationSeen(item);
                pendingMessageIds.add(item.getChatItem().getId());
            }
        }

        if (position == 0) {
            // Scrolling by Integer.MAX_VALUE moves the list as far as it can go in that direction.
            recyclerView.smoothScrollBy(0, Integer.MAX_VALUE);
        }

        holdersById.put(conversationItem.getChatItem().getId(), msgViewHolder);
    }

    /**
     * One holder type serves all four layouts; fields for IDs missing from the inflated layout are
     * left null by findViewById.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public RoundedImageView imageView;
        public ImageView avatarView;
        public ImageView activeStatusIcon;
        public ImageView inactiveStatusIcon;
        public ImageView goneStatusIcon;

        public TextView statusView;
        public TextView timestampView;
        public TextView seenByView;

        public MessageViewHolder(View root) {
            super(root);

            this.textView = root.findViewById(R.id.text);
            this.imageView = root.findViewById(R.id.image);
            this.statusView = root.findViewById(R.id.status);
            this.timestampView = root.findViewById(R.id.timestamp);
            this.avatarView = root.findViewById(R.id.avatar);
            this.seenByView = root.findViewById(R.id.seen_by);
            this.activeStatusIcon = root.findViewById(R.id.active_status_icon);
            this.inactiveStatusIcon = root.findViewById(R.id.inactive_status_icon);
            this.goneStatusIcon = root.findViewById(R.id.gone_status_icon);
        }
    }

    public interface ItemListener {
    }

    public interface ChatCallback {
    }

    public static class ConversationDiffCallback extends DiffUtil.ItemCallback {

        public UserPreferences session;

        public ConversationDiffCallback(UserPreferences session) {
            this.session = session;
        }

        /**
         * Two items must have the same type to match. With different IDs they still match when
         * both are outgoing text (type 2) with equal message text. With equal IDs, pictures (types
         * 1 and 3) must also have equal URLs, and the other types match on the ID alone.
         */
        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            boolean same = false;
            ConversationItem oldItem = (ConversationItem) oldObject;
            ConversationItem newItem = (ConversationItem) newObject;
            if (oldItem.getType(session) == newItem.getType(session)) {
                if (!oldItem.getChatItem().getId().equals(newItem.getChatItem().getId())) {
                    if (oldItem.getType(session) != 2) {
                        return false;
                    }
                    return oldItem.getChatItem().getMessage().equals(newItem.getChatItem().getMessage());
                }
                if (!(oldItem.getType(session) == 3 || oldItem.getType(session) == 1)) {
                    return true;
                }
                if (oldItem.getChatItem().getUrl().equals(newItem.getChatItem().getUrl())) {
                    same = true;
                }
            }
            return same;
        }

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            ConversationItem oldItem = (ConversationItem) oldObject;
            ConversationItem newItem = (ConversationItem) newObject;
            return oldItem.getFirstInMinsGroup().equals(newItem.getFirstInMinsGroup()) && (oldItem.getChatItem().isSent() == null ? newItem.getChatItem().isSent() == null : oldItem.getChatItem().isSent().equals(newItem.getChatItem().isSent()));
        }
    }
}
