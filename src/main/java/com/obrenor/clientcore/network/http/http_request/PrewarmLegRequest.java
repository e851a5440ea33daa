/*
 * Asks the server to prewarm a leg by posting a PrewarmLegInfo built from a session, an SDP string
 * and its ESdpType. The constructor only captures these values. send() builds the body, adds the
 * HeaderData values and queues the call through NexmoClientHttpService. It returns the client
 * reference before the PrewarmLegResponse arrives through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.request_info.PrewarmLegInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class PrewarmLegRequest
    extends HttpRequest<PrewarmLegResponse> {
  private static final String TAG = KnockingNewRequest.class.getName();
  private final String sdp;
  private final ESdpType sdpType;
  /**
   * This session travels in the request body and is separate from the session id that HeaderData
   * supplies as a header.
   */
  private final String session;

  public PrewarmLegRequest(String session, String sdp, ESdpType sdpType,
                           ICoreAPIActionListener<PrewarmLegResponse> listener) {
    super(listener);
    this.sdp = sdp;
    this.sdpType = sdpType;
    this.session = session;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, "PrewarmLegRequest:send() retrofit: " + retrofit);
    NexmoClientHttpService nexmoClientService =
        retrofit.create(NexmoClientHttpService.class);

    PrewarmLegInfo info = new PrewarmLegInfo(session, sdp, sdpType);

    nexmoClientService.createPrewarmLeg(
            headerData.getAuthToken(),
            headerData.getSessionId(),
            headerData.getUserAgent(),
            info)
        .enqueue(getDefaultCallBack());
    return getClientReference();
  }
}
