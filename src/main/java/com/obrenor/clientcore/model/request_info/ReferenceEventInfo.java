/*
 * Request payload for an event that points at another event. Gson writes type and from, plus a
 * body object whose single event_id key holds the referenced event's id. The constructor wraps
 * that id in the inner Body, so callers pass a plain string.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

/**
 * ReferenceEventInfo model holds the type, sender and referenced event id of a reference event.
 *
 */
public class ReferenceEventInfo extends RequestInfo {
    @SerializedName("type")
    private final String type;

    @SerializedName("from")
    private final String fromMemberId;

    @SerializedName("body")
    private final Body body;

    public ReferenceEventInfo(String type, String memberId, String refEventIdLUT) {
        Log.d("ReferenceEventInfo", "ReferenceEventInfo::ReferenceEventInfo() " +
                "type:" + type +
                "memberId:" + memberId +
                " refEvent:" + refEventIdLUT);

        this.type = type;
        this.fromMemberId = memberId;
        // Body is a non-static inner class, so it is created through this instance and cannot be
        // built on its own.
        this.body = new Body(refEventIdLUT);
    }

    /**
     * Inner class that holds the properties of Body
     */
    public class Body {
        @SerializedName("event_id")
        private final String refEvent;

        public Body(String refEvent) {
            this.refEvent = refEvent;
        }
    }
}
