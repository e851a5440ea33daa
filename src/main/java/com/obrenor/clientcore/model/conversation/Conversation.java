/*
 * A conversation as the conversation service describes it (and as a create request sends it):
 * id, name, display name, image, state, creation time and the members known with it. The member
 * list can be replaced after the fetch (getConversationInfo keeps only the user's own member).
 */
package com.obrenor.clientcore.model.conversation;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.member.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Conversation implements Serializable {
    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("display_name")
    private final String displayName;

    @SerializedName("image_url")
    private final String imageUrl;

    @SerializedName("state")
    private final String state;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("members")
    private List<Member> members;

    public Conversation(String id, String name, String displayName, String imageUrl, String state, String timestamp, List<Member> members) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.imageUrl = imageUrl;
        this.state = state;
        this.timestamp = timestamp;
        this.members = members;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getState() {
        return state;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /** Never null: a conversation sent without members has none. */
    public List<Member> getMembers() {
        return members != null ? members : new ArrayList<Member>();
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return "Conversation{id='" + id + "', name='" + name + "', members=" + members + '}';
    }
}
