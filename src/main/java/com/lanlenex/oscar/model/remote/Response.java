/*
 * The envelope of every server reply: a success flag, the typed data, and on failure an error code,
 * its message and the HTTP status. JsonMapper.parseResponse fills data in a second pass so it gets
 * its concrete class.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class Response<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private T data;
    @SerializedName("code")
    private int code;
    @SerializedName("error_message")
    private String error_message;
    @SerializedName("http_code")
    private int http_code;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getError_message() {
        return error_message;
    }

    public int getHttp_code() {
        return http_code;
    }
}
