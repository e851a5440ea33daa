/*
 * Receives calls for the invalidation service over Binder and dispatches them by transaction code.
 * It casts itself to IMultiInstanceInvalidationService, so it must be an instance of that type.
 * Code 1 passes a callback and a string to registerCallback and replies with the int result. Code 2
 * unregisters a callback and its client ID. Code 3 passes a client ID and table names to
 * broadcastInvalidation without writing a reply.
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
                IMultiInstanceInvalidationCallback callback = IMultiInstanceInvalidationCallback.Stub.asInterface(
                        data.readStrongBinder());
                String str = data.readString();
                final int result = ((IMultiInstanceInvalidationService) this).registerCallback(callback, str);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 2: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                IMultiInstanceInvalidationCallback callback = IMultiInstanceInvalidationCallback.Stub.asInterface(
                        data.readStrongBinder());
                int clientId = data.readInt();
                ((IMultiInstanceInvalidationService) this).unregisterCallback(callback, clientId);
                reply.writeNoException();

                return true;
            }
            case 3: {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int clientId = data.readInt();
                // Reads must follow the caller's write order: the int client ID first, then the
                // string array.
                String[] tables = data.createStringArray();
                ((IMultiInstanceInvalidationService) this).broadcastInvalidation(clientId, tables);
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
