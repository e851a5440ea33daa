/*
 * Keeps a user's favourite contacts in step between the server and the local contact store.
 * syncContact chooses an add or remove favourite request, only for Oscar contacts, and combines it
 * with a DeferredWrite of the local change into a Completable. toggleContact builds the sync at
 * once for additions but defers it to subscription time for deletions. saveFavourites queues a
 * bulk save on the background executor. linkContacts inserts a UserToFriend row for two distinct
 * ids.
 */
package com.lanlenex.oscar.repositories;

import okhttp3.ResponseBody;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;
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
     * CallNotificationAction receives it together with notifyServer and the local write. The flag
     * is the contact's new favourite state, as the callers and DeferredWrite read it: true adds.
     */
    public final Completable syncContact(String userId, ContactItem contact, boolean delete, boolean notifyServer) {
        Observable<ResponseBody> n = null;
        if (delete) {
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
        Completable source = Completable.create(new CallNotificationAction(helper, notifyServer, n, write));
        Scheduler scheduler = Schedulers.io();
        // Fails fast with the message "scheduler is null" if the static scheduler field is unset.
        Objects.requireNonNull(scheduler, "scheduler is null");
        Completable subscribed = source.subscribeOn(scheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        return subscribed.observeOn(observeScheduler);
    }

    /**
     * For a delete, syncContact runs only when the returned Completable is subscribed, through
     * ContactUpdateOnSubscribe. For an add, the request is chosen at once. Callers get a
     * Completable either way.
     */
    public Completable toggleContact(String userId, ContactItem contact, boolean delete, boolean notifyServer) {
        if (delete) {
            return Completable.create(new ContactUpdateOnSubscribe(this, userId, contact, delete, notifyServer));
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
        this.executor.diskIO.execute(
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
