/*
 * Wraps another SupportSQLiteOpenHelper held in c. The database name and the write-ahead-logging
 * setting pass straight through to it, and d() exposes it through the j interface.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An open helper that forwards its name and logging settings to a wrapped helper.
 */
public final class g implements SupportSQLiteOpenHelper, j {
    /**
     * The wrapped helper must be set before any forwarding method is called, since none of them
     * checks it for null.
     */
    public SupportSQLiteOpenHelper c;

    public g.a d;

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        c.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteOpenHelper d() {
        return c;
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        Objects.requireNonNull(d);
        throw null;
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override
    public String getDatabaseName() {
        return c.getDatabaseName();
    }

    @Override
    public void close() {
        Objects.requireNonNull(d);
        throw null;
    }

    public abstract static class b implements SupportSQLiteStatement {
        public String c;

        public ArrayList<Object> d;
    }

    public abstract static class a implements SupportSQLiteDatabase {
    }
}
