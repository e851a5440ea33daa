/*
 * Serves as one of three callbacks, each reading the number and the two objects first and second.
 * execute passes the Uploader, the TransportContext and number to Uploader.logAndUpdateState.
 * apply inserts the ContentValues second into table first on the database it receives, with number
 * as the conflict-algorithm argument. invoke builds a transaction on the given FragmentManager,
 * adds the Fragment second into container number under the name first, then commits. Which casts
 * succeed depends on what was stored in first and second.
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
    public final int number;
    public final Object first;
    public final Object second;

    public c(Uploader payload, TransportContext extra, int number) {
        this.first = payload;
        this.second = extra;
        this.number = number;
    }

    @Override
    public Object execute() {
        return ((Uploader) this.first).logAndUpdateState((TransportContext) this.second, this.number);
    }

    @Override
    public Object apply(Object o) {
        String name = (String) this.first;
        int k = this.number;
        ContentValues values = (ContentValues) this.second;
        // insert returns a long, which is boxed to satisfy the Object return type of apply.
        return ((androidx.sqlite.db.SupportSQLiteDatabase) o).insert(name, k, values);
    }

    @Override
    public void invoke(Object o) {
        int k = this.number;
        Fragment fragment = (Fragment) this.second;
        String name = (String) this.first;
        FragmentManager manager = (FragmentManager) o;
        Map<Pair<String, Integer>, com.lanlenex.oscar.helper.DeepLinkRouter.DeepLinkTarget> routes = com.lanlenex.oscar.helper.DeepLinkRouter.routes;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(k, fragment, name);
        // commit() is called only after add has been given the fragment, container value and name.
        transaction.commit();
    }
}
