/*
 * Sends an answer for an existing rtc in a conversation. The constructor captures the conversation
 * id, the rtc id and the text held in offer. send() wraps that text in an RtcAnswerInfo body and
 * passes it, with both ids and the HeaderData values, to NexmoClientHttpService.RTCAnswer. It
 * queues the call and returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcAnswerInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class RtcAnswerRequest extends HttpRequest<Void> {
  private static final String TAG = RtcAnswerRequest.class.getName();

  private final String conversationId;
  private final String rtcId;
  /**
   * Holds the only value placed in the RtcAnswerInfo body; both ids travel as separate arguments.
   */
  private final String offer;

  public RtcAnswerRequest(String conversationId, String rtcId, String offer,
      ICoreAPIActionListener<Void> listener) {
    super(listener);
    this.conversationId = conversationId;
    this.rtcId = rtcId;
    this.offer = offer;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, "RtcAnswerRequest:send() retrofit: " + retrofit);

    NexmoClientHttpService nexmoClientService =
            retrofit.create(NexmoClientHttpService.class);

    RtcAnswerInfo info = new RtcAnswerInfo(offer);

    nexmoClientService.RTCAnswer(headerData.getAuthToken(),
                    headerData.getSessionId(),
                    headerData.getUserAgent(),
                    conversationId,
                    rtcId,
                    info)
            .enqueue(getDefaultCallBack());
    return getClientReference();
  }
}
