/*
 * A user of the service as the server sends it and as the users table stores it: names, e-mail,
 * avatar, status, the relations to the current user (friend, favourite, admin, junior, senior),
 * subscription data, settings and config as raw JSON objects, group memberships and the device
 * usage data. project and isBusy come only with server replies and are not stored. The settings
 * JSON is read and written as a Settings object through getSettingsObject and setSettingsObject.
 * Parcels as its JSON form.
 */
package com.lanlenex.oscar.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.call.CallParticipant;

import java.util.Date;
import java.util.List;

public class FullUser implements Parcelable {

    /**
     * Marks an int holding a user's online status.
     */
    public @interface Status {}

    @SerializedName(value = "_id", alternate = {"id"})
    private String userID;
    @SerializedName("first")
    private String first;
    @SerializedName("last")
    private String last;
    @SerializedName("email")
    private String email;
    @SerializedName("baseFriendId")
    private String baseFriendID;
    @SerializedName("roles")
    private List<String> roles;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("groupActivated")
    private boolean groupActivated;
    @SerializedName("requestWaiting")
    private boolean requestWaiting;
    @SerializedName("isFriend")
    private boolean friend;
    @SerializedName("isFavourite")
    private boolean favourite;
    @SerializedName("isJunior")
    private boolean junior;
    @SerializedName("userStatus")
    private int userStatus;
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("avatarUploadUrl")
    private String avatarUploadUrl;
    @SerializedName("settings")
    private JsonObject settings;
    @SerializedName("config")
    private JsonObject config;
    @SerializedName("paidUntil")
    private String paidUntil;
    @SerializedName("subscriptionId")
    private String subscriptionID;
    @SerializedName("subscriptionPlan")
    private String subscriptionPlan;
    @SerializedName("subscriptionType")
    private String subscriptionType;
    @SerializedName("subscriptionRole")
    private String subscriptionRole;
    @SerializedName("subscriptionAmount")
    private String subscriptionAmount;
    @SerializedName("companionView")
    private boolean companionView;
    @SerializedName("canAdmin")
    private boolean canAdmin;
    @SerializedName("isMyAdmin")
    private boolean myAdmin;
    @SerializedName("isMyJunior")
    private boolean myJunior;
    @SerializedName("isMySenior")
    private boolean mySenior;
    @SerializedName("invitationLink")
    private String invitationLink;
    @SerializedName("isClient")
    private boolean client;
    @SerializedName("changePasswordNeeded")
    private Boolean changePasswordNeeded;
    @SerializedName("country")
    private String country;
    @SerializedName("groups")
    private List<String> groups;
    @SerializedName("managedGroups")
    private List<String> managedGroups;
    @SerializedName("usageData")
    private UsageInfo usageInfo;
    @SerializedName("project")
    private String project;
    @SerializedName("isBusy")
    private boolean isBusy;

    /**
     * A user made from a call participant's id, names and avatar, for a participant who is not in
     * the local database. A null participant gives null.
     */
    public static FullUser createFromCalParticipant(CallParticipant participant) {
        if (participant == null) {
            return null;
        }
        FullUser user = new FullUser();
        user.setUserID(participant.getUserID());
        user.setFirst(participant.getFirstName());
        user.setLast(participant.getLastName());
        user.setAvatarUrl(participant.getAvatarUrl());
        return user;
    }

    /**
     * First and last name joined by a space, leaving out a missing part.
     */
    public String getFullName() {
        if (last == null || last.isEmpty()) {
            return first;
        }
        return first == null ? last : first + " " + last;
    }

    public String getProject() {
        return project;
    }

    public boolean getIsBusy() {
        return isBusy;
    }

    /**
     * The settings JSON as a Settings object, or null when the user has no settings.
     */
    public Settings getSettingsObject() {
        return settings == null ? null : JsonMapper.gson.fromJson(settings, Settings.class);
    }

    public void setSettingsObject(Settings settingsObject) {
        this.settings = settingsObject == null ? null : JsonMapper.gson.toJsonTree(settingsObject).getAsJsonObject();
    }

    /**
     * True while paidUntil lies in the future.
     */
    public boolean hasActiveSubscription() {
        Date paidUntilDate = JsonConverters.parseDate(paidUntil);
        return paidUntilDate != null && paidUntilDate.after(new Date());
    }

    public boolean hasGroupSubscription() {
        return "group".equals(subscriptionType);
    }

    public boolean isSubscriptionOwner() {
        return "owner".equals(subscriptionRole);
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBaseFriendID() {
        return baseFriendID;
    }

    public void setBaseFriendID(String baseFriendID) {
        this.baseFriendID = baseFriendID;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean getGroupActivated() {
        return groupActivated;
    }

    public void setGroupActivated(boolean groupActivated) {
        this.groupActivated = groupActivated;
    }

    public boolean isRequestWaiting() {
        return requestWaiting;
    }

    public void setRequestWaiting(boolean requestWaiting) {
        this.requestWaiting = requestWaiting;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean getJunior() {
        return junior;
    }

    public void setJunior(boolean junior) {
        this.junior = junior;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUploadUrl() {
        return avatarUploadUrl;
    }

    public void setAvatarUploadUrl(String avatarUploadUrl) {
        this.avatarUploadUrl = avatarUploadUrl;
    }

    public JsonObject getSettings() {
        return settings;
    }

    public void setSettings(JsonObject settings) {
        this.settings = settings;
    }

    public JsonObject getConfig() {
        return config;
    }

    public void setConfig(JsonObject config) {
        this.config = config;
    }

    public String getPaidUntil() {
        return paidUntil;
    }

    public void setPaidUntil(String paidUntil) {
        this.paidUntil = paidUntil;
    }

    public String getSubscriptionID() {
        return subscriptionID;
    }

    public void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    public String getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(String subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getSubscriptionRole() {
        return subscriptionRole;
    }

    public void setSubscriptionRole(String subscriptionRole) {
        this.subscriptionRole = subscriptionRole;
    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public boolean getCompanionView() {
        return companionView;
    }

    public void setCompanionView(boolean companionView) {
        this.companionView = companionView;
    }

    public boolean isCanAdmin() {
        return canAdmin;
    }

    public void setCanAdmin(boolean canAdmin) {
        this.canAdmin = canAdmin;
    }

    public boolean isMyAdmin() {
        return myAdmin;
    }

    public void setMyAdmin(boolean myAdmin) {
        this.myAdmin = myAdmin;
    }

    public boolean isMyJunior() {
        return myJunior;
    }

    public void setMyJunior(boolean myJunior) {
        this.myJunior = myJunior;
    }

    public boolean isMySenior() {
        return mySenior;
    }

    public void setMySenior(boolean mySenior) {
        this.mySenior = mySenior;
    }

    public String getInvitationLink() {
        return invitationLink;
    }

    public void setInvitationLink(String invitationLink) {
        this.invitationLink = invitationLink;
    }

    public boolean isClient() {
        return client;
    }

    public void setClient(boolean client) {
        this.client = client;
    }

    public Boolean isChangePasswordNeeded() {
        return changePasswordNeeded;
    }

    public void setChangePasswordNeeded(Boolean changePasswordNeeded) {
        this.changePasswordNeeded = changePasswordNeeded;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public List<String> getManagedGroups() {
        return managedGroups;
    }

    public void setManagedGroups(List<String> managedGroups) {
        this.managedGroups = managedGroups;
    }

    public UsageInfo getUsageInfo() {
        return usageInfo;
    }

    public void setUsageInfo(UsageInfo usageInfo) {
        this.usageInfo = usageInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the user as its JSON form; CREATOR parses it back with the same Gson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<FullUser> CREATOR = new Creator<FullUser>() {
        @Override
        public FullUser createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), FullUser.class);
        }

        @Override
        public FullUser[] newArray(int size) {
            return new FullUser[size];
        }
    };
}
