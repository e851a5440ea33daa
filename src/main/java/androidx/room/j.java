/*
 * Implemented by g, which returns the helper it wraps.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Gives access to a wrapped {@link SupportSQLiteOpenHelper}.
 */
public interface j {
    SupportSQLiteOpenHelper d();
}
