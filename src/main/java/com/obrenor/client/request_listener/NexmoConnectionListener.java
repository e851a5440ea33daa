/*
 * Defines the callback through which the client reports connection status changes, along with the
 * two public enums passed to it. Static converters translate from the core ILoginStateListener
 * enums. Core code reports eConnectionStatus and eConnectionStatusReason values, the converters
 * map them by name, and the results are what onConnectionStatusChange receives. Each converter
 * falls back to UNKNOWN for any core value it does not list.
 */
package com.obrenor.client.request_listener;

import com.obrenor.clientcore.ILoginStateListener;

/**
 * A listener that handles connection status changes for the client.
 */
public interface NexmoConnectionListener {
    /**
     * This method is called when connection status change occurs.
     *
     * @param connectionStatus       New connection status
     * @param connectionStatusReason Reason for the change
     */
    void onConnectionStatusChange(ConnectionStatus connectionStatus, ConnectionStatusReason connectionStatusReason);

    /**
     * enum for the different connection statuses states
     */
    enum ConnectionStatus {
        /**
         * Not connected
         */
        DISCONNECTED,
        /**
         * Connection in progress
         */
        CONNECTING,
        /**
         * Connected
         */
        CONNECTED,
        /**
         * Connection status unknown
         */
        UNKNOWN;

        /**
         * Maps each of the three core statuses to the constant of the same name. UNKNOWN comes
         * only from the default branch, which none of the three core values reach. A null argument
         * throws NullPointerException, as any Java switch on a null enum does.
         */
        public static ConnectionStatus fromCoreConnectionStatus(ILoginStateListener.eConnectionStatus coreConnectionStatus) {
            switch (coreConnectionStatus) {
                case DISCONNECTED:
                    return ConnectionStatus.DISCONNECTED;
                case CONNECTING:
                    return ConnectionStatus.CONNECTING;
                case CONNECTED:
                    return ConnectionStatus.CONNECTED;
                default:
                    return ConnectionStatus.UNKNOWN;
            }
        }
    }

    /**
     * enum for the different reasons for connection status changes
     */
    enum ConnectionStatusReason {
        /**
         * Login was performed
         */
        LOGIN,
        /**
         * Logout was performed
         */
        LOGOUT,
        /**
         * Auth token was refreshed
         */
        TOKEN_REFRESHED,
        /**
         * Auth token that was set is not valid
         */
        TOKEN_INVALID,
        /**
         * Auth token expired
         */
        TOKEN_EXPIRED,
        /**
         * Backend terminated the connection
         */
        TERMINATED,
        /**
         * Session is invalid
         */
        SESSION_INVALID,
        /**
         * Backend returned a session error
         */
        SESSION_ERROR,
        /**
         * Maximum number of sessions exceeded
         */
        MAX_SESSIONS,
        /**
         * Transport error on the connection
         */
        NETWORK_ERROR,
        /**
         * Certificate pinning failed
         */
        SSL_PINNING_ERROR,
        /**
         * Unknown reason for connection status change
         */
        UNKNOWN;

        /**
         * Translates by matching name, with one exception: the core PUBLIC_KEY_ERROR, which
         * getState returns for a certificate pinning failure, becomes SSL_PINNING_ERROR. Core
         * UNKNOWN and any unlisted value fall to the default UNKNOWN, and a null argument throws
         * NullPointerException.
         */
        public static ConnectionStatusReason fromCoreConnectionStatusReason(ILoginStateListener.eConnectionStatusReason coreReason) {
            switch (coreReason) {
                case LOGIN:
                    return ConnectionStatusReason.LOGIN;
                case LOGOUT:
                    return ConnectionStatusReason.LOGOUT;
                case TOKEN_REFRESHED:
                    return ConnectionStatusReason.TOKEN_REFRESHED;
                case TOKEN_INVALID:
                    return ConnectionStatusReason.TOKEN_INVALID;
                case TOKEN_EXPIRED:
                    return ConnectionStatusReason.TOKEN_EXPIRED;
                case TERMINATED:
                    return ConnectionStatusReason.TERMINATED;
                case SESSION_INVALID:
                    return ConnectionStatusReason.SESSION_INVALID;
                case SESSION_ERROR:
                    return ConnectionStatusReason.SESSION_ERROR;
                case MAX_SESSIONS:
                    return ConnectionStatusReason.MAX_SESSIONS;
                case NETWORK_ERROR:
                    return ConnectionStatusReason.NETWORK_ERROR;
                // This is the only renamed case, so listeners see a pinning failure as
                // SSL_PINNING_ERROR rather than a public key error.
                case PUBLIC_KEY_ERROR:
                    return ConnectionStatusReason.SSL_PINNING_ERROR;
                default:
                    return ConnectionStatusReason.UNKNOWN;
            }
        }
    }
}
