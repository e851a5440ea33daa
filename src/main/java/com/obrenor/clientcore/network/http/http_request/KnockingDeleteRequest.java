/*
 * Deletes a knocking by id through NexmoClientHttpService, passing the id with the three
 * HeaderData values and queuing the call.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class KnockingDeleteRequest extends HttpRequest<Void> {
  private static final String TAG = KnockingDeleteRequest.class.getName();

  private final String knockingId;

  public KnockingDeleteRequest(String knockingId, ICoreAPIActionListener<Void> listener) {
    super(listener);
    this.knockingId = knockingId;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, "KnockingNewRequest:send() retrofit: " + retrofit);
    NexmoClientHttpService nexmoClientService = retrofit.create(NexmoClientHttpService.class);
    // getAuthToken() already carries the "bearer " prefix, or returns null when no token is set.
    String auth = headerData.getAuthToken();
    nexmoClientService.KnockingDelete(auth, headerData.getSessionId(), headerData.getUserAgent(), knockingId)
            .enqueue(getDefaultCallBack());
    return getClientReference();
  }
}
