/*
 * Fetches one page of a user's sessions by passing the stored query values to
 * NexmoClientHttpService and queuing the call. The constructor only captures the user id, page
 * size, order and cursor. send() reads the auth, session and user-agent headers from HeaderData,
 * fills in defaults, and returns the client reference at once. The page arrives later through the
 * callback from getDefaultCallBack().
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.client.NexmoPageOrder;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.user.UserSession;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetUserSessionsPageRequest
    extends HttpRequest<PageResponse<UserSession>> {

  private static final String TAG =
      GetUserSessionsPageRequest.class.getName();
  private final String userId;
  /**
   * Boxed so a caller can pass null, in which case send() substitutes its default.
   */
  private final Integer pageSize;
  /**
   * A null order is sent as null rather than replaced by a default value.
   */
  private final NexmoPageOrder order;
  private final String cursor;

  public GetUserSessionsPageRequest(String userId, Integer pageSize,
      NexmoPageOrder order,
      String cursor,
      ICoreAPIActionListener<PageResponse<UserSession>> listener) {
    super(listener);
    this.userId = userId;
    this.pageSize = pageSize;
    this.order = order;
    this.cursor = cursor;
  }

  @Override
  public String send(Retrofit retrofit, HeaderData headerData) {
    Log.d(TAG, TAG + ":send() retrofit: " + retrofit);
    NexmoClientHttpService nexmoClientService = retrofit.create(NexmoClientHttpService.class);
    // Default page size is 10 when none is given
    nexmoClientService.getUserSessionsPage(headerData.getAuthToken(),
            headerData.getSessionId(),
            headerData.getUserAgent(),
            this.userId,
            pageSize!=null? pageSize : 10,
            order!=null? order.getValue(): null,
            this.cursor)
        .enqueue(getDefaultCallBack());
    // Returned before any response exists, so callers get the reference while the request is still
    // in flight.
    return getClientReference();
  }
}
