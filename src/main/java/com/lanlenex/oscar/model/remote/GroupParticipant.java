/*
 * Represents one member of a chat group. Gson can read it from JSON with the keys admin, user,
 * first, last and avatarUrl, or code can build it locally from either an app user (FullUser) or a
 * device phone contact through the two factory methods. The type field records which source was
 * used. Only phone-sourced participants get a phone number and thread id. getName falls back to
 * first and last name when no combined name was set, and getStatus reads through the optional
 * FullUser. equals, hashCode and toString cover every field except groupID, so two participants
 * that differ only in group compare equal.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.util.UserPreferences;

public class GroupParticipant {

    public static final String OSCAR_TITLE = "oscar_title";
    public static final String PHONE_TITLE = "phone_title";
    /**
     * PHONE and OSCAR are the values written to type, by createFromPhoneContact and
     * createFromOscarContact respectively.
     */
    public static final String PHONE = "phone";
    public static final String OSCAR = "oscar";

    @SerializedName("admin")
    private boolean admin;

    @SerializedName("user")
    private String user;

    private String threadId;

    private String phoneNumber;

    private String type;

    @SerializedName("first")
    private String firstName;

    @SerializedName("last")
    private String lastName;

    private String name;

    @SerializedName("avatarUrl")
    private String avatar;

    private String groupID;

    private FullUser fullUser;

    public GroupParticipant() {
    }

    /**
     * Builds a participant from an app user. The full name goes into name, so getName returns it
     * directly unless it is null. type is OSCAR and admin starts false. Phone number, thread id
     * and fullUser stay null.
     */
    public static GroupParticipant createFromOscarContact(FullUser oscarContact) {
        GroupParticipant participant = new GroupParticipant();
        participant.setName(oscarContact.getFullName());
        participant.setUser(oscarContact.getUserID());
        participant.setAvatar(oscarContact.getAvatarUrl());
        participant.setType(OSCAR);
        participant.setAdmin(false);
        return participant;
    }

    /**
     * Builds a participant from a device contact. The contact id becomes user, and the number and
     * conversation id fill the phone-only fields. type is PHONE and admin starts false.
     */
    public static GroupParticipant createFromPhoneContact(PhoneContact phoneContact) {
        GroupParticipant participant = new GroupParticipant();
        participant.setUser(phoneContact.getContactId());
        participant.setAvatar(phoneContact.getImageUrl());
        participant.setName(phoneContact.getName());
        participant.setType(PHONE);
        participant.setPhoneNumber(phoneContact.getNumber());
        participant.setThreadId(phoneContact.getConversationId());
        participant.setAdmin(false);
        return participant;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public FullUser getFullUser() {
        return fullUser;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        // When name is null, joins first and last name with a space. String concatenation writes a
        // null part as the text "null", so first "Ann" with last null gives "Ann null".
        return name == null ? firstName + " " + lastName : name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @FullUser.Status
    public int getStatus() {
        // Without an attached FullUser the status is 0. Neither factory method sets fullUser; only
        // setFullUser does.
        return (fullUser == null) ? 0 : fullUser.getUserStatus();
    }

    public String getThreadId() {
        return threadId;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isMe(UserPreferences userPreferences) {
        // Delegates the identity check to UserPreferences with the user field. For phone
        // participants that field holds a contact id.
        return userPreferences.isCurrentUser(user);
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullUser(FullUser fullUser) {
        this.fullUser = fullUser;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // groupID is left out of the text, matching equals and hashCode.
        return "GroupParticipant{" +
                "admin=" + admin +
                ", user='" + user + '\'' +
                ", threadId='" + threadId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", type='" + type + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", fullUser=" + fullUser +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain GroupParticipant.
        if (o == null || getClass() != o.getClass()) return false;

        GroupParticipant that = (GroupParticipant) o;

        if (admin != that.admin) return false;
        // Each reference field is compared null-safely: two nulls match, but a null and a non-null
        // do not.
        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (threadId != null ? !threadId.equals(that.threadId) : that.threadId != null)
            return false;
        if (phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        // Equality of the attached user depends on FullUser.equals.
        return fullUser != null ? fullUser.equals(that.fullUser) : that.fullUser == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, in the same order, with the multiply-by-31 scheme,
        // so equal objects always get equal hashes. A null field contributes 0.
        int result = (admin ? 1 : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (threadId != null ? threadId.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (fullUser != null ? fullUser.hashCode() : 0);
        return result;
    }
}
