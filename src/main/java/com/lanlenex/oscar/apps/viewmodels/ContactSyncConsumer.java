/*
 * Reacts to a value from an Rx stream for one contact by scheduling a ConversationLinkTask on the
 * contact repository's executor service. Each instance holds the view model, the contact and a
 * variant fixed at construction. The variant changes only the last argument given to the task: 0
 * for variant 0 and 1 for any other value. The emitted value is cast but never read, so only its
 * arrival matters.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.ConversationLinkTask;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.ResponseBody;

public final class ContactSyncConsumer implements Consumer {
    /**
     * Chooses the branch in accept: 0 passes 0 to ConversationLinkTask, and every other value
     * passes 1.
     */
    public final int variant;
    public final ContactsViewModel viewModel;
    public final ContactItem contact;

    public ContactSyncConsumer(ContactsViewModel vm, ContactItem item, int index) {
        this.variant = index;
        this.viewModel = vm;
        this.contact = item;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                ContactsViewModel vm = this.viewModel;
                ContactItem item = this.contact;
                // The cast throws ClassCastException if the stream emits anything other than an
                // ResponseBody.
                ResponseBody response = (ResponseBody) obj;
                ContactRepository repo = vm.repository;
                // userId is read when accept runs, not at construction, so a later change to the
                // view model's userId is seen here.
                String userId = vm.userId;
                String contactId = item.getId();
                AppExecutors executor = repo.executor;
                ConversationLinkTask task = new ConversationLinkTask(repo, userId, contactId, 0);
                // The task runs on the executor service, and accept returns without waiting for
                // it.
                executor.diskIO.execute(task);
                return;
            default:
                ContactsViewModel vm2 = this.viewModel;
                ContactItem item2 = this.contact;
                ResponseBody response2 = (ResponseBody) obj;
                ContactRepository repo2 = vm2.repository;
                String userId2 = vm2.userId;
                String contactId2 = item2.getId();
                AppExecutors exec = repo2.executor;
                ConversationLinkTask task2 = new ConversationLinkTask(repo2, userId2, contactId2, 1);
                exec.diskIO.execute(task2);
                return;
        }
    }
}
