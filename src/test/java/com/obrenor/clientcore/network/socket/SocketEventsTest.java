/*
 * Frames from the conversation service's socket reach the right place: a pushed event the
 * processor registered under its name (custom:* under "custom"), a reply the request waiting
 * under its tid, once, with an error reply going to the request's error path.
 */
package com.obrenor.clientcore.network.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.CustomEvent;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.network.NetworkManager;
import com.obrenor.clientcore.network.http.HttpManager;
import com.obrenor.clientcore.network.socket.socket_request.CAPIRequest;
import com.obrenor.clientcore.network.socket.socket_request.LoginRequest;
import com.obrenor.utils.logger.ILogger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocketEventsTest {
    private final NetworkManager.HostInfo host = new NetworkManager.HostInfo("http://127.0.0.1:1/", new String[0], ILogger.eLogLevel.NONE);
    private final SocketManager socketManager = new SocketManager(host, new SocketConfig());
    private final SocketReceiver receiver = new SocketReceiver(socketManager);

    @Test
    public void pushedEventsReachTheProcessorOfTheirName() throws Exception {
        NetworkManager network = new NetworkManager(new HttpManager(host), socketManager);
        List<MemberEvent> members = new ArrayList<>();
        List<CustomEvent> customs = new ArrayList<>();
        network.registerToMemberEvents(members::add);
        network.registerToCustomEvents(customs::add);

        receiver.onEvent(new JSONArray().put("member:invited").put(new JSONObject("{cid:'CON-1', id:4, from:'MEM-2', body:{member_id:'MEM-1',"
                + " user:{id:'USR-1', name:'ann'}, media:{audio:true}, channel:{type:'phone', from:{type:'phone', number:'447700900000'}}}}")));
        receiver.onEvent(new JSONArray().put("custom:ping").put(new JSONObject("{cid:'CON-1', id:5, type:'custom:ping', body:{n:1}}")));
        receiver.onEvent(new JSONArray().put("text:unknown").put(new JSONObject("{cid:'CON-1', id:6}")));

        assertEquals(1, members.size());
        MemberEvent invited = members.get(0);
        assertEquals(EMemberState.INVITED, invited.getState());
        assertEquals("MEM-1", invited.getMemberId());
        assertEquals("USR-1", invited.getUser().getId());
        assertTrue(invited.isAudioEnabled());
        assertEquals("447700900000", invited.getChannel().getFrom().getNumber());
        assertEquals("ping", customs.get(0).getCustomType());
    }

    @Test
    public void aReplyReachesItsRequestOnceAndAnErrorReplyItsErrorPath() throws Exception {
        List<Object> results = new ArrayList<>();
        ICoreAPIActionListener<LoginRequest.LoginInfoBundle> listener = new ICoreAPIActionListener<LoginRequest.LoginInfoBundle>() {
            @Override
            public void onSuccess(LoginRequest.LoginInfoBundle result) {
                results.add(result.getSessionId() + "/" + result.getUser().getId());
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                results.add(apiError.getType());
            }
        };
        LoginRequest ok = new LoginRequest("jwt", "device", "android", listener);
        LoginRequest refused = new LoginRequest("bad", "device", "android", listener);
        socketManager.putRequest(new CAPIRequest<>(ok));
        socketManager.putRequest(new CAPIRequest<>(refused));

        JSONArray reply = new JSONArray().put("session:success").put(new JSONObject().put("rid", ok.getTid())
                .put("body", new JSONObject().put("id", "SES-1").put("user_id", "USR-1")));
        receiver.onEvent(reply);
        receiver.onEvent(reply);
        receiver.onEvent(new JSONArray().put("session:error").put(new JSONObject().put("rid", refused.getTid())
                .put("body", new JSONObject().put("code", "system:error:invalid-token"))));

        assertEquals(2, results.size());
        assertEquals("SES-1/USR-1", results.get(0));
        assertEquals("system:error:invalid-token", results.get(1));
        assertNull(socketManager.getRequest(ok.getTid()));
    }
}
