/*
 * A leg's channel as the conversation service names it.
 */
package com.obrenor.clientcore.model.enums;

public enum EChannelType {
    APP, PHONE, SIP, WEBSOCKET, VBC, SMS, MMS, WHATSAPP, VIBER, MESSENGER, UNKNOWN
}
