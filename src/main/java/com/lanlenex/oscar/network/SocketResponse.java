/*
 * Holds a socket reply as read by Gson: a success flag, an HTTP code and a Gson JsonArray of data.
 */
package com.lanlenex.oscar.network;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;

public class SocketResponse {

    @SerializedName("success")
    private boolean isSuccess;

    @SerializedName("http_code")
    private int httpCode;

    private JsonArray data;

    /**
     * Serialises the Gson array to text and parses it with org.json, so each call yields a new
     * JSONArray; absent data or a parse failure returns null.
     */
    public JSONArray getData() {
        try {
            return data != null ? new JSONArray(data.toString()) : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getHttpCode() {
        return httpCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public String toString() {
        return "SocketResponse{" +
                "isSuccess=" + isSuccess +
                ", httpCode=" + httpCode +
                ", data=" + data +
                '}';
    }
}
