/*
 * The SMS conversation kept with a phone number, and the contact name it shows.
 */
package com.lanlenex.oscar.db.model;

public class ConversationContact {
    private String conversationId;
    private String phoneNumber;
    private String contactName;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
