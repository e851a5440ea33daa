/*
 * Database reads and writes that androidx.room.q runs off the main thread, chosen by the kind
 * given with a repository and a key. call() returns what the kind reads, which androidx.room.q
 * hands to its result callback on the main thread.
 */
package com.google.common.util.concurrent;

import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

import java.util.List;
import java.util.concurrent.Callable;

public final class q implements Callable<Object> {
    public final Object repository;
    public final Object key;
    public final int kind;

    public q(Object repository, Object key, int kind) {
        this.repository = repository;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 3:
                // The stored reminder with this id, or null.
                return ((ReminderRepository) repository).dao.getByIdSync((String) key);
            case 4:
                return ((RideRepository) repository).rideDao.getById((String) key);
            case 5:
                // The stored users among the given ids.
                return ((LocalUserRepository) repository).userDao.getByIds((List<String>) key);
            case 6:
                return ((LocalUserRepository) repository).getUserById((String) key);
            default: {
                // The friends of a data load replace the stored ones and are returned.
                LoginViewModel viewModel = (LoginViewModel) repository;
                List<FullUser> friends = ((DataLoadResponse) key).getFriends();
                viewModel.userRepository.replaceUsers(friends, viewModel.sessionPreferences.getUserId());
                return friends;
            }
        }
    }
}
