/*
 * The data of the clients reply: the users who are clients of a project.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ClientsResponse {
    @SerializedName("clients")
    private List<FullUser> clients;

    public List<FullUser> getClients() {
        return clients;
    }
}
