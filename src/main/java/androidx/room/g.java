/*
 * Wraps another SupportSQLiteOpenHelper held in mDelegateOpenHelper. The database name and the
 * write-ahead-logging setting pass straight through to it, and getDelegate() exposes it through
 * Room's DelegatingOpenHelper interface.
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
public final class g implements SupportSQLiteOpenHelper, DelegatingOpenHelper {
    /**
     * The wrapped helper must be set before any forwarding method is called, since none of them
     * checks it for null.
     */
    public SupportSQLiteOpenHelper mDelegateOpenHelper;

    public g.AutoClosingSupportSQLiteDatabase mAutoClosingDb;

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        mDelegateOpenHelper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteOpenHelper getDelegate() {
        return mDelegateOpenHelper;
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        Objects.requireNonNull(mAutoClosingDb);
        throw null;
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override
    public String getDatabaseName() {
        return mDelegateOpenHelper.getDatabaseName();
    }

    @Override
    public void close() {
        Objects.requireNonNull(mAutoClosingDb);
        throw null;
    }

    public abstract static class AutoClosingSupportSqliteStatement implements SupportSQLiteStatement {
        public String mSql;

        public ArrayList<Object> mBinds;
    }

    public abstract static class AutoClosingSupportSQLiteDatabase implements SupportSQLiteDatabase {
    }
}
