/*
 * Bundles the context, connection manager, account helper, repositories and preference holders
 * that a socket service needs into one object, so every collaborator is handed over at once
 * through a single constructor.
 */
package com.lanlenex.oscar.network;

import android.content.Context;

import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;

public class SocketDependencies {

    /**
     * All fields are public, mutable and stored without null checks, so any holder can replace a
     * collaborator after construction.
     */
    public Context context;
    public ConnectionManager connectionManager;
    public AccountManagerHelper accountHelper;
    public ConnectivityRepository connectivityRepository;
    public LocalUserRepository userRepository;
    public UserActivityRepository userActivityRepository;
    public ProjectConfigHolder projectConfigHolder;
    public UserPreferences preferences;

    public SocketDependencies(Context context, ConnectionManager service, AccountManagerHelper accounts, ConnectivityRepository deviceRepository, LocalUserRepository settingsRepository, UserActivityRepository sessionRepository, ProjectConfigHolder dataStore, UserPreferences configProvider) {
        this.context = context;
        this.connectionManager = service;
        this.accountHelper = accounts;
        this.connectivityRepository = deviceRepository;
        this.userRepository = settingsRepository;
        this.userActivityRepository = sessionRepository;
        this.projectConfigHolder = dataStore;
        this.preferences = configProvider;
    }
}
