/*
 * Told of each conversation the logged-in user is invited to or joined to by others.
 */
package com.obrenor.client;

public interface NexmoReceiveConversationListener {
    void onConversationReceived(NexmoConversation conversation);
}
