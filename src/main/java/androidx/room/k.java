/*
 * Binds one entity into a statement from a(), executes it with z() and returns the int result. If
 * anything is thrown, the statement goes back through c(stmt) and the throwable is rethrown. On
 * success the statement is released only when it is the shared c.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class k<T> extends b0 {
    public k(RoomDatabase database) {
        super(database);
    }

    public abstract void d(SupportSQLiteStatement statement, T entity);

    public final int e(T entity) {
        final SupportSQLiteStatement stmt = a();
        int result;
        try {
            d(stmt, entity);
            result = stmt.executeUpdateDelete();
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
}
