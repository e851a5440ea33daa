/*
 * Core-side listener for connection changes and user updates, together with the raw status and
 * reason enums. eConnectionStatusReason tags each reason with the server status strings that
 * signal it. getState turns a received status string and its accompanying data into exactly one
 * reason.
 */
package com.obrenor.clientcore;

import com.obrenor.client.NexmoUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public interface ILoginStateListener {

    void onConnectionStatusChange(eConnectionStatus connectionStatus, eConnectionStatusReason reason);

    void onUserUpdate(NexmoUser user, String serializedUserExtraData);

    enum eConnectionStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * Each constant holds the set of status strings that map to it. PUBLIC_KEY_ERROR and UNKNOWN
     * have empty sets, so the lookup loop in getState never matches them.
     */
    enum eConnectionStatusReason {
        LOGIN(new HashSet<>(Collections.singletonList("session:success"))), // new login successful
        LOGOUT(new HashSet<>(Collections.singletonList("session:logged-out"))), // logout performed
        TOKEN_REFRESHED(new HashSet<>(Collections.singletonList("session:update-token:success"))), // auth token refreshed
        TOKEN_INVALID(new HashSet<>(Collections.singletonList("system:error:invalid-token"))), // auth token that was set is not valid
        TOKEN_EXPIRED(new HashSet<>(Arrays.asList("system:error:expired-token", "session:error:expired-token", "io server disconnect"))), // auth token expired
        TERMINATED(new HashSet<>(Collections.singletonList("session:terminated"))), // backend terminated connection
        SESSION_INVALID(new HashSet<>(Arrays.asList("session:invalid", "session:error:invalid"))), // session invalid
        SESSION_ERROR(new HashSet<>(Collections.singletonList("session:error"))), // session error
        MAX_SESSIONS(new HashSet<>(Collections.singletonList("session:error:max-open-sessions"))), // max open sessions exceeded
        NETWORK_ERROR(new HashSet<>(Collections.singletonList("transport error"))), // transport error
        PUBLIC_KEY_ERROR(new HashSet<>()), // certificate pinning failure
        UNKNOWN(new HashSet<>());

        private final Set<String> error;

        eConnectionStatusReason(Set<String> error) {
            this.error = error;
        }

        public static eConnectionStatusReason getState(String status, String data){
            // Runs before the status lookup, so pinning-failure data wins whatever the status is.
            // Only on this path may status be null, since the loop below calls equalsIgnoreCase on
            // it.
            if (data != null && data.startsWith("javax.net.ssl.SSLPeerUnverifiedException: Certificate pinning failure")) {
                return PUBLIC_KEY_ERROR;
            }

            eConnectionStatusReason[] states = eConnectionStatusReason.values();
            // Scans constants in declaration order and returns the first whose set holds status,
            // ignoring case. For example, "SESSION:ERROR" gives SESSION_ERROR and "io server
            // disconnect" gives TOKEN_EXPIRED, while no match gives UNKNOWN.
            for (eConnectionStatusReason state: states) {
                for (String error: state.getError()) {
                    if (status.equalsIgnoreCase(error)) return state;
                }
            }
            return UNKNOWN;
        }

        public Set<String> getError() {
            return error;
        }
    }
}
