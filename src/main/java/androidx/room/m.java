/*
 * Defines the callback through which a remote process receives table names, plus the Binder
 * plumbing that turns an IBinder into that callback. f returns null for a null binder. It returns
 * the local object when the binder lives in the same process and implements m. Otherwise it wraps
 * the binder in a proxy that packs each call into a Parcel.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface m extends IInterface {
    void b(String[] tables) throws RemoteException;

    abstract class a extends Binder
            implements m {
        public static final int a_4;

        static {
            a_4 = 0;
        }

        public static m f(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iin != null && iin instanceof m) {
                return (m) iin;
            }
            return new a_2(obj);
        }

        public static class a_2 implements m {
            public IBinder a_4;

            public a_2(IBinder remote) {
                this.a_4 = remote;
            }

            @Override
            public IBinder asBinder() {
                return a_4;
            }


            @Override
            public void b(String[] tables) throws RemoteException {
                // The Parcel is always recycled in the finally block, even if transact throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // One-way call
                    boolean status = this.a_4.transact(1, data, null, 1);
                    if (!status) {
                        int code = m.a.a_4;
                    }
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
