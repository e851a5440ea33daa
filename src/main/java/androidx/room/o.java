/*
 * Stores two untyped slots, a and b_4, whose contents depend on which constructor was used. They
 * can hold two maps, an AtomicReference with an androidx collection, a fragment, an identity set
 * with a database, or a config or error detail with the other slot null. a(boolean) returns one
 * slot cast to Map.
 */
package androidx.room;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds two values whose meaning depends on the constructor used.
 */
public class o {
    public Object a;

    public Object b_4;

    public o(Object first, Object second) {
        this.a = first;
        this.b_4 = second;
    }

    public Map a(boolean second) {
        return (Map) (second ? this.b_4 : this.a);
    }

    public o(int kind) {
        // Kind 2 creates an AtomicReference and an androidx.collection.ArrayMap, and kind 3 leaves both
        // slots null. Any other kind creates two empty HashMaps.
        if (kind != 2) {
            if (kind != 3) {
                this.a = new HashMap<>();
                this.b_4 = new HashMap<>();
                return;
            }
            return;
        }
        this.a = new AtomicReference<>();
        this.b_4 = new androidx.collection.ArrayMap<>();
    }

    public o(Fragment fragment) {
        com.facebook.internal.Validate.notNull(fragment, "fragment");
        this.a = fragment;
    }

    public o(RoomDatabase database) {
        // The set compares entries by identity, so objects that are equal by equals() but distinct
        // are kept separately.
        this.a = Collections.newSetFromMap(new IdentityHashMap<>());
        this.b_4 = database;
    }

    public o(Object config) {
        this.b_4 = Preconditions.checkNotNull(config, "config");
        this.a = null;
    }

    /**
     * A String argument selects this constructor over the Object one, because Java picks the most
     * specific overload.
     */
    public o(String errorDetail) {
        this.b_4 = null;
        this.a = (String) Preconditions.checkNotNull(errorDetail, "errorDetail");
    }
}
