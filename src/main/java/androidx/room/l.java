/*
 * Inserts entities through statements borrowed from b0: each method binds the entity with d and
 * executes with v0. f discards the long result and g returns it; both release the statement the
 * same way k does. e reuses one statement for a whole iterable.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * @param <T> The entity type.
 */
public abstract class l<T> extends b0 {
    /**
     * @param database The database that this adapter writes into.
     */
    public l(RoomDatabase database) {
        super(database);
    }

    public abstract void d(SupportSQLiteStatement statement, T entity);

    public final void f(final T entity) {
        final SupportSQLiteStatement stmt = a();
        try {
            d(stmt, entity);
            stmt.executeInsert();
        } catch (Throwable error) {
            c(stmt);
            throw error;
        }
        // Release the shared statement
        if (stmt == c) {
            a_4.set(false);
        }
    }

    public final long g(final T entity) {
        final SupportSQLiteStatement stmt = a();
        long result;
        try {
            d(stmt, entity);
            result = stmt.executeInsert();
        } catch (Throwable error) {
            c(stmt);
            throw error;
        }
        // Release the shared statement
        if (stmt == c) {
            a_4.set(false);
        }
        return result;
    }

    public final void e(final Iterable<? extends T> entities) {
        final SupportSQLiteStatement stmt = a();
        try {
            for (final T entity : entities) {
                d(stmt, entity);
                stmt.executeInsert();
            }
        } finally {
            // The finally block releases the statement whether the loop ends normally, throws, or
            // never runs because the iterable is empty.
            c(stmt);
        }
    }
}
