/*
 * Loads handed to androidx.room.q, chosen by the kind given with their source: the signed-in
 * user's contacts, the pictures the app saved on the device, the taxi stations, and every stored
 * user for the database viewer. call() runs on the executor thread and returns the list.
 */
package com.google.firebase.crashlytics.internal.metadata;

import android.content.Context;

import com.lanlenex.oscar.db.dao.UserDao;
import com.lanlenex.oscar.repositories.DeviceImageLoader;
import com.lanlenex.oscar.repositories.TaxiRepository;
import com.lanlenex.oscar.repositories.UserRepository;

import java.util.concurrent.Callable;

public final class a implements Callable<Object> {
    public final Object source;
    public final int kind;

    public a(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1: {
                UserRepository repository = (UserRepository) source;
                return repository.userDao.getUsers(repository.userHelper.preferences.getUserId());
            }
            case 3:
                // The pictures in the app's folder, as DeviceImageLoader's kind 0 reads them.
                return new DeviceImageLoader((Context) source, 0).call();
            case 4:
                return ((TaxiRepository) source).taxiDao.getAll();
            default:
                return ((UserDao) source).getAll();
        }
    }
}
