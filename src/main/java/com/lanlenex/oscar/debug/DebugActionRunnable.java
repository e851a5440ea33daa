/*
 * Runnable behind DebugFragment's action rows, branching on type. 0 loads data for the stored user
 * id and keeps the subscription in the fragment's createDisposables. 1 observes the unseen
 * conversations of the chat DAO with the fragment and a ForwardingObserver, which shows their count. Any
 * other value clears every table of fragment.database. It reads fields set in
 * DebugFragment.onCreate, so it must run after that.
 */
package com.lanlenex.oscar.debug;

import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.apps.weather.ForwardingObserver;
import com.lanlenex.oscar.repositories.ChatRepository;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DebugActionRunnable implements Runnable {
    public final int type;
    public final DebugFragment fragment;

    public DebugActionRunnable(DebugFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DebugFragment fragment = this.fragment;
                Disposable disposable = fragment.api.loadUserData(fragment.userSession.getUserId())
                        .subscribe(new DispatchingListener(fragment, 6), CallErrorHandlers.logStackTrace);
                fragment.createDisposables.add(disposable);
                return;
            }
            case 1: {
                DebugFragment fragment = this.fragment;
                ChatRepository repository = fragment.chatRepository;
                // The user id is read from the repository's own prefs, not from
                // fragment.userSession.
                repository.chatDao.getUnseenConversationItems(repository.prefs.getUserId())
                        .observe(fragment, new ForwardingObserver(fragment, 1));
                return;
            }
            default:
                // Reached for any type other than 0 and 1, including negative values.
                this.fragment.database.clearAllTables();
                return;
        }
    }
}
