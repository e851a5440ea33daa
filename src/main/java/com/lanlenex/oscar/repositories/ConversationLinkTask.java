/*
 * Runnable that stores a UserToFriend link between two ids through ContactRepository.linkContacts.
 * Kind 0 passes true for onlyForUser and any other kind passes false.
 */
package com.lanlenex.oscar.repositories;

public final class ConversationLinkTask implements Runnable {
    public final int kind;
    public final ContactRepository repository;
    public final String firstId;
    public final String secondId;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
        this.repository.linkContacts(this.firstId, this.secondId, true);
        return;
            default:
        this.repository.linkContacts(this.firstId, this.secondId, false);
        return;
        }
    }

    public ConversationLinkTask(ContactRepository repository, String firstId, String secondId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.firstId = firstId;
        this.secondId = secondId;
    }
}
