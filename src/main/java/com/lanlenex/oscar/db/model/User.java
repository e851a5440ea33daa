/*
 * Holds one user's profile and relationship flags, which Gson fills from JSON (one key renamed by
 * an annotation) and which Android components pass between each other as a Parcelable.
 * writeToParcel and the Parcel constructor move the same fields in the same fixed order, and
 * CREATOR connects the two so the framework can rebuild instances. Identity rests on id alone:
 * equals and hashCode ignore every other field, so objects with the same id count as the same user
 * in sets and maps even when their other data differs.
 */
package com.lanlenex.oscar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {

    /**
     * Sole input to equals and hashCode; changing it on an object already held in a HashSet or
     * used as a HashMap key leaves that object in the wrong bucket.
     */
    private String id;
    private String first;
    private String last;
    private int status;
    private String avatarUrl;
    private int gender;
    private String birthday;
    private String settings;
    private String apps;
    private boolean isMySenior;
    /**
     * Gson reads and writes this flag under the JSON key "waiting"; the other fields carry no
     * annotation and use their own names as keys.
     */
    @SerializedName("waiting")
    private boolean requestWaiting;
    private String groupId;
    private boolean friend;
    private String country;
    private String city;
    /**
     * Boxed so that an absent value stays null; it is the only field parcelled with
     * writeValue/readValue, and those keep the null.
     */
    private Long paidTime;
    private boolean canAdmin;
    private boolean isMyAdmin;
    private String invitationLink;

    public User() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read
     * onto the wrong data.
     */
    public User(Parcel in) {
        id = in.readString();
        first = in.readString();
        last = in.readString();
        status = in.readInt();
        avatarUrl = in.readString();
        gender = in.readInt();
        birthday = in.readString();
        settings = in.readString();
        apps = in.readString();
        // Each boolean travels as one byte: any nonzero byte reads as true, which matches the 1/0
        // that writeToParcel writes.
        isMySenior = in.readByte() != 0;
        requestWaiting = in.readByte() != 0;
        groupId = in.readString();
        friend = in.readByte() != 0;
        country = in.readString();
        city = in.readString();
        paidTime = (Long) in.readValue(Long.class.getClassLoader());
        canAdmin = in.readByte() != 0;
        isMyAdmin = in.readByte() != 0;
        invitationLink = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // A null id equals only another null id: for example, ids "a" and "a" are equal, "a" and
        // null are not, and null and null are.
        User user = (User) o;

        // Here only the id is checked for equality!
        return !(id != null ? !id.equals(user.id) : user.id != null);

    }

    public String getApps() {
        return apps;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFirst() {
        return first;
    }

    public int getGender() {
        return gender;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public String getLast() {
        return last;
    }

    public Long getPaidTime() {
        return paidTime;
    }

    public String getSettings() {
        return settings;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Derived from id only, matching equals, so equal users always hash alike; a null id
        // hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public boolean isCanAdmin() {
        return canAdmin;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isMyAdmin() {
        return isMyAdmin;
    }

    public boolean isMySenior() {
        return isMySenior;
    }

    public boolean isRequestWaiting() {
        return requestWaiting;
    }

    public void setApps(String apps) {
        this.apps = apps;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCanAdmin(boolean canAdmin) {
        this.canAdmin = canAdmin;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    /**
     * Sets the same field as setMySenior below.
     */
    public void setIsMySenior(boolean isMySenior) {
        this.isMySenior = isMySenior;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setMyAdmin(boolean myAdmin) {
        isMyAdmin = myAdmin;
    }

    public void setMySenior(boolean isMySenior) {
        this.isMySenior = isMySenior;
    }

    public void setPaidTime(Long paidTime) {
        this.paidTime = paidTime;
    }

    public void setRequestWaiting(boolean requestWaiting) {
        this.requestWaiting = requestWaiting;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists every field except paidTime, canAdmin and isMyAdmin, so those three never appear
        // in log output.
        return "User{" +
                "id='" + id + '\'' +
                ", first='" + first + '\'' +
                ", last='" + last + '\'' +
                ", status=" + status +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", settings='" + settings + '\'' +
                ", apps='" + apps + '\'' +
                ", isMySenior=" + isMySenior +
                ", requestWaiting=" + requestWaiting +
                ", groupId='" + groupId + '\'' +
                ", friend=" + friend +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", invitationLink='" + invitationLink + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(first);
        dest.writeString(last);
        dest.writeInt(status);
        dest.writeString(avatarUrl);
        dest.writeInt(gender);
        dest.writeString(birthday);
        dest.writeString(settings);
        dest.writeString(apps);
        dest.writeByte((byte) (isMySenior ? 1 : 0));
        dest.writeByte((byte) (requestWaiting ? 1 : 0));
        dest.writeString(groupId);
        dest.writeByte((byte) (friend ? 1 : 0));
        dest.writeString(country);
        dest.writeString(city);
        // writeValue adds a type tag before the value, which lets the constructor's readValue
        // return a null Long when paidTime was null.
        dest.writeValue(paidTime);
        dest.writeByte((byte) (canAdmin ? 1 : 0));
        dest.writeByte((byte) (isMyAdmin ? 1 : 0));
        dest.writeString(invitationLink);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray makes a typed array of the requested size with every entry null.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
