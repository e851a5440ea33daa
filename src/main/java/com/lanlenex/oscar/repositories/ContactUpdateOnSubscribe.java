/*
 * Completable source that, on subscription, runs ContactRepository.syncContact with the captured
 * arguments. It passes the result a DispatchingListener and an ErrorConsumer, both built on the
 * same emitter. toggleContact wraps it for deletions, so for a delete the sync only starts when
 * the returned Completable is subscribed.
 */
package com.lanlenex.oscar.repositories;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.ErrorConsumer;

public final class ContactUpdateOnSubscribe implements CompletableOnSubscribe {
    public final ContactRepository repository;
    public final String userId;
    public final ContactItem contact;
    public final boolean delete;
    public final boolean notifyServer;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.repository.syncContact(
                this.userId,
                this.contact,
                this.delete,
                this.notifyServer)
                .subscribe(
                        new DispatchingListener(emitter, 11),
                        new ErrorConsumer(emitter, 1));
    }

    public ContactUpdateOnSubscribe(ContactRepository repository, String userId, ContactItem contact, boolean delete, boolean notifyServer) {
        this.repository = repository;
        this.userId = userId;
        this.contact = contact;
        this.delete = delete;
        this.notifyServer = notifyServer;
    }
}
