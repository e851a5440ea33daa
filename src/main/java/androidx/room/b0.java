/*
 * Every a() call first runs b_4.a(), then tries to claim the single cached statement by switching
 * a_4 from false to true. The cached statement is compiled from b() through b_4.d only the first
 * time. A caller that loses the claim gets a newly compiled statement that is never cached. The
 * holder of the cached statement must pass it back through c() to free it.
 */
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

// Hands out one shared compiled statement while it is free; concurrent callers get a fresh one.
public abstract class b0 {
    public final RoomDatabase b_4;
    public volatile androidx.sqlite.db.SupportSQLiteStatement c;
    public final AtomicBoolean a_4 = new AtomicBoolean(false);

    public b0(RoomDatabase database) {
        this.b_4 = database;
    }

    public androidx.sqlite.db.SupportSQLiteStatement a() {
        b_4.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteStatement result;
        if (a_4.compareAndSet(false, true)) {
            if (this.c == null) {
                String sql = b();
                this.c = b_4.compileStatement(sql);
            }
            result = this.c;
        } else {
            String sql = b();
            result = b_4.compileStatement(sql);
        }
        return result;
    }

    public void c(androidx.sqlite.db.SupportSQLiteStatement stmt) {
        // Passing any other statement leaves the claim untouched, so handing back an uncached
        // statement has no effect.
        if (stmt == c) {
            a_4.set(false);
        }
    }

    public abstract String b();
}
