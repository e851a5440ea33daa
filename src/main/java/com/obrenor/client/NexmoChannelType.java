/*
 * A leg's channel as the client names it.
 */
package com.obrenor.client;

public enum NexmoChannelType {
    APP, PHONE, SIP, WEBSOCKET, VBC, SMS, MMS, WHATSAPP, VIBER, MESSENGER, UNKNOWN
}
