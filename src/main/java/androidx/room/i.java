/*
 * Holds the settings gathered for opening a database: the open-helper factory, context, name,
 * migrations, callbacks, executors and migration policy flags. Every field is final and set once
 * in the constructor. Only isMigrationRequired(int, int) computes anything from them.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Settings used when opening a database.
 */
public class i {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;

    public final Context context;

    public final String name;

    public final RoomDatabase.MigrationContainer migrationContainer;

    public final List<RoomDatabase.Callback> callbacks;

    public final boolean allowMainThreadQueries;

    public final int journalMode;

    public final Executor queryExecutor;

    public final Executor transactionExecutor;

    /**
     * Set when an invalidation service intent was given.
     */
    public final boolean multiInstanceInvalidation;

    public final boolean requireMigration;

    public final boolean allowDestructiveMigrationOnDowngrade;

    public final List<Object> typeConverters;

    public final List<androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs;

    public i(Context context, String name,
             SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.MigrationContainer migrationContainer,
             List callbacks, boolean allowMainThreadQueries,
             int journalMode, Executor queryExecutor, Executor transactionExecutor,
             Intent multiInstanceInvalidationServiceIntent, boolean requireMigration,
             boolean allowDestructiveMigrationOnDowngrade,
             Set set,
             String copyFromAssetPath,
             File copyFromFile,
             Callable copyFromInputStream,
             List typeConverters,
             List autoMigrationSpecs) {
        this.sqliteOpenHelperFactory = openHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Only whether the intent was given is kept; the intent itself is not stored.
        this.multiInstanceInvalidation = multiInstanceInvalidationServiceIntent != null;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        // Null converter and auto-migration lists become empty lists, so typeConverters and
        // autoMigrationSpecs never need a null check. Callbacks get no such default and may be
        // null.
        this.typeConverters = typeConverters == null ? Collections.emptyList() : typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs == null ? Collections.emptyList()
                : autoMigrationSpecs;
    }

    /**
     * Returns false for a downgrade when {@link #allowDestructiveMigrationOnDowngrade} is set,
     * otherwise {@link #requireMigration}.
     *
     * @param oldVersion The old database version
     * @param newVersion The new database version
     */
    public boolean isMigrationRequired(int oldVersion, int newVersion) {
        // Example: with allowDestructiveMigrationOnDowngrade true, isMigrationRequired(3, 2)
        // returns false because 3 > 2. isMigrationRequired(2, 3), and isMigrationRequired(3, 2)
        // with it false, both return requireMigration.
        if (oldVersion > newVersion && allowDestructiveMigrationOnDowngrade) {
            return false;
        }
        return requireMigration;
    }
}
