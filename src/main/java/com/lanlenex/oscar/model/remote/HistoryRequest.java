/*
 * Request body that uploads the browser history list.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HistoryRequest {
    @SerializedName("history")
    private List<HistoryItem> history;

    public HistoryRequest(List<HistoryItem> history) {
        this.history = history;
    }
}
