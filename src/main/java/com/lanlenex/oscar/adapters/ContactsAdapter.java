/*
 * Shows a sectioned RecyclerView list of app contacts, phone contacts, friend requests, search
 * entries and section headers. Callers pass a list to submitContacts, which sorts it and marks
 * where each run of same-typed rows begins and ends. It also marks where a new initial letter
 * starts among phone contacts, then hands a copy to ListAdapter for diffing by DiffCallback.
 * getItemViewType picks one of five holder kinds from each item's type string, and each holder
 * binds its views and routes taps through small listener classes to the shared ContactListener.
 * The constructor flags decide which action icons and buttons appear.
 */
package com.lanlenex.oscar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.braintreepayments.api.e5;
import com.braintreepayments.api.j6;
import com.cardinalcommerce.a.y0;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactsAdapter extends ListAdapter {

    /**
     * Asked whether a contact is the signed-in user, so that user's own row never gets a remove
     * icon.
     */
    public UserPreferences contactRepository;
    public Context context;

    /**
     * Read on every invite row bind, so a config change applies to rows bound after it.
     */
    public ProjectConfigHolder settingsProvider;

    /**
     * Invite buttons appear only when both this flag and the config's add-contact flag are true.
     */
    public boolean canAddContact;

    /**
     * When false, contact rows hide both the send and the cancel friend request icons.
     */
    public boolean friendRequestsEnabled;

    /**
     * When false, contact rows never show the remove icon.
     */
    public boolean removeEnabled;

    /**
     * When false, the favourite star text is hidden on every row.
     */
    public boolean starsEnabled;

    /**
     * Shared callback for all row taps. Item clicks call it without a null check, so it must be
     * set before rows can be tapped.
     */
    public ContactListener listener;

    /**
     * Built once here and reused for every avatar load.
     */
    public DisplayImageOptions imageOptions;

    public ContactsAdapter(
            Context context,
            ProjectConfigHolder settingsProvider,
            UserPreferences contactRepository,
            boolean canAddContact,
            boolean friendRequestsEnabled,
            boolean removeEnabled,
            boolean starsEnabled,
            ContactListener contactListener
    ) {
        // DiffCallback decides which rows are the same item and which need a rebind when a new
        // list is submitted.
        super(new DiffCallback());

        this.context = context;
        this.canAddContact = canAddContact;

        this.settingsProvider = settingsProvider;
        this.contactRepository = contactRepository;

        this.friendRequestsEnabled = friendRequestsEnabled;

        this.removeEnabled = removeEnabled;
        this.starsEnabled = starsEnabled;

        this.listener = contactListener;

        // Avatars are cached in memory and on disk, and are rotated according to their EXIF data.
        // The fail image is shown when a load fails.
        imageOptions = new DisplayImageOptions.Builder()
                .displayer(new CircleBitmapDisplayer())
                .showImageOnFail(2131231056)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * Returns a fixed rank for each listed type string, and 0 for any other string, including
     * friend_request_header. A null type throws NullPointerException from the string switch.
     */
    public final int typeCode(String type) {
        switch (type) {
            case "contact_header":
                return 4;
            case "oscar":
                return 3;
            case "friend_request":
                return 1;
            case "oscar_header":
                return 2;
            case "contact":
                return 5;
            case "search_header":
                return 6;
            case "search":
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Sorts the caller's list in place with ContactTypeComparator, so the list passed in is
     * reordered too. Only the copy made at the end is submitted.
     */
    public void submitContacts(List<ContactItem> items) {
        Collections.sort(items, new ContactTypeComparator(this));
        ContactItem previousContactItem = null;
        // Example with types [oscar, oscar, contact]: the first oscar is marked first. The second
        // clears the previous row's last mark. The contact row differs in type, so it marks the
        // second oscar last and itself first, and the final step marks it last.
        for (ContactItem contactItem : items) {
            // Headers and search rows are skipped and do not break a run, so the marks compare
            // only neighbouring data rows.
            if (contactItem.isOscarContact() || contactItem.isPhoneContact() || contactItem.isType("friend_request")) {
                // Reset before deciding, so a first mark from an earlier call does not linger on a
                // reused item.
                contactItem.setFirstInList(false);
                if (previousContactItem == null) {
                    contactItem.setFirstInList(true);
                } else if (!previousContactItem.getType().equals(contactItem.getType())) {
                    previousContactItem.setLastInList(true);
                    contactItem.setFirstInList(true);
                } else {
                    // Same type as the previous row, so that row sits mid-run and loses any
                    // earlier last mark.
                    previousContactItem.setLastInList(false);
                }
                if (contactItem.isPhoneContact()) {
                    contactItem.setFirstWithCapLetter(false);
                    // Compares first characters exactly, so case matters: "Anna" and "alex" start
                    // two separate letter groups.
                    if (previousContactItem == null || !previousContactItem.isPhoneContact() || firstLetter(contactItem) != firstLetter(previousContactItem)) {
                        contactItem.setFirstWithCapLetter(true);
                    }
                }
                previousContactItem = contactItem;
            }
        }
        // Closes the final run. With no data rows, nothing is marked.
        if (previousContactItem != null) {
            previousContactItem.setLastInList(true);
        }

        // A new list instance, so that submitList does not ignore it as the current one.
        submitList(new ArrayList<ContactItem>(items));
    }

    /**
     * App contacts use the contact holder and the contact type uses the invite holder. All four
     * header types share the header holder, and unknown types fall back to the contact holder.
     */
    @Override
    public int getItemViewType(int position) {
        String type = ((ContactItem) getItem(position)).getType();
        switch (type) {
            case "oscar": return TYPE_CONTACT;
            case "contact": return TYPE_INVITE;
            case "search": return TYPE_SEARCH;
            case "friend_request": return TYPE_FRIEND_REQUEST;
            case "contact_header":
            case "oscar_header":
            case "friend_request_header":
            case "search_header":
                return TYPE_HEADER;
            default:
                return TYPE_CONTACT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bind((ContactItem) getItem(position), position);
    }

    /**
     * The invite and contact holders inflate the same row layout and differ only in how they bind.
     * The last branch covers any code not listed.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_contact_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_FRIEND_REQUEST) {
            View view = inflater.inflate(R.layout.item_contact_friend_request, parent, false);
            return new FriendRequestViewHolder(view);
        } else if (viewType == TYPE_INVITE) { // Contact
            View view = inflater.inflate(R.layout.item_contact_mobile, parent, false);
            return new InviteViewHolder(view);
        } else if (viewType == TYPE_CONTACT) {
            View view = inflater.inflate(R.layout.item_contact_mobile, parent, false);
            return new ContactViewHolder(view);
        } else if (viewType == TYPE_SEARCH) {
            View view = inflater.inflate(R.layout.item_contact_search, parent, false);
            return new SearchViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_contact_mobile, parent, false);
            return new ContactViewHolder(view);
        }
    }

    /**
     * Callbacks raised by the rows. Each passes the bound ContactItem, and item click and star
     * action also pass the adapter position captured at bind time.
     */
    public interface ContactListener {
        void onItemClick(ContactItem contact, int position);
        void onContactAction(ContactItem contact, int position);
        void onInviteContact(ContactItem contact);
        void onSendFriendRequest(ContactItem contact);
        void onRemoveContact(ContactItem contact);
        void onSearchSelected(String query);
        void onAcceptRequest(ContactItem contact);
        void onRejectRequest(ContactItem contact);
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. They only
     * need to be distinct from one another.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FRIEND_REQUEST = 2;
    private static final int TYPE_CONTACT = 3;
    private static final int TYPE_INVITE = 4;
    private static final int TYPE_SEARCH = 5;

    /**
     * Base for every row holder. getParentAdapter lets the top-level listener classes reach this
     * adapter's listener.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(ContactItem contact, int position);

        public ContactsAdapter getParentAdapter() {
            return ContactsAdapter.this;
        }
    }

    /**
     * Shared binding for contact, invite and friend request rows: name, avatar, star, background
     * shape and divider.
     */
    public class ContactBaseViewHolder extends ItemViewHolder {

        public TextView nameText;

        public ImageView avatarImage;

        public TextView groupText;

        public View divider;

        public ContactBaseViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id.item_contact_image);
            nameText = itemView.findViewById(R.id.item_contact_name);
            groupText = itemView.findViewById(R.id.item_contact_group);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        public void bind(ContactItem contact, int position) {
            nameText.setText(contact.getName());

            //URL for avatar has priority
            if (contact.getImage() != null) {
                ImageLoader.getInstance().displayImage(
                        contact.getImage(),
                        avatarImage,
                        imageOptions
                );

            } else {
                // A null image URL sets the missing avatar drawable directly, which also replaces
                // any image left from the row's previous item.
                avatarImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.missing_avatar));
            }

            // The click listener keeps this bind's item and position.
            itemView.setOnClickListener(new ContactItemClickListener(this, contact, position));

            // Layouts without the group view skip star handling entirely.
            if (groupText != null) {
                // Phone contacts never show a star, even when stars are enabled.
                if (!starsEnabled || contact.isPhoneContact()) {
                    groupText.setVisibility(View.GONE);
                } else {
                    groupText.setVisibility(View.VISIBLE);
                    if (contact.isFavourite()) {
                        groupText.setText(R.string.star_full);
                    } else {
                        groupText.setText(R.string.start_empty);
                    }
                    // Without a listener the star is still shown, but no click listener is set for
                    // it.
                    if (listener != null) {
                        groupText.setOnClickListener(new ContactClickListener(this, contact, position));
                    }
                }
            }

            // Checked first, so a row marked unique gets the fully rounded shape whatever its
            // first and last marks say. First rows get the top-rounded shape, last rows the
            // bottom-rounded one, and middle rows the plain one, so a run reads as one card.
            if (contact.isUniqueInList()) {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.gradient_bg_opacity_rounded));
            } else if (contact.isFirstInList()) {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.gradient_bg_opacity_rounded_top));
            } else if (contact.isLastInList()) {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.gradient_bg_opacity_rounded_bottom));
            } else {
                itemView.setBackground(context.getResources().getDrawable(R.drawable.gradient_bg_opacity));
            }

            if (contact.isLastInList()) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row for app contacts: adds presence icons and friend request and remove actions to the base
     * row.
     */
    public class ContactViewHolder extends ContactBaseViewHolder {

        public ImageView sendRequestIcon;

        public ImageView cancelRequestIcon;

        public ImageView removeIcon;

        public ImageView activeStatusIcon;
        public ImageView inactiveStatusIcon;
        public ImageView goneStatusIcon;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);

            sendRequestIcon = itemView.findViewById(R.id.send_friend_request);
            activeStatusIcon = itemView.findViewById(R.id.active_status_icon);
            inactiveStatusIcon = itemView.findViewById(R.id.inactive_status_icon);
            goneStatusIcon = itemView.findViewById(R.id.gone_status_icon);
            cancelRequestIcon = itemView.findViewById(R.id.cancel_friend_request);
            removeIcon = itemView.findViewById(R.id.remove_contact);
        }

        @Override
        public void bind(ContactItem contact, int position) {
            super.bind(contact, position);

            // ScreenUtils.showForStatus receives the contact's status together with the three
            // presence icons.
            ScreenUtils.showForStatus(contact.getUserStatus(), activeStatusIcon, inactiveStatusIcon, goneStatusIcon);

            // Depending on existing waiting friend request, show sendRequest or cancelRequest
            if (!friendRequestsEnabled) {
                sendRequestIcon.setVisibility(View.GONE);
                cancelRequestIcon.setVisibility(View.GONE);
            } else {
                if (contact.isHasWaitingFriendRequest()) {
                    sendRequestIcon.setVisibility(View.GONE);
                    cancelRequestIcon.setVisibility(View.VISIBLE);
                } else {
                    sendRequestIcon.setVisibility(View.VISIBLE);
                    cancelRequestIcon.setVisibility(View.GONE);
                }
                // Both icon listeners are set whichever icon is visible. Kind 0 sends a friend
                // request.
                sendRequestIcon.setOnClickListener(new ContactActionListener(this, contact, 0));
                cancelRequestIcon.setOnClickListener(new e5(this, contact, 6));
            }

            // The remove icon stays hidden for the signed-in user's own row even when removal is
            // enabled.
            if (!removeEnabled || contactRepository.isCurrentUser(contact.getId())) {
                removeIcon.setVisibility(View.GONE);
            } else {
                removeIcon.setVisibility(View.VISIBLE);
                removeIcon.setOnClickListener(new ContactActionListener(this, contact, 1));
            }
        }
    }

    /**
     * Row for the contact type: the base row plus an invite button and a letter heading.
     */
    public class InviteViewHolder extends ContactBaseViewHolder {


        public Button inviteButton;

        public static final int DEFAULT_INDEX = 0;
        public TextView capitalLetter;

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);

            inviteButton = itemView.findViewById(R.id.bInvite);
            capitalLetter = itemView.findViewById(R.id.capital_letter);
        }

        @Override
        public void bind(ContactItem contact, int position) {
            super.bind(contact, position);

            if (canAddContact && settingsProvider.getConfig().isAddContactEnabled()) {
                // The tap is handled by ClickDispatcher with code 3.
                inviteButton.setOnClickListener(new ClickDispatcher(this, 3));
                inviteButton.setVisibility(View.VISIBLE);
            } else {
                inviteButton.setVisibility(View.GONE);
            }

            // Set on the first phone contact of each initial letter.
            if (contact.isFirstWithCapLetter()) {
                // Shows the raw first character, so its case follows the name.
                capitalLetter.setText(String.valueOf(firstLetter(contact)));
                capitalLetter.setVisibility(View.VISIBLE);
            } else {
                capitalLetter.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Requires a non-empty name: charAt(0) throws on an empty string, and a null name throws as
     * well.
     */
    public final char firstLetter(ContactItem item) {
        return item.getName().charAt(0);
    }

    /**
     * Friend request row: the base row plus reject and accept controls tied to the request's item.
     */
    public class FriendRequestViewHolder extends ContactBaseViewHolder {

        public ImageView rejectIcon;
        public Button acceptButton;

        public FriendRequestViewHolder(@NonNull View itemView) {
            super(itemView);

            rejectIcon = itemView.findViewById(R.id.ivReject);
            acceptButton = itemView.findViewById(R.id.bAccept);
        }

        @Override
        public void bind(ContactItem contact, int position) {
            super.bind(contact, position);

            rejectIcon.setOnClickListener(new j6(this, contact, 5));
            acceptButton.setOnClickListener(new e5(this, contact, 5));
        }
    }

    /**
     * Search row: fills the search_by string with the item's name, and makes the whole row
     * clickable.
     */
    public class SearchViewHolder extends ItemViewHolder {

        public TextView searchText;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);

            searchText = itemView.findViewById(R.id.search_text);
        }

        @Override
        public void bind(ContactItem contact, int position) {
            String text = context.getString(R.string.search_by, contact.getName());
            searchText.setText(text);

            itemView.setOnClickListener(new j6(this, contact, 6));
        }
    }

    public class HeaderViewHolder extends ItemViewHolder {

        public TextView headerText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            headerText = itemView.findViewById(R.id.item_contact_header);
        }

        @Override
        public void bind(ContactItem contact, int position) {
            String title;
            // The default label sits before search_header, but Java takes it only when no case
            // matches. search_header therefore still gets its own title, while oscar_header and
            // unknown types share the default title.
            switch (contact.getType()) {
                case "contact_header":
                    title = context.getString(R.string.phone_contacts);
                    break;
                case "friend_request_header":
                    title = context.getString(R.string.header_friend_requests);
                    break;
                case "oscar_header":
                default:
                    title = y0.getString(context, R.string.oscar_senior_contacts);
                    break;
                case "search_header":
                    title = y0.getString(context, R.string.add_new_oscar_senior_contact);
                    break;
            }
            headerText.setText(title);
        }
    }

    public static class DiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            ContactItem oldContactItem = (ContactItem) oldItem;
            ContactItem newContactItem = (ContactItem) newItem;

            // Rows of different types are never treated as the same item.
            if (!oldContactItem.getType().equals(newContactItem.getType())) {
                return false;
            }

            switch (oldContactItem.getType()) {
                case "oscar":
                    return oldContactItem.getId().equals(newContactItem.getId());
                case "friend_request":
                    // Friend requests are keyed by their notification's id, so both items need a
                    // non-null notification.
                    return oldContactItem.getNotification().getId().equals(newContactItem.getNotification().getId());
                case "contact":
                    // Contact-type rows are compared by name, first name and last name, each
                    // checked null-safely. Two nulls match; null against a value does not.
                    if (oldContactItem.getName() != null ? !oldContactItem.getName().equals(newContactItem.getName()) : newContactItem.getName() != null) {
                        return false;
                    }
                    if (oldContactItem.getFirstName() != null ? !oldContactItem.getFirstName().equals(newContactItem.getFirstName()) : newContactItem.getFirstName() != null) {
                        return false;
                    }
                    return oldContactItem.getLastName() != null ? oldContactItem.getLastName().equals(newContactItem.getLastName()) : newContactItem.getLastName() == null;
                // Headers and search rows: any two of the same type count as the same item, so a
                // header keeps its view across submits.
                default:
                    return true;
            }
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            ContactItem oldContactItem = (ContactItem) oldItem;
            ContactItem newContactItem = (ContactItem) newItem;

            switch (oldContactItem.getType()) {
                case "oscar":
                    // App contacts must match on name, waiting request, image, favourite flag,
                    // status and run marks. A null old name throws here.
                    return oldContactItem.getName().equals(newContactItem.getName())
                            && oldContactItem.isHasWaitingFriendRequest() == newContactItem.isHasWaitingFriendRequest()
                            && Objects.equals(oldContactItem.getImage(), newContactItem.getImage())
                            && oldContactItem.isFavourite() == newContactItem.isFavourite()
                            && oldContactItem.getUserStatus() == newContactItem.getUserStatus()
                            && oldContactItem.isFirstInList() == newContactItem.isFirstInList()
                            && oldContactItem.isLastInList() == newContactItem.isLastInList();
                case "friend_request":
                    // Friend requests compare the name and the run marks.
                    return oldContactItem.getName().equals(newContactItem.getName())
                            && oldContactItem.isFirstInList() == newContactItem.isFirstInList()
                            && oldContactItem.isLastInList() == newContactItem.isLastInList();
                case "contact":
                    // Contact-type rows compare the image URL, null-safely, and the run and letter marks.
                    return Objects.equals(((ContactItem) oldItem)
                            .getImage(), ((ContactItem) newItem)
                            .getImage())
                            && oldContactItem.isFirstInList() == newContactItem.isFirstInList()
                            && oldContactItem.isLastInList() == newContactItem.isLastInList()
                            && oldContactItem.isFirstWithCapLetter() == newContactItem.isFirstWithCapLetter();
                default:
                    return true;
            }
        }
    }
}
