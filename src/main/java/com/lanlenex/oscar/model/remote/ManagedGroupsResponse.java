/*
 * Parsed response that pairs a list of FullUser accounts with a list of strings, read from the
 * accounts and managedGroups JSON keys. Either list is null when its key is absent.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManagedGroupsResponse {

    @SerializedName("accounts")
    private List<FullUser> accounts;

    @SerializedName("managedGroups")
    private List<String> managedGroups;

    public List<FullUser> getAccounts() {
        return accounts;
    }

    public List<String> getManagedGroups() {
        return managedGroups;
    }

    public void setAccounts(List<FullUser> accounts) {
        this.accounts = accounts;
    }

    public void setManagedGroups(List<String> managedGroups) {
        this.managedGroups = managedGroups;
    }
}
