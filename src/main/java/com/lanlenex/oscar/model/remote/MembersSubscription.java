/*
 * The data of a subscription's member list: the members and how many free slots remain.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MembersSubscription {
    @SerializedName("members")
    private List<FullUser> members;
    @SerializedName("availableSlots")
    private int availableSlots;

    public List<FullUser> getMembers() {
        return members;
    }

    public int getAvailableSlots() {
        return availableSlots;
    }
}
