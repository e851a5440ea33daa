/*
 * Registers this device for push notifications with one asynchronous HTTP call. The device type
 * and id are fixed when the object is built, the id coming from the given Context. send wraps the
 * token, type, TTL and client reference in a PushNotificationsInfo body, sends it under the device
 * id, and returns the client reference before any reply. The inherited default callback reports
 * the outcome to the listener.
 */
package com.obrenor.clientcore.network.http.http_request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.PushNotificationsInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.clientcore.utils.DeviceProperties;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class EnablePushNotificationsRequest extends HttpRequest<Void> {

    private static final String TAG = EnablePushNotificationsRequest.class.getName();

    private final String deviceType = DeviceProperties.getDeviceType();
    private final String deviceId;
    private final String deviceToken;
    /**
     * A boxed Integer, so it can be null; it goes into the body as given, with no range check
     * here.
     */
    private final Integer pushNotificationTTL;

    public EnablePushNotificationsRequest(String deviceToken, Integer pushNotificationTTL, Context context, ICoreAPIActionListener<Void> listener) {
        super(listener);
        deviceId = DeviceProperties.getDeviceId(context);
        this.deviceToken = deviceToken;
        this.pushNotificationTTL = pushNotificationTTL;

        Log.d(TAG, "EnablePushNotificationsRequest:EnablePushNotificationsRequest() " + this.toString());
    }


    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);

        Log.d(TAG, "EnablePushNotificationsRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        // getClientReference() is read here for the body and again below for the return value of
        // send.
        PushNotificationsInfo pushNotificationsInfo = new PushNotificationsInfo(getClientReference(), deviceToken, deviceType, pushNotificationTTL);

        nexmoClientHttpService
                .enablePushNotifications(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), deviceId, pushNotificationsInfo)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
