/*
 * The stats report of one call, filled by CallStatsReporter and posted when the call ends: the
 * ordered event log, the ids of the other participants, and per-user series of audio and video
 * samples (the current user under publisher, the others under subscribers). Fields are public and
 * sent under their own names.
 */
package com.lanlenex.oscar.model.remote.call;

import java.util.ArrayList;
import java.util.List;

public class CallReportPayload {
    public List<EventLog> eventLog = new ArrayList<>();
    public CallData callData = new CallData();
    public DataAnalytics dataAnalytics = new DataAnalytics();

    /**
     * One event of the call: its type, when it happened, and the user or description it concerns.
     */
    public static class EventLog {
        public String type;
        public long timestamp;
        public String userId;
        public String description;
    }

    public static class CallData {
        public List<String> subscriberUserIds = new ArrayList<>();
        public long start;
        public long end;
        public String publisherUserId;
    }

    public static class DataAnalytics {
        public List<UserData> publisher = new ArrayList<>();
        public List<UserData> subscribers = new ArrayList<>();
        public Connection connection = new Connection();
    }

    /**
     * The address the pings reach and their round-trip times in milliseconds, in arrival order.
     */
    public static class Connection {
        public String url;
        public List<Value> latency = new ArrayList<>();
    }

    /**
     * The sample series of one user; every list holds Values in arrival order.
     */
    public static class UserData {
        public String userId;
        public List<Value> audioPacketsLost = new ArrayList<>();
        public List<Value> audioBytesTransmitted = new ArrayList<>();
        public List<Value> audioPacketsTransmitted = new ArrayList<>();
        public List<Value> audioReceivePacketLossPercent = new ArrayList<>();
        public List<Value> audioSendPacketLossPercent = new ArrayList<>();
        public List<Value> videoPacketsLost = new ArrayList<>();
        public List<Value> videoBytesTransmitted = new ArrayList<>();
        public List<Value> videoPacketsTransmitted = new ArrayList<>();
        public List<Value> videoAvailableSendBandwidth = new ArrayList<>();
        public List<Value> videoAvailableReceiveBandwidth = new ArrayList<>();
        public List<Value> videoSendBitrate = new ArrayList<>();
        public List<Value> videoSendPacketLossPercent = new ArrayList<>();
        public List<Value> videoReceiveBitrate = new ArrayList<>();
        public List<Value> videoReceivePacketLossPercent = new ArrayList<>();
    }

    /**
     * One sample: the time it was taken and its value.
     */
    public static class Value {
        public long timestamp;
        public int value;

        public Value(long timestamp, int value) {
            this.timestamp = timestamp;
            this.value = value;
        }
    }
}
