/*
 * One row of the contact lists: a friend on the service (type oscar), a phone contact (contact), a
 * friend request (friend_request, holding its notification) or a header or action tile of the
 * given type. Friends and phone contacts are read from the database or the server; the list flags
 * (first, last, first with a new capital letter) are set by the adapter. A friend is the same
 * contact as another by id, any other kind by name and numbers. Parcels as its JSON form.
 */
package com.lanlenex.oscar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Objects;

public class ContactItem implements Parcelable {
    public static final String TYPE_OSCAR = "oscar";
    public static final String TYPE_CONTACT = "contact";
    public static final String TYPE_FRIEND_REQUEST = "friend_request";
    public static final String OPERATOR_ID = "general_operator_id";

    private String id;
    private String type;
    private String name;
    private String firstName;
    private String lastName;
    private String image;
    private String numbers;
    private String email;
    private boolean favourite;
    private int userStatus;
    private boolean myAdmin;
    private boolean canAdmin;
    private Address address;
    private Integer remainingTaxiRides;
    private String seniorCardId;
    private NotificationModel notification;
    private boolean hasWaitingFriendRequest;
    private boolean firstInList;
    private boolean lastInList;
    private boolean firstWithCapLetter;

    public ContactItem() {
    }

    /**
     * A favourite phone contact as a phone contact item.
     */
    public ContactItem(FavoritePhoneContact contact) {
        this.type = TYPE_CONTACT;
        this.id = contact.getContactID();
        this.name = contact.getName();
        this.numbers = contact.getPhone();
        this.image = contact.getAvatar();
        this.favourite = true;
    }

    public static ContactItem createHeader(String type) {
        ContactItem item = new ContactItem();
        item.type = type;
        return item;
    }

    public static ContactItem createOscarContact(FullUser user) {
        ContactItem item = new ContactItem();
        item.type = TYPE_OSCAR;
        item.id = user.getUserID();
        item.name = user.getFullName();
        item.firstName = user.getFirst();
        item.lastName = user.getLast();
        item.image = user.getAvatarUrl();
        item.email = user.getEmail();
        item.favourite = user.isFavourite();
        item.userStatus = user.getUserStatus();
        item.myAdmin = user.isMyAdmin();
        item.canAdmin = user.isCanAdmin();
        return item;
    }

    public static ContactItem createPhoneContact(PhoneContact contact) {
        ContactItem item = createPhoneContact(contact.getContactId(), contact.getName(), contact.getNumber(), contact.getImageUrl(), contact.getEmail());
        item.favourite = contact.isFavourite();
        return item;
    }

    public static ContactItem createPhoneContact(String id, String name, String numbers, String image, String email) {
        ContactItem item = new ContactItem();
        item.type = TYPE_CONTACT;
        item.id = id;
        item.name = name;
        item.numbers = numbers;
        item.image = image;
        item.email = email;
        return item;
    }

    /**
     * A friend request, named after and pictured as the user who sent it.
     */
    public static ContactItem createFriendRequest(NotificationModel notification) {
        ContactItem item = new ContactItem();
        item.type = TYPE_FRIEND_REQUEST;
        item.id = notification.getRequestId();
        item.firstName = notification.getFromFirstName();
        item.lastName = notification.getFromLast();
        item.name = notification.getFromLast() == null ? notification.getFromFirstName() : notification.getFromFirstName() + " " + notification.getFromLast();
        item.image = notification.getFromAvatarUrl();
        item.notification = notification;
        return item;
    }

    public boolean isType(String type) {
        return type.equals(this.type);
    }

    public boolean isOscarContact() {
        return TYPE_OSCAR.equals(type);
    }

    public boolean isPhoneContact() {
        return TYPE_CONTACT.equals(type);
    }

    public boolean isOperator() {
        return OPERATOR_ID.equals(id);
    }

    public String getContactId() {
        return id;
    }

    public boolean isHasWaitingFriendRequest() {
        return hasWaitingFriendRequest;
    }

    public boolean isUniqueInList() {
        return firstInList && lastInList;
    }

    public void toggleFavourite() {
        favourite = !favourite;
    }

    public boolean sameContactByPrimaryKey(ContactItem other) {
        if (!Objects.equals(type, other.type)) {
            return false;
        }
        if (isOscarContact()) {
            return Objects.equals(id, other.id);
        }
        return Objects.equals(name, other.name) && Objects.equals(numbers, other.numbers);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public boolean isMyAdmin() {
        return myAdmin;
    }

    public void setMyAdmin(boolean myAdmin) {
        this.myAdmin = myAdmin;
    }

    public boolean isCanAdmin() {
        return canAdmin;
    }

    public void setCanAdmin(boolean canAdmin) {
        this.canAdmin = canAdmin;
    }

    public Address getAddress() {
        return address;
    }

    public Integer getRemainingTaxiRides() {
        return remainingTaxiRides;
    }

    public String getSeniorCardId() {
        return seniorCardId;
    }

    public NotificationModel getNotification() {
        return notification;
    }

    public void setHasWaitingFriendRequest(boolean hasWaitingFriendRequest) {
        this.hasWaitingFriendRequest = hasWaitingFriendRequest;
    }

    public boolean isFirstInList() {
        return firstInList;
    }

    public void setFirstInList(boolean firstInList) {
        this.firstInList = firstInList;
    }

    public boolean isLastInList() {
        return lastInList;
    }

    public void setLastInList(boolean lastInList) {
        this.lastInList = lastInList;
    }

    public boolean isFirstWithCapLetter() {
        return firstWithCapLetter;
    }

    public void setFirstWithCapLetter(boolean firstWithCapLetter) {
        this.firstWithCapLetter = firstWithCapLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the ContactItem as its JSON form; CREATOR parses it back with the same Gson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), ContactItem.class);
        }

        @Override
        public ContactItem[] newArray(int size) {
            return new ContactItem[size];
        }
    };
}
