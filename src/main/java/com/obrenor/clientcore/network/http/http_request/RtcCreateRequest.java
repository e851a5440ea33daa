/*
 * Creates an rtc in a conversation, with an Rtc result arriving through the default callback. The
 * constructor captures the conversation, session, member and SDP values. send() packs the session,
 * member and SDP into an RtcCreateInfo body and sends it under the conversation id with the
 * HeaderData values. It queues the call and returns the client reference immediately.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.request_info.RtcCreateInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class RtcCreateRequest
    extends HttpRequest<Rtc> {
  private static final String TAG = RtcCreateRequest.class.getName();

  /**
   * This session id goes in the body and can differ from the header session id that HeaderData
   * supplies.
   */
  private final String sessionId;
  private final String conversationId;
  private final String memberId;
  private final String sdp;

  public RtcCreateRequest(String conversationId, String sessionId, String memberId, String sdp,
      ICoreAPIActionListener<Rtc> listener) {
    super(listener);
    this.conversationId = conversationId;
    this.sessionId = sessionId;
    this.memberId = memberId;
    this.sdp = sdp;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, "RtcCreateRequest:send() retrofit: " + retrofit);
    NexmoClientHttpService nexmoClientService =
            retrofit.create(NexmoClientHttpService.class);
    RtcCreateInfo info = new RtcCreateInfo(sessionId, memberId, sdp);
    nexmoClientService.createRTC(headerData.getAuthToken(),
                    headerData.getSessionId(),
                    headerData.getUserAgent(),
                    conversationId,
                    info)
            .enqueue(getDefaultCallBack());
    return getClientReference();
  }
}
