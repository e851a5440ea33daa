/*
 * Keeps a user's favourite contacts in step between the server and the local contact store.
 * syncContact chooses an add or remove favourite request, only for Oscar contacts, and combines it
 * with a DeferredWrite of the local change into a Completable. toggleContact builds the sync at
 * once for additions but defers it to subscription time for deletions. saveFavourites queues a
 * bulk save on the background executor. linkContacts inserts a UserToFriend row for two distinct
 * ids.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.UserToFriend;
import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.apps.calls.CallNotificationAction;
import com.lanlenex.oscar.helper.ExecutorWrapper;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.List;
import java.util.Objects;

public class ContactRepository {
    public AppExecutors executor;
    public ApiRepository apiService;
    public ContactDao contactDao;
    public DataHelper localRepository;
    public ExecutorWrapper contactHelper;

    public ContactRepository(ApiRepository serverRepository,
                             AppExecutors appExecutors,
                             DataHelper localRepository,
                             ContactDao contactDao,
                             ExecutorWrapper contactHelper) {
        this.apiService = serverRepository;
        this.executor = appExecutors;
        this.localRepository = localRepository;
        this.contactDao = contactDao;
        this.contactHelper = contactHelper;
    }

    /**
     * n stays null for a contact that is not an Oscar contact, whether adding or deleting;
     * CallNotificationAction receives it together with notifyServer and the local write.
     */
    public final io.reactivex.rxjava3.core.b syncContact(String userId, ContactItem contact, boolean delete, boolean notifyServer) {
        io.reactivex.rxjava3.core.n<okhttp3.e0> n = null;
        if ((!delete)) {
            if (contact.isOscarContact()) {
                n = this.apiService.addFavourite(userId, contact.getId());
            }

        }
        else if (contact.isOscarContact()) {
            n = this.apiService.removeFavourite(userId, contact.getId());
        }
        ExecutorWrapper helper = this.contactHelper;
        // DeferredWrite receives the same user, contact and delete flag that chose the request.
        DeferredWrite write = new DeferredWrite(this, userId, contact, delete);
        // The request and the local write run through the subscribe and observe schedulers
        io.reactivex.rxjava3.internal.operators.completable.a source =
                new io.reactivex.rxjava3.internal.operators.completable.a(
                        new CallNotificationAction(helper, notifyServer, n, write));
        io.reactivex.rxjava3.core.v scheduler = io.reactivex.rxjava3.schedulers.a.c_5;
        // Fails fast with the message "scheduler is null" if the static scheduler field is unset.
        Objects.requireNonNull(scheduler, "scheduler is null");
        io.reactivex.rxjava3.internal.operators.completable.d subscribed =
                new io.reactivex.rxjava3.internal.operators.completable.d(source, scheduler);
        io.reactivex.rxjava3.core.v observeScheduler = io.reactivex.rxjava3.android.schedulers.b.a();
        return new io.reactivex.rxjava3.internal.operators.completable.c(subscribed, observeScheduler);
    }

    /**
     * For a delete, syncContact runs only when the returned Completable is subscribed, through
     * ContactUpdateOnSubscribe. For an add, the request is chosen at once. Callers get a
     * Completable either way.
     */
    public io.reactivex.rxjava3.core.b toggleContact(String userId, ContactItem contact, boolean delete, boolean notifyServer) {
        if (delete) {
            return new io.reactivex.rxjava3.internal.operators.completable.a(new ContactUpdateOnSubscribe(this, userId, contact, delete, notifyServer));
        }
        else {
            return syncContact(userId, contact, delete, notifyServer);
        }
    }

    /**
     * An inner task for this repository is wrapped with the executors and onComplete in an outer
     * task, which is queued on the background executor; the call returns at once.
     */
    public void saveFavourites(String userId, List<FavouriteContact> favourites, Runnable onComplete) {
        this.executor.backgroundExecutor.execute(
                new androidx.emoji2.text.f(this.executor,
                        new androidx.emoji2.text.f(this, userId, favourites, 12),
                        onComplete,
                        9));
    }

    public final void linkContacts(String userId, String contactId, boolean onlyForUser) {
        // Skips null ids and self-links: e.g. ("a", "a", true) inserts nothing, while ("a", "b",
        // false) inserts one UserToFriend row.
        if (userId != null && contactId != null && (!userId.equals(contactId))) {
            UserToFriend uc = new UserToFriend(userId, contactId, onlyForUser);
            this.contactDao.insertConversation(uc);
        }
    }
}
