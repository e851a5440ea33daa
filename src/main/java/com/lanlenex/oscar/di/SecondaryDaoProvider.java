/*
 * Provides one DAO of the shared AppDatabase, chosen by the id given at construction; the ids are
 * fixed by the component's bindings (0 chats, 1 group chats, 2 medications, 3 pending tasks, 4
 * user apps, 5 rides, 6 taxi stations, 7 contacts). DaoProvider holds the other eight.
 */
package com.lanlenex.oscar.di;

import com.lanlenex.oscar.db.AppDatabase;

import java.util.Objects;

import javax.inject.Provider;

public final class SecondaryDaoProvider implements Provider {
    public final DaoModule module;
    public final Provider databaseProvider;
    public final int id;

    public SecondaryDaoProvider(DaoModule module, Provider databaseProvider, int id) {
        this.module = module;
        this.databaseProvider = databaseProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        AppDatabase database = (AppDatabase) databaseProvider.get();
        Object dao;
        switch (id) {
            case 0:
                dao = database.chatDao();
                break;
            case 1:
                dao = database.groupChatDao();
                break;
            case 2:
                dao = database.medicationDao();
                break;
            case 3:
                dao = database.pendingTaskDao();
                break;
            case 4:
                dao = database.userToAppsDao();
                break;
            case 5:
                dao = database.rideDao();
                break;
            case 6:
                dao = database.taxiStationDao();
                break;
            default:
                dao = database.contactDao();
                break;
        }
        return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    }
}
