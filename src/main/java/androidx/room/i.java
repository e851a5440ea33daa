/*
 * Holds the settings gathered for opening a database: the open-helper factory, context, name,
 * migrations, callbacks, executors and migration policy flags. Every field is final and set once
 * in the constructor. Only a(int, int) computes anything from them.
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
    public final SupportSQLiteOpenHelper.Factory a;

    public final Context b;

    public final String c;

    public final RoomDatabase.MigrationContainer d;

    public final List<RoomDatabase.Callback> e;

    public final boolean h;

    public final int i;

    public final Executor j;

    public final Executor k;

    /**
     * Set when an invalidation service intent was given.
     */
    public final boolean l;

    public final boolean m;

    public final boolean n;

    public final List<Object> f;

    public final List<androidx.room.migration.AutoMigrationSpec> g;

    public i(Context context, String name,
             SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.MigrationContainer migrationContainer,
             List callbacks, boolean allowMainThreadQueries,
             int version, Executor queryExecutor, Executor transactionExecutor,
             Intent multiInstanceInvalidationServiceIntent, boolean allowMigrations,
             boolean allowDestructiveMigrationOnDowngrade,
             Set set,
             String copyFromAssetPath,
             File copyFromFile,
             Callable copyFromInputStream,
             List typeConverters,
             List autoMigrationSpecs) {
        this.a = openHelperFactory;
        this.b = context;
        this.c = name;
        this.d = migrationContainer;
        this.e = callbacks;
        this.h = allowMainThreadQueries;
        this.i = version;
        this.j = queryExecutor;
        this.k = transactionExecutor;
        // Only whether the intent was given is kept; the intent itself is not stored.
        this.l = multiInstanceInvalidationServiceIntent != null;
        this.m = allowMigrations;
        this.n = allowDestructiveMigrationOnDowngrade;
        // Null converter and auto-migration lists become empty lists, so f and g never need a null
        // check. Callbacks in e get no such default and may be null.
        this.f = typeConverters == null ? Collections.emptyList() : typeConverters;
        this.g = autoMigrationSpecs == null ? Collections.emptyList()
                : autoMigrationSpecs;
    }

    /**
     * Returns false for a downgrade when {@link #n} is set, otherwise {@link #m}.
     *
     * @param oldVersion The old database version
     * @param newVersion The new database version
     */
    public boolean a(int oldVersion, int newVersion) {
        // Example: with n true, a(3, 2) returns false because 3 > 2. a(2, 3), and a(3, 2) with n
        // false, both return m.
        if (oldVersion > newVersion && n) {
            return false;
        }
        return m;
    }
}
