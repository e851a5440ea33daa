/*
 * Sends an offer for an existing rtc in a conversation. The constructor captures the conversation
 * id, the rtc id and the offer text. send() wraps the text in an RtcOfferInfo body and passes it,
 * with both ids and the HeaderData values, to NexmoClientHttpService.RTCOffer. It queues the call
 * and returns the client reference at once, while the Void result comes through the default
 * callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcOfferInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class RtcOfferRequest extends HttpRequest<Void> {
  private static final String TAG = RtcOfferRequest.class.getName();

  private final String conversationId;
  private final String rtcId;
  private final String offer;

  public RtcOfferRequest(String conversationId, String rtcId, String offer, ICoreAPIActionListener<Void> listener) {
    super(listener);
    this.conversationId = conversationId;
    this.rtcId = rtcId;
    this.offer = offer;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, "RtcOfferRequest:send() retrofit: " + retrofit);

    NexmoClientHttpService nexmoClientService =
            retrofit.create(NexmoClientHttpService.class);

    // Only the offer text goes in the body; both ids travel as separate arguments to RTCOffer.
    RtcOfferInfo info = new RtcOfferInfo(offer);

    nexmoClientService.RTCOffer(headerData.getAuthToken(),
                    headerData.getSessionId(),
                    headerData.getUserAgent(),
                    conversationId,
                    rtcId,
                    info)
            .enqueue(getDefaultCallBack());
    return getClientReference();
  }
}
