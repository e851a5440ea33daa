/*
 * Wraps a page of user sessions in the NexmoPage paging base and adapts core responses to it. Core
 * PageResponse<UserSession> results are mapped item by item into PageResponse<NexmoUserSession>.
 * getPageRequest performs the actual fetch, while getNext and getPrev call the inherited paging
 * methods and re-wrap each generic NexmoPage they get back as a NexmoUserSessionsPage. Null
 * results become an empty-result error instead of reaching a listener's success path.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class NexmoUserSessionsPage extends NexmoPage<NexmoUserSession> {

    public NexmoUserSessionsPage(PageResponse<NexmoUserSession> nexmoUserSessionPageResponse) {
        super(nexmoUserSessionPageResponse);
    }

    public static NexmoUserSessionsPage CreateNexmoUserSessionsPageFromUserSession(PageResponse<UserSession> userSessionPageResponse) {
        return new NexmoUserSessionsPage(convertUserSessionToNexmoUserSession(userSessionPageResponse));
    }

    /**
     * Builds a new response that keeps the page size, cursor, filter and links, converting each
     * session into NexmoUserSession(id, embedded info) in the same order; an empty data list gives
     * an empty page.
     */
    public static PageResponse<NexmoUserSession> convertUserSessionToNexmoUserSession(PageResponse<UserSession> userSessionPageResponse) {
        List<NexmoUserSession> nexmoUserSessionList = new ArrayList<NexmoUserSession>();
        for (UserSession userSession : userSessionPageResponse.getData()) {
            nexmoUserSessionList.add(new NexmoUserSession(userSession.getId(), userSession.getUserSessionEmbeddedInfo()));
        }
        return new PageResponse<NexmoUserSession>(userSessionPageResponse.getPageSize(), userSessionPageResponse.getCursor(), userSessionPageResponse.getFilter(), nexmoUserSessionList, userSessionPageResponse.getLinks());
    }

    public void getNext(final NexmoRequestListener<NexmoUserSessionsPage> listener) {
        super.getNextPage(new NexmoRequestListener<NexmoPage<NexmoUserSession>>() {
            @Override
            public void onSuccess(NexmoPage<NexmoUserSession> nexmoPage) {
                // A missing page or page response is reported as an empty-result error, so the
                // listener's success callback always receives a non-null page.
                if ((nexmoPage == null) || (nexmoPage.getPageResponse() == null)) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                    return;
                }
                listener.onSuccess(new NexmoUserSessionsPage(nexmoPage.getPageResponse()));
            }

            @Override
            public void onError(NexmoApiError apiError) {
                listener.onError(apiError);
            }
        });
    }

    @Override
    public void getPageRequest(String userId, Integer pageSize, NexmoPageOrder order, String cursor, String startDate, final NexmoRequestListener<NexmoPage<NexmoUserSession>> listener) {
        NexmoClient.get().getCoreConversationClient().getUserSessionsPage(userId, pageSize, cursor, order, new ICoreAPIActionListener<PageResponse<UserSession>>() {
            @Override
            public void onSuccess(PageResponse<UserSession> result) {
                if (result == null) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                    return;
                }
                listener.onSuccess(new NexmoUserSessionsPage(convertUserSessionToNexmoUserSession(result)));
            }

            @Override
            public void onError(CoreConversationApiError error) {
                listener.onError(NexmoApiError.fromCoreError(error));
            }
        });
    }

    /**
     * Works like getNext, with the same null checks and re-wrapping, but goes through the
     * inherited previous-page request.
     */
    public void getPrev(final NexmoRequestListener<NexmoUserSessionsPage> listener) {
        super.getPrevPage(new NexmoRequestListener<NexmoPage<NexmoUserSession>>() {
            @Override
            public void onSuccess(NexmoPage<NexmoUserSession> nexmoPage) {
                if ((nexmoPage == null) || (nexmoPage.getPageResponse() == null)) {
                    listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.emptyResultError()));
                    return;
                }
                listener.onSuccess(new NexmoUserSessionsPage(nexmoPage.getPageResponse()));
            }

            @Override
            public void onError(NexmoApiError apiError) {
                listener.onError(apiError);
            }
        });
    }
}
