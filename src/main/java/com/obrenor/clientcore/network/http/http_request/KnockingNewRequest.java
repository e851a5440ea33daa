/*
 * Creates a knocking by building a KnockingNewInfo body and posting it through
 * NexmoClientHttpService. The constructor captures the rtc id, user name, phone number and custom
 * data. send() combines these with the client reference and a fixed "app" value, adds the
 * HeaderData values and queues the call. It returns the same client reference that it placed in
 * the body, while the KnockingCreateResponse arrives through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.request_info.KnockingNewInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.util.HashMap;

import retrofit2.Retrofit;

public class KnockingNewRequest extends HttpRequest<KnockingCreateResponse> {
  private static final String TAG = KnockingNewRequest.class.getName();

  private final String rtcId;
  private final String userName;
  private final String phoneNumber;
  /**
   * Stored as given rather than copied, so later changes to the caller's map show up in the body
   * that send() builds.
   */
  private final HashMap<String, Object> customData;

  public KnockingNewRequest(String rtcId, String userName, String phoneNumber, HashMap<String, Object> customData, ICoreAPIActionListener<KnockingCreateResponse> listener) {
    super(listener);
    this.rtcId = rtcId;
    this.userName = userName;
    this.phoneNumber = phoneNumber;
    this.customData = customData;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, "KnockingNewRequest:send() retrofit: " + retrofit);
    NexmoClientHttpService nexmoClientService = retrofit.create(NexmoClientHttpService.class);
    KnockingNewInfo info = new KnockingNewInfo(getClientReference(),rtcId,"app", userName,phoneNumber, customData);
    String auth = headerData.getAuthToken();
    nexmoClientService.KnockingCreate(auth, headerData.getSessionId(), headerData.getUserAgent(), info)
            .enqueue(getDefaultCallBack());
    return getClientReference();
  }
}
