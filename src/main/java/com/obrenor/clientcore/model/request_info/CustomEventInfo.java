/*
 * Request payload for a custom event, which Gson writes as from, type and body, where body is a
 * free-form map from string keys to arbitrary values. The constructor stores the given map
 * reference as is, so later changes to that map show up in getBody and in any later serialization.
 * The nested Body class wraps a map of its own and is separate from the body field, which is a
 * plain HashMap.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * CustomEventInfo model holds the sender, custom type and body of a custom event.
 *
 */
public class CustomEventInfo extends com.obrenor.clientcore.model.request_info.RequestInfo {
    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private final String customType;

    @SerializedName("body")
    private final HashMap<String,Object> body;

    public CustomEventInfo(String memberId, String customType, HashMap<String,Object> body) {
        this.memberId = memberId;
        this.customType = customType;
        this.body = body;
    }

    public HashMap<String,Object> getBody() {
        return body;
    }

    public String getCustomType() {
        return customType;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public String toString() {
        return "TextMessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", customType='" + customType + '\'' +
                ", body=" + body +
                '}';
    }

    /**
     * Body class holds the custom data of a custom event.
     */
    public class Body {
        private final HashMap<String,Object> customData;

        /**
         * Body is a non-static inner class, so a Body can only be created through an existing
         * CustomEventInfo instance.
         */
        public Body(HashMap customData) {
            this.customData = customData;
        }

        public HashMap getCustomData() {
            return customData;
        }

        @Override
        public String toString() {
            return "body{" +
                    "customData='" + customData + '\'' +
                    '}';
        }
    }
}
