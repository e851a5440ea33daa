/*
 * Declares a Retrofit GET that fetches one conversation by id under the beta conversations path.
 * It sends the authorization, trace id and user agent headers and returns the result as an
 * io.reactivex Observable rather than a Call.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.conversation.Conversation;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface NexmoClientHttpObserverService {

    @GET("beta/conversations/{conversation_id}")
    Observable<Conversation> getConversationInfo(
            @Header("Authorization") String token,
            @Header("X-Nexmo-Trace-Id") String traceId,
            @Header("User-Agent") String userAgent,
            @Path("conversation_id") String conversationId);

}
