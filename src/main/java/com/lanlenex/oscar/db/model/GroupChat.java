/*
 * A chat group as the server sends it and the group_chat table stores it: id, name, creator,
 * creation time, whether it is a one-to-one chat, its participants (kept as JSON in one column and
 * in group_participants) and whether all its messages have been loaded.
 */
package com.lanlenex.oscar.db.model;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.Date;
import java.util.Set;

public class GroupChat {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdAt")
    private Date createdAt;
    @SerializedName("isOneToOne")
    private boolean oneToOne;
    @SerializedName("participants")
    private Set<GroupParticipant> participants;
    private Boolean fullyLoaded;

    public boolean isFullyLoaded() {
        return fullyLoaded != null && fullyLoaded;
    }

    public void setFullyLoaded(boolean fullyLoaded) {
        this.fullyLoaded = fullyLoaded;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isOneToOne() {
        return oneToOne;
    }

    public void setOneToOne(boolean oneToOne) {
        this.oneToOne = oneToOne;
    }

    public Set<GroupParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(Set<GroupParticipant> participants) {
        this.participants = participants;
    }

    public Boolean getFullyLoaded() {
        return fullyLoaded;
    }
}
