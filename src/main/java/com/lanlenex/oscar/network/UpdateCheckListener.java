/*
 * Bridges one named socket event to its SocketService.EventHandler. When the server supplies an
 * Ack, it acknowledges the event, answering update:requested with y or n based on the reported
 * version. It then passes the first argument, as a string, to the handler.
 */
package com.lanlenex.oscar.network;

import io.socket.client.Ack;
import io.socket.emitter.Emitter;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCheckListener
        implements Emitter.Listener {
    public final SocketService service;
    public final SocketService.EventHandler callback;

    public UpdateCheckListener(SocketService socketService, SocketService.EventHandler localEventHandler) {
        this.service = socketService;
        this.callback = localEventHandler;
    }

    @Override
    public final void call(Object... args) {
        SocketService currentService = this.service;
        SocketService.EventHandler localEventHandler = this.callback;
        Objects.requireNonNull(currentService);
        // Absent or empty arguments end the call before the handler runs.
        if ((args == null) || (args.length == 0)) {
            return;
        }
        String eventName = localEventHandler.eventName;
        int argCount = args.length;
        int ackArgCount = 2;
        // Only a two-argument call carries an Ack in args[1]; other argument counts skip the
        // reply.
        if (argCount == ackArgCount) {
            Ack ack = (Ack) args[1];

            if ("update:requested".equals(eventName)) {
                try {
                    // A failure with http_code 404 answers n; a JSONException, such as a missing
                    // versions path, is logged and also answers n.
                    JSONObject obj = new JSONObject(args[0].toString());
                    // Replies "y" only when the server reports an Android version code above 419
                    if (!obj.getBoolean("success") && obj.getInt("http_code") == 404) {
                        ((Ack) args[1]).call("n");
                    } else if (419 >= obj.getJSONObject("data").getJSONObject("versions").getJSONObject("android").getInt("code")) {
                        ((Ack) args[1]).call("n");
                    } else {
                        ((Ack) args[1]).call("y");
                    }
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    ack.call("n");
                }
            } else {
                // Events other than update:requested get an empty acknowledgement.
                ack.call();
            }
        }
        // The handler always runs after any reply, update:requested included.
        String deta = args[0].toString();
        localEventHandler.handler.onMessage(deta);
    }

}
