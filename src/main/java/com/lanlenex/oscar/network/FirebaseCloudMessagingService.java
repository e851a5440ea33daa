/*
 * Receives Firebase Cloud Messaging callbacks and routes them inside the app. onCreate pulls the
 * account helper, ConnectionManager and VirtualCallManager from the application's AppComponent,
 * and the other callbacks depend on those fields. New tokens go to the account store and to the
 * call manager's Nexmo client. Incoming messages split two ways: Nexmo call pushes are handed to
 * the Nexmo SDK, and app messages use their "type" field to pick a ConnectionManager handler.
 */
package com.lanlenex.oscar.network;

import com.cardinalcommerce.a.v0;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obrenor.client.NexmoClient;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.DeviceLoginResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.DeviceLoginHandler;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallManager;
import com.lanlenex.oscar.util.call.VirtualCallPushListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseCloudMessagingService extends FirebaseMessagingService {

    public AccountManagerHelper accountStore;

    public ConnectionManager pushHandler;

    public VirtualCallManager callManager;

    @Override
    public void onCreate() {
        // Dependencies are fetched before super.onCreate so they are set before Firebase can
        // deliver any token or message.
        final AppComponent component = (AppComponent) ((OscarApplication) getApplication()).appComponent;
        accountStore = component.accountManagerHelperProvider.get();
        pushHandler = component.connectionManagerProvider.get();
        callManager = component.virtualCallManagerProvider.get();
        super.onCreate();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        accountStore.sendToken(token);
        final VirtualCallManager manager = this.callManager;
        // The token is stored on the manager even when no Nexmo client exists yet; only an
        // existing client is asked to register it for pushes.
        manager.pushToken = token;
        final NexmoClient nexmoClient = manager.nexmoClient;
        if (nexmoClient != null) {
            nexmoClient.enablePushNotifications(token, new v0(manager));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // Nexmo pushes stop here and never reach the type switch below; with no Nexmo client, the
        // message is dropped.
        if (NexmoClient.isNexmoPushNotification(data)) {
            final NexmoClient nexmoClient = this.callManager.nexmoClient;
            if (nexmoClient != null) {
                nexmoClient.processNexmoPush(data, new VirtualCallPushListener(this.callManager));
            }
            return;
        }

        try {
            // FCM data values are strings, so any nested object or array arrives as JSON text; the
            // JsonMapper ensure helpers are applied to such fields before Gson parsing.
            final JSONObject json = new JSONObject(data);
            json.toString();
            // A payload with no type, or with a type not listed below, is ignored by this block.
            if (json.has("type")) {
                switch (json.getString("type")) {
                    case "call:timeout":

                        String timeoutData = JsonMapper.ensureJsonObject(json.toString(), "call");
                        final CallResponse timeoutApiCall = JsonMapper.gson.fromJson(timeoutData, CallResponse.class);
                        pushHandler.onCallUpdated(timeoutApiCall);
                        break;
                    case "call:created":
                        String createdData = JsonMapper.ensureJsonObject(json.toString(), "call");
                        final CallResponse call = JsonMapper.gson.fromJson(createdData, CallResponse.class);
                        // Only created calls are flagged as push-delivered; a timeout update is
                        // passed on without the flag.
                        call.setIsPush(true);
                        pushHandler.onCallCreated(call);
                        break;
                    case "groupchat:message":
                        // The three array fields attachments, delivered and seen are each run
                        // through ensureJsonArray in turn before the message is parsed.
                        String jsonData = JsonMapper.ensureJsonArray(json.toString(), "attachments");
                        jsonData = JsonMapper.ensureJsonArray(jsonData, "delivered");
                        jsonData = JsonMapper.ensureJsonArray(jsonData, "seen");
                        final GroupChatMessage groupChatMessage = JsonMapper.fromJson(jsonData, GroupChatMessage.class);
                        pushHandler.onGroupChatMessage(groupChatMessage);
                        break;
                    case "medications:created":
                        jsonData = JsonMapper.ensureJsonObject(json.toString(), "data");
                        pushHandler.onMedicationUpdate(jsonData);
                        break;
                    case "friend:requested":
                        pushHandler.onFriendRequested(json.toString());
                        break;
                    case "admin:requested":
                        pushHandler.onAdminRequested(json.toString());
                        break;
                    case "account:activated":
                        // Both activation types use the same parser and differ only in the boolean
                        // handed to onAccountActivation.
                        pushHandler.onAccountActivation(JsonMapper.parseAccountActivation(json), true);
                        break;
                    case "account:deactivated":
                        pushHandler.onAccountActivation(JsonMapper.parseAccountActivation(json), false);
                        break;
                    case "assistant:event":
                        pushHandler.onAssistantCommand(json.toString());
                        break;
                    case "device:login":
                        final DeviceLoginResponse response = JsonMapper.fromJson(json.toString(), DeviceLoginResponse.class);
                        // If JsonMapper returns null, no logout is started.
                        if (response != null) {
                            final AppHelper handler = pushHandler.userPreferences;
                            // A failed logout goes on to the device login all the same.
                            handler.apiRepository.logout().subscribe(new DeviceLoginHandler(handler, this, response),
                                    new DeviceLoginHandler(handler, this, response));
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            // A malformed field only logs the stack trace, and the rest of the method still runs.
            e.printStackTrace();
        }
        remoteMessage.getFrom();

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getBody();
        }

        if (data != null) {
            data.toString();
        }
    }
}
