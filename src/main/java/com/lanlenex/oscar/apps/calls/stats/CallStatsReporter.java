/*
 * Builds a single CallReportPayload for a call from timestamped user events and per-user audio and
 * video samples, each sample field becoming a CallReportPayload.Value that carries the sample's
 * timestamp. Both stats methods go through getUserData. It records non-current users as subscriber
 * ids and finds or creates the user's UserData in the publisher or subscribers list, depending on
 * whether the user is the current one. It returns null to drop a sample that arrives within
 * throttleMillis of the user's last stored video sample. normalizeValues then turns a list of
 * cumulative counters into per-interval differences.
 */
package com.lanlenex.oscar.apps.calls.stats;

import android.os.Handler;

import androidx.activity.d;
import androidx.room.f;

import com.facebook.appevents.ml.h;
import com.lanlenex.oscar.adapters.ParticipantMatcher;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.UserPreferences;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CallStatsReporter {
    public static final int INITIAL_STATE = 0;

    /**
     * Single payload that every add method mutates in place; the field is final, so it is never
     * replaced during the reporter's life.
     */
    public final CallReportPayload reportPayload = new CallReportPayload();

    public Runnable pendingTask;

    public Disposable subscription;

    /**
     * 3 seconds, i.e. 3000 ms; getUserData compares it against the age of the user's newest
     * videoPacketsLost entry.
     */
    public long throttleMillis = TimeUnit.SECONDS.toMillis(3);

    public UserPreferences session;

    public Handler handler;

    public CallResponse callResponse;
    public final ApiRepository api;

    public CallStatsReporter(UserPreferences userSession, ApiRepository api) {
        this.session = userSession;
        this.api = api;
        // The no-argument Handler binds to the constructing thread's Looper, so the reporter has
        // to be created on a thread that has one.
        handler = new Handler();
        pendingTask = new d(this, 19);
    }

    /**
     * The entry is built first, but it is only appended when h.firstOrNull over the existing event
     * log, given an f made from the type and 5, returns null.
     */
    public void addUserEvent(String type, String userId) {
        CallReportPayload.EventLog eventLog = new CallReportPayload.EventLog();
        eventLog.type = type;
        eventLog.timestamp = System.currentTimeMillis();
        eventLog.userId = userId;

        // Populate event log
        CallReportPayload.EventLog event = h.firstOrNull(reportPayload.eventLog,
                new f(type, 5));

        if (event == null) {
            reportPayload.eventLog.add(eventLog);
        }
    }

    /**
     * Same flow as addUserEvent, except that it stores a description instead of a user id and
     * passes 3 rather than 5 to f.
     */
    public void addEventDescription(String eventName, String description) {
        CallReportPayload.EventLog eventLog = new CallReportPayload.EventLog();
        eventLog.type = eventName;
        eventLog.timestamp = System.currentTimeMillis();
        eventLog.description = description;

        // Populate event log
        CallReportPayload.EventLog event = h.firstOrNull(reportPayload.eventLog,
                new f(eventName, 3));
        if (event == null) {
            reportPayload.eventLog.add(eventLog);
        }
    }

    /**
     * Returns without storing anything when getUserData returns null. The throttle there reads
     * only the video packets-lost list, so audio samples are kept or dropped according to when the
     * last video sample was stored.
     */
    public void addAudioStats(AudioStats audioStats, String userId) {
        CallReportPayload.UserData userData = getUserData(userId);
        if (userData == null) {
            return;
        }

        // Add reports
        CallReportPayload.Value bytesSend = new CallReportPayload.Value((long) audioStats.timestamp, audioStats.bytesSent);
        // All five values share the sample timestamp, truncated from double to long.
        CallReportPayload.Value packetsLost = new CallReportPayload.Value((long) audioStats.timestamp, audioStats.packetsLost);
        CallReportPayload.Value packetsSend = new CallReportPayload.Value((long) audioStats.timestamp, audioStats.packetsSent);

        // The percentages are truncated toward zero by the int cast, so 2.9 is stored as 2.
        CallReportPayload.Value audioReceivePacketLossPercent = new CallReportPayload.Value((long) audioStats.timestamp, (int) audioStats.packetLossPercentReceive);
        CallReportPayload.Value audioSendPacketLossPercent = new CallReportPayload.Value((long) audioStats.timestamp, (int) audioStats.packetLossPercentSend);

        userData.audioPacketsLost.add(packetsLost);
        userData.audioBytesTransmitted.add(bytesSend);
        userData.audioPacketsTransmitted.add(packetsSend);

        // New packets loss percent
        userData.audioReceivePacketLossPercent.add(audioReceivePacketLossPercent);
        userData.audioSendPacketLossPercent.add(audioSendPacketLossPercent);
    }

    /**
     * Each sample appends one value to nine video lists. The packets-lost value appended here
     * becomes the reference that getUserData checks for the next sample from this user, audio or
     * video.
     */
    public void addVideoStats(VideoStats videoStats, String userId) {
        CallReportPayload.UserData userData = getUserData(userId);
        if (userData == null) {
            return;
        }

        CallReportPayload.Value bytesSend = new CallReportPayload.Value((long) videoStats.timestamp,
                videoStats.bytesTransferred);
        CallReportPayload.Value packetsLost = new CallReportPayload.Value((long) videoStats.timestamp,
                videoStats.packetsLost);
        // VideoStats puts videoPacketsSent into packetsReceived for publisher samples, so this
        // list holds packets sent for the publisher and packets received for subscribers.
        CallReportPayload.Value packetsSend = new CallReportPayload.Value((long) videoStats.timestamp,
                videoStats.packetsReceived);

        // Bandwidth, bitrate and loss-percentage doubles are truncated to int, so fractional parts
        // are lost.
        CallReportPayload.Value availableSendBandwidth = new CallReportPayload.Value(
                (long) videoStats.timestamp, (int) videoStats.availableSendBandwidth);
        CallReportPayload.Value availableReceiveBandwidth =
                new CallReportPayload.Value((long) videoStats.timestamp,
                        (int) videoStats.availableReceiveBandwidth);

        CallReportPayload.Value sendBitrate =
                new CallReportPayload.Value((long) videoStats.timestamp, (int) videoStats.sendBitrate);
        CallReportPayload.Value sendPacketLossPercent =
                new CallReportPayload.Value((long) videoStats.timestamp,
                        (int) videoStats.sendPacketLossPercent);

        CallReportPayload.Value receiveBitrate =
                new CallReportPayload.Value((long) videoStats.timestamp,
                        (int) videoStats.receiveBitrate);
        CallReportPayload.Value receivePacketLossPercent =
                new CallReportPayload.Value((long) videoStats.timestamp,
                        (int) videoStats.receivePacketLossPercent);

        userData.videoPacketsLost.add(packetsLost);
        userData.videoBytesTransmitted.add(bytesSend);
        userData.videoPacketsTransmitted.add(packetsSend);
        userData.videoAvailableSendBandwidth.add(availableSendBandwidth);
        userData.videoAvailableReceiveBandwidth.add(availableReceiveBandwidth);
        userData.videoSendBitrate.add(sendBitrate);
        userData.videoSendPacketLossPercent.add(sendPacketLossPercent);
        userData.videoReceiveBitrate.add(receiveBitrate);
        userData.videoReceivePacketLossPercent.add(receivePacketLossPercent);
    }

    // Turns cumulative values into differences to the previous entry and drops the first entry
    public final void normalizeValues(List<CallReportPayload.Value> values) {
        // firstValue actually holds the previous raw value, not the first one. Example: raw [100,
        // 150, 230] becomes 100 (kept), 150-100=50, 230-150=80; removing the first entry leaves
        // [50, 80]. The Value objects are changed in place, and an empty list is left untouched.
        long firstValue = 0;
        for (int i = 0; i < values.size(); i++) {
            CallReportPayload.Value data = values.get(i);
            if (i == 0) {
                firstValue = data.value;
            } else {
                int newValue = data.value;
                // The subtraction is done in long and then narrowed to int; a counter that drops
                // between samples gives a negative difference.
                data.value = (int) (data.value - firstValue);
                firstValue = newValue;
            }
        }
        if (!values.isEmpty()) {
            values.remove(values.get(0));
        }
    }

    public final CallReportPayload.UserData getUserData(String userId) {
        String subscriberId = h.firstOrNull(reportPayload.callData.subscriberUserIds,
                new ParticipantMatcher(userId, 2));
        // Only users other than the current one are added to subscriberUserIds, and only when
        // h.firstOrNull with the ParticipantMatcher returns null.
        if (subscriberId == null && !session.isCurrentUser(userId)) {
            reportPayload.callData.subscriberUserIds.add(userId);
        }

        CallReportPayload.UserData userData;
        // The current user's data lives in the publisher list and everyone else's in subscribers.
        // A missing entry is created and added before the throttle check, so even a throttled call
        // leaves the user registered.
        if (session.isCurrentUser(userId)) {
            userData = h.firstOrNull(reportPayload.dataAnalytics.publisher,
                    new f(userId, 4));
            if (userData == null) {
                userData = new CallReportPayload.UserData();
                userData.userId = userId;
                reportPayload.dataAnalytics.publisher.add(userData);
            }
        } else {
            userData = h.firstOrNull(reportPayload.dataAnalytics.subscribers,
                    new ParticipantMatcher(userId, 3));
            if (userData == null) {
                userData = new CallReportPayload.UserData();
                userData.userId = userId;
                reportPayload.dataAnalytics.subscribers.add(userData);
            }
        }

        // Skip the sample while the last one is newer than the throttle interval
        if (!userData.videoPacketsLost.isEmpty()) {
            CallReportPayload.Value lastReceived = userData.videoPacketsLost.get(
                    userData.videoPacketsLost.size() - 1);
            // Example: last stored timestamp 10000, now 12000, age 2000 < 3000, so null is
            // returned. This comparison assumes the stored timestamps are on the
            // System.currentTimeMillis clock.
            if (throttleMillis > System.currentTimeMillis() - lastReceived.timestamp) {
                return null;
            }
        }
        return userData;
    }
}
