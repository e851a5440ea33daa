/*
 * Serves as one of three callbacks, each reading the kind c and the two objects d and f. execute
 * passes the Uploader, the TransportContext and c to Uploader.h. apply inserts the ContentValues f
 * into table d on the database it receives, with c as the conflict-algorithm argument. invoke
 * builds a transaction on the given FragmentManager, calls h with c, the Fragment f and the name
 * d, then calls e(). Which casts succeed depends on what was stored in d and f.
 */
package androidx.room;

import android.content.ContentValues;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Map;

// One class serving several callbacks; which fields hold what depends on the callback used.
public final class c implements androidx.arch.core.util.Function, SynchronizationGuard.CriticalSection,
                                               com.lanlenex.oscar.helper.ValueCallback {
    public final int c;
    public final Object d;
    public final Object f;

    public c(Uploader payload, TransportContext extra, int kind) {
        this.d = payload;
        this.f = extra;
        this.c = kind;
    }

    @Override
    public Object execute() {
        return ((Uploader) this.d).logAndUpdateState((TransportContext) this.f, this.c);
    }

    @Override
    public Object apply(Object o) {
        String name = (String) this.d;
        int k = this.c;
        ContentValues values = (ContentValues) this.f;
        // insert returns a long, which is boxed to satisfy the Object return type of apply.
        return ((androidx.sqlite.db.SupportSQLiteDatabase) o).insert(name, k, values);
    }

    @Override
    public void invoke(Object o) {
        int k = this.c;
        Fragment fragment = (Fragment) this.f;
        String name = (String) this.d;
        FragmentManager manager = (FragmentManager) o;
        Map<Pair<String, Integer>, com.lanlenex.oscar.helper.DeepLinkRouter.DeepLinkTarget> routes = com.lanlenex.oscar.helper.DeepLinkRouter.routes;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(k, fragment, name);
        // commit() is called only after add has been given the fragment, container value and name.
        transaction.commit();
    }
}
