/*
 * Binds one row per NotificationModel, turning the item's type and event strings into a name line,
 * a description, a header icon and color, button labels and visibility, a timestamp and an avatar.
 * The constructor takes the chat repository and the project config from the application's
 * component and builds the image options once. onBindViewHolder then runs several separate
 * switches over the same type string, so a new type must be added to each of them. Group-message
 * descriptions arrive later, through an observer on the stored message. The public actionsEnabled
 * flag is read on every bind, so callers change it and then rebind to dim or restore all buttons.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.u;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.f0;
import com.google.android.material.button.MaterialButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ClickAnimationListener;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.ProjectConfigHolder;

import java.util.Date;
import java.util.Objects;

public class NotificationAdapter extends PagedListAdapter<NotificationModel, RecyclerView.ViewHolder> {

    /**
     * Rows are matched by notification id, so an item whose fields change keeps its row and is
     * only rebound. A null id on the old item throws a NullPointerException here.
     */
    public static DiffUtil.ItemCallback<NotificationModel> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            NotificationModel oldNotification = (NotificationModel) oldItem;
            NotificationModel newNotification = (NotificationModel) newItem;
            return oldNotification.getId().equals(newNotification.getId());
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            NotificationModel oldNotification = (NotificationModel) oldItem;
            NotificationModel newNotification = (NotificationModel) newItem;
            // Content equality relies entirely on NotificationModel.equals; any field left out of
            // it will not trigger a rebind.
            return oldNotification.equals(newNotification);
        }
    };

    public final NotificationActionListener listener;
    /**
     * Used on every bind to resolve strings, drawables and colors.
     */
    public Context context;
    /**
     * Only its chatDao is used, to look up the message behind group-message notifications.
     */
    public ChatRepository repository;
    /**
     * Supplies the operator contact image URL that is shown as the avatar for webinar and
     * announcement rows.
     */
    public ProjectConfigHolder operatorContactSource;
    /**
     * Starts true. When false, every bound row draws its three buttons at half alpha and disables
     * them.
     */
    public boolean actionsEnabled = true;

    /**
     * Built once in the constructor and shared by every avatar load.
     */
    public final DisplayImageOptions imageOptions;


    /**
     * The context's application context must be the app's application class, or the cast throws
     * ClassCastException.
     */
    public NotificationAdapter(Context context, NotificationActionListener listener) {
        super(diffCallback);
        OscarApplication application = (OscarApplication) context.getApplicationContext();
        AppComponent appComponent = (AppComponent) application.appComponent;
        this.repository = appComponent.chatRepositoryProvider.get();
        this.operatorContactSource = appComponent.projectConfigHolderProvider.get();
        this.context = context;
        this.listener = listener;
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
        this.imageOptions = optionsBuilder.build();
    }


    @Override
    public NotificationModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = u.inflate(parent, R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever creates NotificationViewHolder, so this cast holds.
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NotificationModel model = (NotificationModel) getItem(position);
        // A null item hides the row. Holders are recycled, so every non-null bind must set the row
        // visible again, which the next line does.
        if (model == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        String title;
        // Webinar and announcement rows that have a title show that title. Every other case,
        // including those two types with a null title, shows a person's name. Example: a "call"
        // row with fromId set shows the sender's first and last name, using "" for a null last
        // name. With fromId null, the recipient's names are used instead.
        if (!"webinar".equals(model.getType()) && !"announcement".equals(model.getType()) || model.getTitle() == null) {
            title =  model.getFromId() != null
                    ?  context.getString(R.string.user_name, model.getFromFirstName(), model.getFromLast() != null ? model.getFromLast() : "")
                    :  context.getString(R.string.user_name, model.getToFirst(), model.getToLast() != null ? model.getToLast() : "");
        } else {
            title = model.getTitle();
        }
        holder.userNameText.setText(title);
        // The description is made visible on every bind. Types not handled below, and adminRequest
        // rows with no event or an unrecognised event, set no text, so the recycled row's previous
        // text stays.
        holder.messageText.setVisibility(View.VISIBLE);
        if (model.getType() != null) {
            String notificationType = model.getType();
            Objects.requireNonNull(notificationType);
            switch (notificationType) {
                case "groupmessage":
                case "groupmessage_oneToOne":
                    // Group-message text is not set here. The message with the notification's
                    // request id is looked up, and the lookup is handed to OneTimeObserver
                    // together with a callback built from this adapter, the model and the holder.
                    LiveData messageData = this.repository.chatDao.observeConversationItem(model.getRequestId());
                    f0 messageCallback = new f0(this, model, holder, 7);
                    new OneTimeObserver<>(messageData, messageCallback);
                    break;
                case "friendRequest":
                    // Only a "created" request uses the sender-or-senior wording. Every other
                    // event shows the accepted description.
                    if(model.isEvent("created") ) {
                        if(model.isForSenior()) {
                            // For a request addressed to a senior, the recipient's first and last
                            // name are inserted into the text.
                            holder.messageText.setText(context.getString(R.string.new_contact_for_senior_description, model.getToFirst(), model.getToLast()));
                        } else {
                            holder.messageText.setText(R.string.new_contact_description);
                        }
                    } else {
                        holder.messageText.setText(R.string.contact_accepted_description);
                    }
                    break;
                case "call":
                case "call2":
                    holder.messageText.setText(R.string.missed_call);
                    break;
                case "webinar":
                    holder.messageText.setText(R.string.missed_webinar);
                    break;
                case "active_call":
                    holder.messageText.setText(R.string.active_call);
                    break;
                case "active_webinar":
                    holder.messageText.setText(R.string.active_webinar);
                    break;
                case "adminRequest":
                    if (model.getEvent() != null) {
                        String event = model.getEvent();
                        Objects.requireNonNull(event);
                        // The hash test only narrows the candidates, and each branch confirms with
                        // equals, so a string whose hash collides still ends at -1. Example:
                        // "rejected" gives index 1 and the rejected description.
                        int eventHash = event.hashCode();
                        int eventIndex;
                        if (eventHash != -2146525273) {
                            if (eventHash != -608496514) {
                                if (eventHash == 1028554472 && event.equals("created")) {
                                    eventIndex = 2;
                                } else {
                                    eventIndex = -1;
                                }
                            } else if (event.equals("rejected")) {
                                eventIndex = 1;
                            } else {
                                eventIndex = -1;
                            }
                        } else if (event.equals("accepted")) {
                            eventIndex = 0;
                        } else {
                            eventIndex = -1;
                        }
                        if (eventIndex != 0) {
                            if (eventIndex != 1) {
                                // Index -1, an unrecognised event, leaves the switch without
                                // setting any text.
                                if (eventIndex != 2) break;
                                holder.messageText.setText(R.string.admin_request_description);
                            } else {
                                holder.messageText.setText(R.string.admin_rejected_description);
                            }
                        } else {
                            holder.messageText.setText(R.string.admin_accepted_description);
                        }
                    }
                    break;
                case "announcement":
                    // Announcements show their message body directly. A null message shows empty
                    // text.
                    holder.messageText.setText(model.getMessage());
                    break;
            }
        }
        String type = model.getType();
        if (type != null) {
            // This index only selects icon, header and button resources. The starting 9 is always
            // overwritten, because every case and the default assign a value.
            int typeIndex = 9;
            switch (type) {
                case "groupmessage":
                    typeIndex = 0;
                    break;
                case "groupmessage_oneToOne":
                    typeIndex = 9;
                    break;
                case "friendRequest":
                    typeIndex = 2;
                    break;
                case "call":
                    typeIndex = 3;
                    break;
                case "call2":
                    typeIndex = 4;
                    break;
                case "webinar":
                    typeIndex = 7;
                    break;
                case "active_call":
                    typeIndex = 1;
                    break;
                case "active_webinar":
                    typeIndex = 8;
                    break;
                case "adminRequest":
                    typeIndex = 6;
                    break;
                case "announcement":
                    typeIndex = 5;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            // Unknown types leave the icon, title and buttons untouched
            if (typeIndex != -1) {
                // These defaults apply wherever a case does not override them. Example: index 0
                // (groupmessage) keeps the default drawables and the mark-read secondary text, and
                // changes only the header and the action text to reply.
                int titleText = R.string.webinar;
                int typeIconRes = 2131231402;
                int actionText = R.string.accept;
                int actionIcon = 2131231312;
                int secondaryText = R.string.mark_read_;
                int secondaryIcon = 2131231176;
                switch (typeIndex) {
                    case 0:
                        titleText = R.string.notification_group_message;
                        actionText = R.string.reply;
                        break;
                    case 1:
                        titleText = R.string.video_call;
                        typeIconRes = R.drawable.ic_videocam_green;
                        actionText = R.string.join_call;
                        actionIcon = 2131230959;
                        secondaryText = R.string.dismiss;
                        break;
                    case 2:
                        titleText = R.string.notification_friend_request_title;
                        typeIconRes = 2131231052;
                        actionIcon = 2131231183;
                        // A pending ("created") request offers reject as its secondary action. Any
                        // other event offers dismiss.
                        if (model.isEvent("created")) {
                            secondaryText = R.string.reject;
                        } else {
                            secondaryText = R.string.dismiss;
                        }
                        break;
                    case 3:
                    case 4:
                        titleText = R.string.video_call;
                        typeIconRes = 2131231295;
                        actionText = R.string.call_back;
                        actionIcon = 2131230959;
                        secondaryText = R.string.dismiss;
                        break;
                    case 5:
                        titleText = R.string.announcement;
                        typeIconRes = R.drawable.ic_campaign;
                        // -1 means there is no action. The later actionIcon check then leaves the
                        // action button alone, and the secondary button reads OK.
                        actionText = -1;
                        actionIcon = -1;
                        secondaryText = R.string.ok;
                        secondaryIcon = 2131231183;
                        break;
                    case 6:
                        titleText = R.string.notification_admin_request_title;
                        typeIconRes = 2131231468;
                        actionIcon = 2131231183;
                        if (model.isEvent("created")) {
                            secondaryText = R.string.reject;
                        } else {
                            secondaryText = R.string.dismiss;
                        }
                        break;
                    // Missed webinars keep the default webinar header and have no action.
                    case 7:
                        typeIconRes = 2131231295;
                        actionText = -1;
                        actionIcon = -1;
                        secondaryText = R.string.dismiss;
                        break;
                    case 8:
                        typeIconRes = R.drawable.ic_videocam_green;
                        actionText = R.string.join_call;
                        actionIcon = 2131230959;
                        secondaryText = R.string.dismiss;
                        break;
                    case 9:
                        titleText = R.string.notification_new_message_title;
                        actionText = R.string.reply;
                        break;
                }
                // The header icon and text are set for every known type, whatever the event.
                holder.typeIcon.setImageDrawable(context.getResources().getDrawable(typeIconRes));
                holder.typeTitle.setText(titleText);
                if (model.getEvent() != null) {
                    String event = model.getEvent();
                    Objects.requireNonNull(event);
                    // The secondary label goes to a different button depending on the event.
                    // Accepted or rejected items, and missed webinars, use ignoreButton. Other
                    // missed items and created items use cancelButton. Which buttons are actually
                    // shown is decided further down from the same event values.
                    switch (event) {
                        case "accepted":
                        case "rejected":
                            holder.ignoreButton.setIcon(context.getResources().getDrawable(secondaryIcon));
                            holder.ignoreButton.setText(secondaryText);
                            break;
                        case "missed":
                            if ("webinar".equals(type)) {
                                holder.ignoreButton.setIcon(context.getResources().getDrawable(secondaryIcon));
                                holder.ignoreButton.setText(secondaryText);
                            } else {
                                holder.cancelButton.setIcon(context.getResources().getDrawable(secondaryIcon));
                                holder.cancelButton.setText(secondaryText);
                            }
                            break;
                        case "created":
                            holder.cancelButton.setIcon(context.getResources().getDrawable(secondaryIcon));
                            holder.cancelButton.setText(secondaryText);
                            break;
                        default:
                            break;
                    }
                } else if ("announcement".equals(type)) {
                    holder.ignoreButton.setIcon(context.getResources().getDrawable(secondaryIcon));
                    holder.ignoreButton.setText(secondaryText);
                }
                // Announcements and webinars skip this step, so the action button keeps whatever
                // icon and text the recycled view last had.
                if (actionIcon != -1) {
                    holder.actionButton.setIcon(context.getResources().getDrawable(actionIcon));
                    holder.actionButton.setText(actionText);
                }
            }
        }
        if (model.getType() != null) {
            String typeForTime = model.getType();
            Objects.requireNonNull(typeForTime);
            int timeIndex = -1;
            // Only message, missed-call, webinar and announcement rows show a timestamp. Active
            // calls, requests and unknown types hide it.
            switch (typeForTime) {
                case "groupmessage":
                case "groupmessage_oneToOne":
                case "call":
                case "call2":
                case "announcement":
                case "webinar":
                    timeIndex = 0;
                    break;
            }
            if (timeIndex == 0) {
                // getCreatedAt is passed to new Date, which reads it as milliseconds since the
                // epoch.
                String time = DateUtils.formatDate(new Date(model.getCreatedAt()), true);
                holder.timeText.setText(time);
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        // Header color uses light_green for messages, friend requests and active calls or
        // webinars, orange_red for missed calls and webinars, and blue_messages for admin
        // requests. Announcements, a null type and unknown types stay black.
        int titleColor = R.color.black;
        if (model.getType() != null) {
            String type2 = model.getType();
            Objects.requireNonNull(type2);
            switch (type2) {
                case "groupmessage":
                case "groupmessage_oneToOne":
                case "active_webinar":
                case "friendRequest":
                case "active_call":
                    titleColor = R.color.light_green;
                    break;
                case "call":
                case "call2":
                case "webinar":
                    titleColor = R.color.orange_red;
                    break;
                case "adminRequest":
                    titleColor = R.color.blue_messages;
                    break;
                default:
                    break;
            }
        }
        holder.typeTitle.setTextColor(context.getResources().getColor(titleColor));
        // Each bind attaches a fresh touch listener, replacing the previous one.
        holder.itemView.setOnTouchListener(new ClickAnimationListener());
        if (model.getEvent() != null) {
            String event = model.getEvent();
            Objects.requireNonNull(event);
            // Visibility follows the event. Accepted or rejected show only the ignore button.
            // Missed or created show cancel and action, except for webinars, which show only
            // ignore. Any other event hides cancel and action and leaves ignore as the recycled
            // row had it.
            switch (event) {
                case "accepted":
                case "rejected":
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.actionButton.setVisibility(View.GONE);
                    holder.ignoreButton.setVisibility(View.VISIBLE);
                    break;
                case "missed":
                case "created":
                    if ("webinar".equals(model.getType())) {
                        holder.cancelButton.setVisibility(View.GONE);
                        holder.actionButton.setVisibility(View.GONE);
                        holder.ignoreButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.cancelButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.ignoreButton.setVisibility(View.GONE);
                    }
                    break;
                default:
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.actionButton.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With no event, announcements show only the ignore button and every other row shows
            // no buttons.
            if(model.getType() != null && "announcement".equals(model.getType())) {
                holder.ignoreButton.setVisibility(View.VISIBLE);
            } else {
                holder.ignoreButton.setVisibility(View.GONE);
            }
            holder.cancelButton.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
        }
        // Click handlers are created anew on each bind and receive the holder, not the model or
        // the position.
        holder.cancelButton.setOnClickListener(new NotificationClickListener(holder, 0));
        holder.actionButton.setOnClickListener(new ViewClickDispatcher(holder, 14));
        holder.ignoreButton.setOnClickListener(new NotificationClickListener(holder, 1));

        // Active calls use a fixed drawable. Webinars and announcements load the operator contact
        // image. Other rows load the sender's avatar, or the recipient's avatar when there is no
        // sender id.
        if(model.isType("active_call")) {
            holder.avatarImage.setImageResource(2131230968);
        } else if(model.isType("active_webinar") || model.isType("webinar") || model.isType("announcement")) {
            String operatorImageUrl = this.operatorContactSource.getConfig().getOperatorContactImageUrl();
            ImageLoader.getInstance().displayImage(operatorImageUrl, holder.avatarImage, this.imageOptions);
        } else {
            String avatarUrl = model.getFromId() != null ? model.getFromAvatarUrl() : model.getToAvatarUrl();
            ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarImage, this.imageOptions);
        }

        // The enabled state is applied last, so it covers whichever buttons the event rules made
        // visible.
        boolean actionsMayBeEnabled = this.actionsEnabled;
        holder.applyEnabledAlpha(holder.cancelButton, actionsMayBeEnabled);
        holder.applyEnabledAlpha(holder.actionButton, actionsMayBeEnabled);
        holder.applyEnabledAlpha(holder.ignoreButton, actionsMayBeEnabled);
    }

    /**
     * Looks up the row's child views once per inflated view, so each bind only writes to these
     * cached references.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final NotificationAdapter adapter = NotificationAdapter.this;

        public ImageView typeIcon;
        public TextView typeTitle;
        public TextView timeText;
        public TextView messageText;
        public TextView userNameText;
        public ImageView avatarImage;
        public MaterialButton cancelButton;
        public MaterialButton actionButton;
        public MaterialButton ignoreButton;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            typeIcon = itemView.findViewById(R.id.type_icon);
            typeTitle = itemView.findViewById(R.id.type_title);
            timeText = itemView.findViewById(R.id.time);
            messageText = itemView.findViewById(R.id.tvMessage);
            userNameText = itemView.findViewById(R.id.tvUserName);
            avatarImage = itemView.findViewById(R.id.ivUserAvatar);
            ImageView ivPhoto = itemView.findViewById(R.id.ivPhoto);
            cancelButton = itemView.findViewById(R.id.bCancel);
            actionButton = itemView.findViewById(R.id.bAction);
            ignoreButton = itemView.findViewById(R.id.bIgnore);
        }

        /**
         * Sets both alpha and enabled on every call, because a recycled view may carry the
         * opposite state from an earlier bind.
         */
        public final void applyEnabledAlpha(View view, boolean enabled) {
            if(enabled) {
                view.setAlpha(1.0f);
                view.setEnabled(true);
            } else {
                view.setAlpha(0.5f);
                view.setEnabled(false);
            }
        }
    }

    public interface NotificationActionListener {
    }
}
