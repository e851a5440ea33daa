/*
 * Terminates an rtc in a conversation on behalf of a member. The constructor logs and captures the
 * conversation, rtc, member and session ids. send() passes all four straight to
 * NexmoClientHttpService.terminateRTC after the HeaderData values, with no body object. It queues
 * the call and returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class RtcTerminateRequest
    extends HttpRequest<Void> {
  private static final String TAG = RtcTerminateRequest.class.getName();

  private final String conversationId;
  private final String rtcId;
  private final String fromMemberId;
  /**
   * Passed as its own argument after fromMemberId, separate from the header session id that
   * headerData.getSessionId() supplies.
   */
  private final String sessionId;

  public RtcTerminateRequest(String conversationId, String rtcId, String fromMemberId,
      String sessionId,
      ICoreAPIActionListener<Void> listener) {
    super(listener);
    Log.d(TAG, "RtcTerminateRequest:RtcTerminateRequest() with conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + fromMemberId + " sessionId: " + sessionId);
    Log.d(TAG, "RtcTerminateRequest:RtcTerminateRequest() with " + "conversationId: " + conversationId + " rtcId: " + rtcId);
    this.conversationId = conversationId;
    this.rtcId = rtcId;
    this.fromMemberId = fromMemberId;
    this.sessionId = sessionId;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, "RtcTerminateRequest:send() retrofit: " + retrofit);

    NexmoClientHttpService nexmoClientService =
            retrofit.create(NexmoClientHttpService.class);

    // The arguments are positional: conversation, rtc, member and session follow the three
    // headers. All four are Strings, so swapping two ids would still compile but send the wrong
    // values.
    nexmoClientService.terminateRTC(headerData.getAuthToken(),
                    headerData.getSessionId(),
                    headerData.getUserAgent(),
                    conversationId,
                    rtcId,
                    fromMemberId,
                    sessionId)
            .enqueue(getDefaultCallBack());
    return getClientReference();
  }
}
