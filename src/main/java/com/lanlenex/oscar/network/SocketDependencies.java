/*
 * Bundles the context, connection manager, account helper, repositories and preference holders
 * that a socket service needs into one object, so every collaborator is handed over at once
 * through a single constructor.
 */
package com.lanlenex.oscar.network;

import android.content.Context;

import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.UserRepository2;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;

public class SocketDependencies {

    /**
     * All fields are public, mutable and stored without null checks, so any holder can replace a
     * collaborator after construction.
     */
    public Context context;
    public ConnectionManager service;
    public AccountManagerHelper accounts;
    /**
     * Field names differ from their types, for example settingsRepository holds a UserRepository2,
     * so go by the type.
     */
    public ConnectivityRepository deviceRepository;
    public UserRepository2 settingsRepository;
    public UserActivityRepository sessionRepository;
    public ProjectConfigHolder dataStore;
    public UserPreferences configProvider;

    public SocketDependencies(Context context, ConnectionManager service, AccountManagerHelper accounts, ConnectivityRepository deviceRepository, UserRepository2 settingsRepository, UserActivityRepository sessionRepository, ProjectConfigHolder dataStore, UserPreferences configProvider) {
        this.context = context;
        this.service = service;
        this.accounts = accounts;
        this.deviceRepository = deviceRepository;
        this.settingsRepository = settingsRepository;
        this.sessionRepository = sessionRepository;
        this.dataStore = dataStore;
        this.configProvider = configProvider;
    }
}
