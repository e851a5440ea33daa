/*
 * Sends one named event with a data string and an ack through the application's socket connection
 * by wrapping them in a w1 and invoking it with the SocketApi. When there is no connection, the
 * text "Socket connection is null" goes to a helper and w1 is never invoked.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.braintreepayments.api.w1;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.LocalUserRepository;

public class SocketEmitViewModel extends androidx.lifecycle.AndroidViewModel {
    public LocalUserRepository userRepository;

    public SocketEmitViewModel(@NonNull Application application) {
        super(application);
        this.userRepository  = ((AppComponent) ((OscarApplication) application).appComponent).userRepository2Provider.get();
    }

    public void emitToSocket(String eventName, String data, io.socket.client.Ack ack) {
        // The application is read from a static field rather than from the constructor's
        // Application, so emitting depends on that field having been set.
        final OscarApplication oscarApplication = OscarApplication.getInstance();
        w1 emission = new w1(eventName, data, ack);
        SocketApi socketConnection = oscarApplication.socketConnection;
        if (socketConnection != null) {
            emission.invoke(socketConnection);
        } else {
            com.facebook.appevents.ml.h.logError("Socket connection is null");
        }
    }
}
