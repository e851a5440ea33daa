/*
 * Provides one DAO of the shared AppDatabase, chosen by the id given at construction; the ids are
 * fixed by the component's bindings (0 user activity, 1 favourite phone contacts, 2 local
 * conversations, 3 notifications, 4 phone contacts, 5 reminders, 6 sensor measurements, 7 users).
 * SecondaryDaoProvider holds the other eight.
 */
package com.lanlenex.oscar.di;

import com.lanlenex.oscar.db.AppDatabase;

import java.util.Objects;

import javax.inject.Provider;

public final class DaoProvider implements Provider {
    public final DaoModule module;
    public final Provider databaseProvider;
    public final int id;

    public DaoProvider(DaoModule module, Provider databaseProvider, int id) {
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
                dao = database.userActivityDao();
                break;
            case 1:
                dao = database.favoritePhoneContactDao();
                break;
            case 2:
                dao = database.localConversationDao();
                break;
            case 3:
                dao = database.notificationDao();
                break;
            case 4:
                dao = database.phoneContactDao();
                break;
            case 5:
                dao = database.reminderDao();
                break;
            case 6:
                dao = database.sensorMeasurementDao();
                break;
            default:
                dao = database.userDao();
                break;
        }
        return Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    }
}
