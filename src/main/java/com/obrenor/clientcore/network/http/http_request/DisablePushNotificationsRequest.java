/*
 * Turns off push notifications for this device with one asynchronous HTTP call keyed by the device
 * id. The id is read from the Context once, in the constructor, so send needs no Context. Replies
 * go to the inherited default callback, and send returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class DisablePushNotificationsRequest extends HttpRequest<Void> {

    private static final String TAG = DisablePushNotificationsRequest.class.getName();

    private final String deviceId;

    public DisablePushNotificationsRequest(Context context, ICoreAPIActionListener<Void> listener) {
        super(listener);
        // Resolved here so that this class keeps no Context field; the same id is used for every
        // send.
        deviceId = DeviceProperties.getDeviceId(context);

        Log.d(TAG, "DisablePushNotificationsRequest:DisablePushNotificationsRequest() " + this.toString());
    }


    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "DisablePushNotificationsRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        nexmoClientHttpService
                .disablePushNotifications(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), deviceId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
