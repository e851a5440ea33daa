/*
 * Receives calls for the invalidation service over Binder and dispatches them by transaction code.
 * It casts itself to MultiInstanceInvalidationService$b, so it must be an instance of that type.
 * Code 1 passes a callback and a string to g and replies with the int result. Code 2 unregisters a
 * callback and removes a client ID. Code 3 passes a client ID and table names to f without writing
 * a reply.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class n extends Binder
        implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    public n() {
        // Attaching under this descriptor lets a caller in the same process get this object back
        // from queryLocalInterface instead of a proxy.
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
            case 1: {
                // enforceInterface throws SecurityException if the caller wrote a different
                // descriptor, so the reads below can assume the expected layout.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                m callback = m.a.f(
                        data.readStrongBinder());
                String str = data.readString();
                final int result = ((MultiInstanceInvalidationService$b) this).g(callback, str);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 2: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                m callback = m.a.f(
                        data.readStrongBinder());
                int clientId = data.readInt();
                MultiInstanceInvalidationService$b stub = (MultiInstanceInvalidationService$b) this;
                // Holding the lock on f while doing both removals keeps the two collections
                // consistent for other code that takes the same lock.
                synchronized (stub.this$0.f) {
                    stub.this$0.f.unregister(callback);
                    stub.this$0.d.remove(Integer.valueOf(clientId));
                }
                reply.writeNoException();

                return true;
            }
            case 3: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int clientId = data.readInt();
                // Reads must follow the caller's write order: the int client ID first, then the
                // string array.
                String[] tables = data.createStringArray();
                ((MultiInstanceInvalidationService$b) this).f(clientId, tables);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
