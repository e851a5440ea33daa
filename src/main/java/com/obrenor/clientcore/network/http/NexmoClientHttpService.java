/*
 * Declares the conversation service's REST calls (paths under the configured REST host). Each
 * sends the authorization, trace id and user agent headers first, then the path values, then the
 * body or query values; each returns a Call that the request classes enqueue.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.KnockingCreateResponse;
import com.obrenor.clientcore.model.PageResponse;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationId;
import com.obrenor.clientcore.model.events.Event;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.member.MemberSummary;
import com.obrenor.clientcore.model.request_info.CustomEventInfo;
import com.obrenor.clientcore.model.request_info.DTMFInfo;
import com.obrenor.clientcore.model.request_info.ImageMessageInfo;
import com.obrenor.clientcore.model.request_info.KnockingNewInfo;
import com.obrenor.clientcore.model.request_info.MemberInfo;
import com.obrenor.clientcore.model.request_info.MemberMediaInfo;
import com.obrenor.clientcore.model.request_info.MessageInfo;
import com.obrenor.clientcore.model.request_info.PrewarmLegInfo;
import com.obrenor.clientcore.model.request_info.PushNotificationsInfo;
import com.obrenor.clientcore.model.request_info.ReferenceEventInfo;
import com.obrenor.clientcore.model.request_info.RtcAnswerInfo;
import com.obrenor.clientcore.model.request_info.RtcCreateInfo;
import com.obrenor.clientcore.model.request_info.RtcEarmuffInfo;
import com.obrenor.clientcore.model.request_info.RtcMuteInfo;
import com.obrenor.clientcore.model.request_info.RtcOfferInfo;
import com.obrenor.clientcore.model.request_info.RtcReofferInfo;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.clientcore.model.request_info.TextMessageInfo;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.clientcore.model.user.UserSession;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NexmoClientHttpService {

    @POST("beta/conversations")
    Call<ConversationId> createConversation(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                            @Body Conversation conversation);

    @GET("beta/conversations/{conversation_id}")
    Call<Conversation> getConversationInfo(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                           @Path("conversation_id") String conversationId);

    @GET("beta/conversations/{conversation_id}?members=all")
    Call<Conversation> getConversationInfoWithAllMembers(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                                         @Path("conversation_id") String conversationId);

    @POST("beta/conversations/{conversation_id}/members")
    Call<MemberId> addUserToConversation(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                         @Path("conversation_id") String conversationId, @Body MemberInfo memberInfo);

    @POST("beta/conversations/{conversation_id}/members")
    Call<MemberId> addUserWithMediaToConversation(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                                  @Path("conversation_id") String conversationId, @Body MemberMediaInfo memberMediaInfo);

    @GET("beta/conversations/{conversation_id}/members/{member_id}")
    Call<Member> getConversationMemberById(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                           @Path("conversation_id") String conversationId, @Path("member_id") String memberId);

    @GET("beta/conversations/{conversation_id}/members/me")
    Call<Member> getConversationMyMember(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                         @Path("conversation_id") String conversationId);

    @DELETE("beta/conversations/{conversation_id}/members/{member_id}")
    Call<Void> removeMemberFromConversation(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                            @Path("conversation_id") String conversationId, @Path("member_id") String memberId);

    @DELETE("beta/conversations/{conversation_id}/events/{event_id}")
    Call<Void> deleteEvent(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                           @Path("conversation_id") String conversationId, @Path("event_id") String eventId, @Query("from") String memberId);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendReferenceEvent(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                  @Path("conversation_id") String conversationId, @Body ReferenceEventInfo info);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendCustomEvent(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                               @Path("conversation_id") String conversationId, @Body CustomEventInfo info);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendDTMF(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                        @Path("conversation_id") String conversationId, @Body DTMFInfo info);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendImageMessage(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                @Path("conversation_id") String conversationId, @Body ImageMessageInfo info);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendMessage(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                           @Path("conversation_id") String conversationId, @Body MessageInfo info);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> sendTextMessage(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                               @Path("conversation_id") String conversationId, @Body TextMessageInfo info);

    @POST("beta/conversations/{conversation_id}/rtc")
    Call<Rtc> createRTC(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                        @Path("conversation_id") String conversationId, @Body RtcCreateInfo info);

    @POST("beta/conversations/{conversation_id}/rtc/{rtc_id}/answer")
    Call<Void> RTCAnswer(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                         @Path("conversation_id") String conversationId, @Path("rtc_id") String rtcId, @Body RtcAnswerInfo info);

    @POST("beta/conversations/{conversation_id}/rtc/{rtc_id}/offer")
    Call<Void> RTCOffer(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                        @Path("conversation_id") String conversationId, @Path("rtc_id") String rtcId, @Body RtcOfferInfo info);

    @POST("beta/conversations/{conversation_id}/rtc/{rtc_id}/reoffer")
    Call<SyncLegResponse> createReoffer(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                        @Path("conversation_id") String conversationId, @Path("rtc_id") String rtcId, @Body RtcReofferInfo info);

    @DELETE("beta/conversations/{conversation_id}/rtc/{rtc_id}")
    Call<Void> terminateRTC(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                            @Path("conversation_id") String conversationId, @Path("rtc_id") String rtcId, @Query("from") String fromMemberId, @Query("originating_session") String sessionId);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> rtcMute(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                       @Path("conversation_id") String conversationId, @Body RtcMuteInfo info);

    @POST("beta/conversations/{conversation_id}/events")
    Call<Void> rtcEarmuff(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                          @Path("conversation_id") String conversationId, @Body RtcEarmuffInfo info);

    @POST("beta/legs")
    Call<PrewarmLegResponse> createPrewarmLeg(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                              @Body PrewarmLegInfo info);

    @POST("beta/knocking")
    Call<KnockingCreateResponse> KnockingCreate(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                                @Body KnockingNewInfo info);

    @DELETE("beta/knocking/{knocking_id}")
    Call<Void> KnockingDelete(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                              @Path("knocking_id") String knockingId);

    @GET("beta/users/{user_id}")
    Call<User> getUserInfo(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                           @Path("user_id") String userId);

    @GET("beta/users/{user_id}/sessions")
    Call<PageResponse<UserSession>> getUserSessionsPage(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                                        @Path("user_id") String userId, @Query("page_size") Integer pageSize, @Query("order") String order, @Query("cursor") String cursor);

    @PUT("beta/devices/{device_id}")
    Call<Void> enablePushNotifications(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                       @Path("device_id") String deviceId, @Body PushNotificationsInfo info);

    @DELETE("beta/devices/{device_id}")
    Call<Void> disablePushNotifications(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                        @Path("device_id") String deviceId);

    @GET("beta/conversations")
    Call<PageResponse<Conversation>> getConversationsPage(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                                          @Query("type") String conversationType, @Query("page_size") Integer pageSize, @Query("order") String order,
                                                          @Query("fields") String returnedFields, @Query("cursor") String cursor);

    @GET("beta/conversations/{conversation_id}/events")
    Call<PageResponse<Event>> getEventsPage(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                            @Path("conversation_id") String conversationId, @Query("start_id") Integer startId, @Query("end_id") Integer endId,
                                            @Query("page_size") Integer count, @Query("order") String order, @Query("cursor") String cursor, @Query("event_type") String eventType);

    @GET("beta/conversations/{conversation_id}/members")
    Call<PageResponse<MemberSummary>> getMembersPage(@Header("Authorization") String token, @Header("X-Nexmo-Trace-Id") String traceId, @Header("User-Agent") String userAgent,
                                                     @Path("conversation_id") String conversationId, @Query("page_size") Integer pageSize, @Query("page") Integer page,
                                                     @Query("page_index") Integer pageIndex, @Query("order") String order, @Query("cursor") String cursor);
}
