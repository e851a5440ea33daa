/*
 * Serves AdminUserListFragment as two callbacks. As an RxJava Consumer, accept receives a
 * UserAppsResponse and then passes the fragment's current user apps and app ID to the app
 * repository on its executor. As a ValueCallback, invoke receives a list of contacts and moves
 * each one out of the adapter.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.repositories.UserAppRepository;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class AppsResponseConsumer implements ValueCallback, Consumer {

    public final AdminUserListFragment viewModel;

    public AppsResponseConsumer(AdminUserListFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        final AdminUserListFragment fragment = this.viewModel;
        // The cast throws ClassCastException for any other value type, and the response's contents
        // are not read further.
        final UserAppsResponse response = (UserAppsResponse) value;
        Objects.toString(response);

        // Hand the current apps to the repository on its executor.
        final UserAppRepository repository = fragment.appsRepository;
        final List<UserApp> apps = fragment.adminViewModel.getUserApps();
        final String appId = fragment.appId;
        final AppExecutors executors = repository.executor;
        executors.diskIO.execute(new androidx.emoji2.text.f(repository, appId, apps, 13));
    }

    @Override
    public final void invoke(Object value) {
        final AdminUserListFragment fragment = this.viewModel;
        final List<ContactItem> contacts = (List<ContactItem>) value;
        // A null list is ignored, and an empty list changes nothing.
        if (contacts == null) {
            return;
        }

        for (ContactItem contact : contacts){
            // Each contact is first toggled in the fragment's lists and then removed from the
            // adapter. The whole list is redrawn once per contact.
            fragment.toggleSelection(contact);
            fragment.adapter.contacts.remove(contact);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
