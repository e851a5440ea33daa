/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit interface; Retrofit turns the
 * annotations into requests at runtime, so no method here has a body. Nearly every call
 * authenticates by taking the session string as its Cookie header argument, so there is no shared
 * state between calls. Most methods return io.reactivex.rxjava3.core.Observable, and three login methods
 * return a plain Retrofit Call instead. A reply comes back either in the app's own Response
 * envelope with a typed payload, or as a raw ResponseBody that the caller parses and closes. A few
 * methods take an absolute @Url and skip the base URL entirely.
 */
package com.lanlenex.oscar.network;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.model.AppEvent;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.assistant.AssistantDialog;
import com.lanlenex.oscar.model.remote.AvatarUploadURLResponse;
import com.lanlenex.oscar.model.remote.BookmarkRequest;
import com.lanlenex.oscar.model.remote.BulkFavouriteRequest;
import com.lanlenex.oscar.model.remote.CancelRideRequest;
import com.lanlenex.oscar.model.remote.ChangePasswordRequest;
import com.lanlenex.oscar.model.remote.ClientsResponse;
import com.lanlenex.oscar.model.remote.ConfirmAdminRequest;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import com.lanlenex.oscar.model.remote.CreateCallRequest;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.model.remote.EmptyRequest;
import com.lanlenex.oscar.model.remote.EndRideRequest;
import com.lanlenex.oscar.model.remote.FavouriteRequest;
import com.lanlenex.oscar.model.remote.GroupChatAcknowledgePayload;
import com.lanlenex.oscar.model.remote.GroupListResponse;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.remote.HistoryRequest;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.ManagedGroupsResponse;
import com.lanlenex.oscar.model.remote.MedicationResponse;
import com.lanlenex.oscar.model.remote.MedicationsResponse;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.model.remote.MessagePayload;
import com.lanlenex.oscar.model.remote.NotificationAckRequest;
import com.lanlenex.oscar.model.remote.NotificationClientDataRequest;
import com.lanlenex.oscar.model.remote.NotificationsResponse;
import com.lanlenex.oscar.model.remote.OneSignalRequest;
import com.lanlenex.oscar.model.remote.PictureUrl;
import com.lanlenex.oscar.model.remote.ProjectConfigResponse;
import com.lanlenex.oscar.model.remote.RecoverPasswordRequest;
import com.lanlenex.oscar.model.remote.RegisterDeviceRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.RidesResponse;
import com.lanlenex.oscar.model.remote.SaveRideRequest;
import com.lanlenex.oscar.model.remote.SetManagedGroupsRequest;
import com.lanlenex.oscar.model.remote.StartRideRequest;
import com.lanlenex.oscar.model.remote.TaxiStationsResponse;
import com.lanlenex.oscar.model.remote.TokenRequest;
import com.lanlenex.oscar.model.remote.UpdateWeatherCityRequest;
import com.lanlenex.oscar.model.remote.UsageDataResponse;
import com.lanlenex.oscar.model.remote.UserAppsRequest;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.model.remote.UserUpdateRequest;
import com.lanlenex.oscar.model.remote.UserUpdateResponse;
import com.lanlenex.oscar.model.remote.VirtualTokenResponse;
import com.lanlenex.oscar.model.remote.call.CallDataHolder;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.CallsResponse;
import com.lanlenex.oscar.model.remote.call.InviteToCallRequest;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestRequest;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestsData;
import com.lanlenex.oscar.model.remote.callrequest.CloseCallRequestRequest;
import com.lanlenex.oscar.model.remote.reminders.DeleteReminderRequest;
import com.lanlenex.oscar.model.weather.Weather;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation of this interface. Slash-led paths below resolve against
 * the host of the base URL passed to the Retrofit builder, and this interface does not fix that
 * base URL.
 */
public interface ApiService {

    /**
     * Returns a Retrofit Call, not an n, so nothing is sent until the caller executes or enqueues
     * it. A Call runs only once, so a retry needs clone(). Retrofit skips a header whose value is
     * null, so a null cookie sends the login with no Cookie header.
     */
    @POST("/api/v2/user/login")
    Call<Response<LoginResponse>> emailLogin(@Header("Cookie") String cookie, @Body EmailLoginRequest request);

    @FormUrlEncoded
    @POST("/api/v2/user/signup/account")
    io.reactivex.rxjava3.core.Observable<Response<LoginResponse>> signUp(@Field("email") String email,
                                                                @Field("password") String password,
                                                                @Field("first") String first,
                                                                @Field("last") String last,
                                                                @Field("phone") String phone);

    /**
     * Takes the same form fields as signUp except phone, and unlike signUp it carries the caller's
     * Cookie header.
     */
    @FormUrlEncoded
    @POST("/api/v2/user/signup/client")
    io.reactivex.rxjava3.core.Observable<Response<LoginResponse>> setupClient(@Header("Cookie") String cookie,
                                                               @Field("email") String email,
                                                               @Field("password") String password,
                                                               @Field("first") String first,
                                                               @Field("last") String last);

    /**
     * socialWebType fills the {social_web} segment and is percent-encoded, so a value like a/b
     * becomes a%2Fb instead of adding a path level. A null value makes Retrofit throw
     * IllegalArgumentException when it builds the request.
     */
    @POST("/api/v2/user/login/{social_web}")
    @FormUrlEncoded
    Call<Response<LoginResponse>> socialLogin(@Path("social_web") String socialWebType,
                                                   @Field("access_token") String accessToken);

    /**
     * Same shape as socialLogin but on the signup path; both send only the access token and no
     * Cookie.
     */
    @POST("/api/v2/user/signup/{social_web}")
    @FormUrlEncoded
    Call<Response<LoginResponse>> socialSignUp(@Path("social_web") String socialWebType,
                                                             @Field("access_token") String accessToken);

    /**
     * Sends a TokenRequest body along with the Cookie. The reply is the raw ResponseBody, which
     * the caller must close after reading.
     */
    @POST("/api/v2/user/logout")
    io.reactivex.rxjava3.core.Observable<ResponseBody> logout(@Header("Cookie") String cookie, @Body TokenRequest request);

    @POST("/api/v2/user/recoverpassword")
    io.reactivex.rxjava3.core.Observable<ResponseBody> recoverPassword(@Body RecoverPasswordRequest request);

    /** Asks for a recovery email to the given address (the forgot-password dialog). */
    @FormUrlEncoded
    @POST("/api/v2/user/recoverpassword")
    io.reactivex.rxjava3.core.Observable<ResponseBody> forgotPassword(@Field("email") String email);

    @GET("/api/v2/user/{userID}/data")
    io.reactivex.rxjava3.core.Observable<Response<DataLoadResponse>> loadUserData(@Header("Cookie") String cookie,
                                                                         @Path("userID") String userId);

    @POST("/api/v2/user/changepassword")
    io.reactivex.rxjava3.core.Observable<ResponseBody> updatePassword(@Header("Cookie") String cookie,
                                                   @Body ChangePasswordRequest request);

    @POST("/api/v2/user/{userId}/edit")
    io.reactivex.rxjava3.core.Observable<Response<UserUpdateResponse>> updateUser(@Header("Cookie") String cookie,
                                                                         @Path("userId") String userId,
                                                                         @Body UserUpdateRequest request);

    /**
     * Returns the typed envelope holding an AvatarUploadURLResponse. Together with uploadPicture
     * and postAvatarUpdated it makes up the avatar endpoints.
     */
    @GET("/api/v2/user/{userId}/avataruploadurl")
    io.reactivex.rxjava3.core.Observable<Response<AvatarUploadURLResponse>> getAvatarUploadUrl(@Header("Cookie") String cookie,
                                                                                      @Path("userId") String userId);

    @PUT
    io.reactivex.rxjava3.core.Observable<ResponseBody> uploadPicture(@Url String avatarUrl, @Body RequestBody body);

    /**
     * Posts with no body; only the cookie and the encoded user id go with the request.
     */
    @POST("/api/v2/user/{userId}/avatarupdated")
    io.reactivex.rxjava3.core.Observable<Response<UserUpdateResponse>> postAvatarUpdated(@Header("Cookie") String cookie,
                                                                                @Path("userId") String userId);

    @POST("/api/v2/user/{userId}/managedgroups/set")
    io.reactivex.rxjava3.core.Observable<Response<ManagedGroupsResponse>> postSetManagedGroups(@Header("Cookie") String cookie,
                                                                                      @Path("userId") String userId,
                                                                                      @Body SetManagedGroupsRequest request);

    @POST("/api/v2/user/{userId}/usagedata")
    io.reactivex.rxjava3.core.Observable<Response<UsageDataResponse>> updateUsageData(@Header("Cookie") String cookie,
                                                   @Path("userId") String userId,
                                                   @Body UsageInfo usageInfo);

    /**
     * A DELETE with no body; the target is named only by the cookie and the encoded user id.
     */
    @DELETE("/api/v2/user/{userID}/delete")
    io.reactivex.rxjava3.core.Observable<ResponseBody> deleteAccount(@Header("Cookie") String cookie, @Path("userID") String userId);

    /**
     * Uses the v1 support path where most endpoints use v2. The message is form-encoded, so line
     * breaks and symbols arrive percent-encoded.
     */
    @FormUrlEncoded
    @POST("/api/v1/support/send")
    io.reactivex.rxjava3.core.Observable<ResponseBody> sendFeedBack(@Header("Cookie") String cookie, @Field("message") String content);

    /**
     * Takes no cookie and no parameters, so it needs no session, and the reply is the raw body.
     */
    @GET("/api/v2/echo")
    io.reactivex.rxjava3.core.Observable<ResponseBody> ping();

    @POST("/api/v2/dialogs/create")
    io.reactivex.rxjava3.core.Observable<ResponseBody> createDialog(@Header("Cookie") String cookie, @Body AssistantDialog dialog);

    @POST
    io.reactivex.rxjava3.core.Observable<ResponseBody> customPost(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, String> bodyMap);

    @PATCH
    io.reactivex.rxjava3.core.Observable<ResponseBody> customPatch(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, String> body);

    /**
     * The first argument is used as the request address, and the only headers sent are those in
     * the map.
     */
    @GET
    io.reactivex.rxjava3.core.Observable<ResponseBody> customGet(@Url String email, @HeaderMap Map<String, String> map);

    @PUT
    io.reactivex.rxjava3.core.Observable<ResponseBody> customPut(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, String> bodyMap);

    @HTTP(method = "DELETE", hasBody = true)
    io.reactivex.rxjava3.core.Observable<ResponseBody> customDelete(@Url String getAccessTokenURL,@HeaderMap Map<String, String> headers, @Body Map<String, String> bodyMap);

    /**
     * Fetches any address with no extra headers and no cookie, and hands back the raw body.
     */
    @GET
    io.reactivex.rxjava3.core.Observable<ResponseBody> checkPageAvailability(@Url String url);

    /**
     * Both push registrations send a body with the session cookie. sendToken reuses TokenRequest,
     * the same body type logout sends.
     */
    @POST("/api/v2/user/onesignal_id")
    io.reactivex.rxjava3.core.Observable<ResponseBody> sendOneSignalId(@Header("Cookie") String cookie, @Body OneSignalRequest request);

    @POST("/api/v2/user/push_token")
    io.reactivex.rxjava3.core.Observable<ResponseBody> sendToken(@Header("Cookie") String cookie, @Body TokenRequest fcmRegistrationToken);

    @GET("api/v2/apps/{userId}/list")
    io.reactivex.rxjava3.core.Observable<Response<UserAppsResponse>> getAllApps(@Header("Cookie") String cookie,
                                                                       @Path("userId") String userId);

    /**
     * Also a relative path. The return type is UserAppsResponse with no Response envelope, so the
     * converter reads the body directly as that type.
     */
    @POST("api/v2/apps/{userId}/set")
    io.reactivex.rxjava3.core.Observable<UserAppsResponse> setApps(@Header("Cookie") String cookie,
                                                          @Path("userId") String userId,
                                                          @Body UserAppsRequest userAppsRequest);

    /**
     * Every friend action is a GET with query parameters. A null query value is dropped from the
     * URL rather than sent empty, so friendCancel(c, null, f) sends only friendId.
     */
    @GET("/api/v2/friend/invite")
    io.reactivex.rxjava3.core.Observable<ResponseBody> friendInvite(@Header("Cookie") String cookie, @Query("email") String email);

    @GET("/api/v2/friend/cancel")
    io.reactivex.rxjava3.core.Observable<ResponseBody> friendCancel(@Header("Cookie") String cookie, @Query("userId") String userId, @Query("friendId") String friendId);

    @GET("/api/v2/friend/confirm")
    io.reactivex.rxjava3.core.Observable<ResponseBody> friendConfirm(@Header("Cookie") String cookie, @Query("id") String userId);

    @GET("/api/v2/friend/remove")
    io.reactivex.rxjava3.core.Observable<ResponseBody> friendRemove(@Header("Cookie") String cookie, @Query("friendId") String friendId, @Query("userId") String userId);

    @GET("/api/v2/friend/block")
    io.reactivex.rxjava3.core.Observable<ResponseBody> friendBlock(@Header("Cookie") String cookie, @Query("id") String friendId);

    @GET("/api/v2/friend/deny")
    io.reactivex.rxjava3.core.Observable<ResponseBody> friendDeny(@Header("Cookie") String cookie, @Query("id") String userId);

    @GET("/api/v2/friend/request")
    io.reactivex.rxjava3.core.Observable<ResponseBody> friendRequest(@Header("Cookie") String cookie, @Query("friendId") String friendId, @Query("userId") String userId);


    /**
     * Returns ContactsResponse directly, while searchPassenger wraps the same type in the Response
     * envelope.
     */
    @GET("/api/v2/contact/search")
    io.reactivex.rxjava3.core.Observable<ContactsResponse> searchUsers(@Header("Cookie") String cookie, @Query("query") String desiredName, @Query("userId") String userId);

    @POST("/api/v2/devices/register")
    io.reactivex.rxjava3.core.Observable<ResponseBody> registerDevice(@Header("Cookie") String cookie,
                                                   @Body RegisterDeviceRequest requestData);

    /**
     * addFavourite and removeFavourite share the FavouriteRequest body; setFavourites takes a
     * BulkFavouriteRequest instead.
     */
    @POST("/api/v2/favorites/add")
    io.reactivex.rxjava3.core.Observable<ResponseBody> addFavourite(@Header("Cookie") String cookie, @Body FavouriteRequest favouriteRequest);

    @POST("/api/v2/favorites/remove")
    io.reactivex.rxjava3.core.Observable<ResponseBody> removeFavourite(@Header("Cookie") String cookie, @Body FavouriteRequest favouriteRequest);

    @POST("/api/v2/favorites/set")
    io.reactivex.rxjava3.core.Observable<ResponseBody> setFavourites(@Header("Cookie") String cookie, @Body BulkFavouriteRequest favouriteRequest);


    @POST("/api/v2/notifications/acknowledge")
    io.reactivex.rxjava3.core.Observable<ResponseBody> acknowledgeNotification(@Header("Cookie") String cookie,
                                                            @Body NotificationAckRequest requestData);

    /**
     * The notification id is encoded into the path and the client data travels as the body.
     */
    @POST("/api/v2/notifications/{notificationId}/clientData")
    io.reactivex.rxjava3.core.Observable<ResponseBody> setNotificationClientData(@Header("Cookie") String cookie,
                                     @Path("notificationId") String notificationId, @Body NotificationClientDataRequest clientData);

    /**
     * Only the cookie goes with this GET; the typed payload is NotificationsResponse.
     */
    @GET("/api/v2/notifications/recent")
    io.reactivex.rxjava3.core.Observable<Response<NotificationsResponse>> getRecentNotifications(@Header("Cookie") String cookie);

    @GET("/api/v2/accounts")
    io.reactivex.rxjava3.core.Observable<Response<ClientsResponse>> getClients(@Header("Cookie") String cookie, @Query("projects") String[] profileName);

    @GET("/api/v1/payments/token")
    io.reactivex.rxjava3.core.Observable<ResponseBody> getPaymentToken(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("email") String email);

    /**
     * Seven form fields. Any passed as null, such as discountId or code, is left out of the body
     * instead of sent empty.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/checkout")
    io.reactivex.rxjava3.core.Observable<ResponseBody> paymentCheckout(@Header("Cookie") String cookie, @Field("currency") String currency, @Field("payment_method_nonce") String payment_method_nonce, @Field("plan") String plan, @Field("id") String id, @Field("email") String email, @Field("discountId") String discountId, @Field("code") String code);

    @GET("/api/v1/coupons/request")
    io.reactivex.rxjava3.core.Observable<ResponseBody> getPromoCode(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("lang") String lang, @Query("code") String code);

    @POST("/api/v1/payments/cancel")
    io.reactivex.rxjava3.core.Observable<ResponseBody> paymentCancel(@Header("Cookie") String cookie);

    @GET("/api/v1/payments/membership/list")
    io.reactivex.rxjava3.core.Observable<Response<MembersSubscription>> membershipList(@Header("Cookie") String cookie, @Query("subscriptionOwnerId") String userId);

    @FormUrlEncoded
    @POST("/api/v1/payments/membership/add")
    io.reactivex.rxjava3.core.Observable<ResponseBody> addMemberShip(@Header("Cookie") String cookie, @Field("first") String first, @Field("last") String last, @Field("email") String email, @Field("subscriptionOwnerId") String subscriptionOwnerId);

    @FormUrlEncoded
    @POST("/api/v1/payments/membership/remove")
    io.reactivex.rxjava3.core.Observable<ResponseBody> removeMemberShip(@Header("Cookie") String cookie, @Field("email") String email, @Field("subscriptionOwnerId") String userId);

    @FormUrlEncoded
    @POST("/api/v1/coupons/use")
    io.reactivex.rxjava3.core.Observable<ResponseBody> useCoupon(@Header("Cookie") String cookie, @Query("currency") String currency, @Query("lang") String lang, @Field("code") String code, @Query("email") String email);

    /**
     * The only admin call sent as a form; its single field is friendId.
     */
    @POST("/api/v2/user/admin/request")
    @FormUrlEncoded
    io.reactivex.rxjava3.core.Observable<ResponseBody> adminRequest(@Header("Cookie") String cookie, @Field("friendId") String id);

    /**
     * The only admin call that returns a typed envelope, holding a ConfirmAdminRequest; reject and
     * delete hand back raw bodies.
     */
    @GET("/api/v2/user/admin/confirm")
    io.reactivex.rxjava3.core.Observable<Response<ConfirmAdminRequest>> adminConfirm(@Header("Cookie") String cookie, @Query("id") String requestId);

    @GET("/api/v2/user/admin/reject")
    io.reactivex.rxjava3.core.Observable<ResponseBody> declineAdmin(@Header("Cookie") String cookie, @Query("id") String id);

    @GET("/api/v2/user/admin/delete")
    io.reactivex.rxjava3.core.Observable<ResponseBody> adminDelete(@Header("Cookie") String cookie, @Query("friendId") String id);

    /**
     * A null filter is dropped from the query, so getRides(c, d, null) sends only driver and
     * getRides(c, null, null) sends neither.
     */
    @GET("/api/v2/rides/get")
    io.reactivex.rxjava3.core.Observable<Response<RidesResponse>> getRides(@Header("Cookie") String cookie, @Query("driver") String driverId, @Query("customer") String customerId);

    @GET("/api/v2/rides/stops")
    io.reactivex.rxjava3.core.Observable<Response<TaxiStationsResponse>> getTaxiStationsList(@Header("Cookie") String cookie);

    /**
     * createRide and updateRide send the same SaveRideRequest body; updateRide also puts the ride
     * id in the path.
     */
    @POST("/api/v2/rides/create")
    io.reactivex.rxjava3.core.Observable<Response<RideResponse>> createRide(@Header("Cookie") String cookie, @Body SaveRideRequest body);

    /**
     * cancel, start and end each take their own request body type, and all three reply with the
     * typed RideResponse envelope.
     */
    @POST("/api/v2/rides/{rideID}/cancel")
    io.reactivex.rxjava3.core.Observable<Response<RideResponse>> cancelRide(@Header("Cookie") String cookie, @Path("rideID") String rideId, @Body CancelRideRequest userReason);

    @POST("/api/v2/rides/{rideID}/start")
    io.reactivex.rxjava3.core.Observable<Response<RideResponse>> startRide(@Header("Cookie") String cookie, @Path("rideID") String rideId, @Body StartRideRequest body);

    @POST("/api/v2/rides/{rideID}/end")
    io.reactivex.rxjava3.core.Observable<Response<RideResponse>> endRide(@Header("Cookie") String cookie, @Path("rideID") String rideId, @Body EndRideRequest body);

    @POST("/api/v2/rides/{rideID}/edit")
    io.reactivex.rxjava3.core.Observable<Response<RideResponse>> updateRide(@Header("Cookie") String cookie, @Path("rideID") String rideId, @Body SaveRideRequest body);

    @GET("/api/v2/rides/customers")
    io.reactivex.rxjava3.core.Observable<Response<ContactsResponse>> searchPassenger(@Header("Cookie") String cookie, @Query("query") String query);

    /**
     * limit is a String here, while getAllGroupMessages takes an Integer; either way it ends up as
     * plain text in the query.
     */
    @GET("/api/v2/chat/group/list")
    io.reactivex.rxjava3.core.Observable<Response<GroupListResponse>> groupChatList(@Header("Cookie") String cookie, @Query("cursor") String cursor, @Query("limit") String limit);

    /**
     * Any of limit, prevCursor and nextCursor left null is left out of the query, so a call can
     * carry just one cursor, or none.
     */
    @GET("/api/v2/chat/group/message/list")
    io.reactivex.rxjava3.core.Observable<Response<GroupMessagesResponse>> getAllGroupMessages(@Header("Cookie") String cookie, @Query("limit") Integer limit, @Query("prevCursor") String prevCursor, @Query("nextCursor") String nextCursor);

    /**
     * The group id goes in the path and the single cursor in the query; a null cursor drops that
     * parameter.
     */
    @GET("/api/v2/chat/group/{groupId}/message/list")
    io.reactivex.rxjava3.core.Observable<Response<GroupMessagesResponse>> getGroupMessageList(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Query("cursor") String cursor);

    /**
     * GroupChat serves both as the body sent and as the payload type of the envelope that comes
     * back.
     */
    @POST("/api/v2/chat/group/create")
    io.reactivex.rxjava3.core.Observable<Response<GroupChat>> createGroupChat(@Header("Cookie") String cookie, @Body GroupChat body);

    /**
     * Returns the Response envelope with no type argument, so the payload is untyped.
     * removeMessage, acknowledgeChatMessage, leaveGroupChat, endCall, inviteToCall, pingCall,
     * rejectCall and deleteMedication return the same untyped envelope.
     */
    @POST("/api/v2/chat/group/{groupId}/update")
    io.reactivex.rxjava3.core.Observable<Response> updateGroupChat(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body GroupChat body);

    @POST("/api/v2/chat/group/{groupId}/message/create")
    io.reactivex.rxjava3.core.Observable<Response<GroupChatMessage>> createMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body MessagePayload body);

    /**
     * A DELETE with two path segments, each percent-encoded on its own, and no body.
     */
    @DELETE("/api/v2/chat/group/{groupId}/message/{messageId}/remove")
    io.reactivex.rxjava3.core.Observable<Response> removeMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Path("messageId") String messageId);

    @POST("/api/v2/chat/group/{groupId}/message/acknowledge")
    io.reactivex.rxjava3.core.Observable<Response> acknowledgeChatMessage(@Header("Cookie") String cookie, @Path("groupId") String groupId, @Body GroupChatAcknowledgePayload messageId);

    @POST("/api/v2/chat/group/{groupId}/leave")
    io.reactivex.rxjava3.core.Observable<Response> leaveGroupChat(@Header("Cookie") String cookie, @Path("groupId") String groupId);

    /**
     * Sends only the cookie; the payload is VirtualTokenResponse.
     */
    @GET("/api/v2/phone/token")
    io.reactivex.rxjava3.core.Observable<Response<VirtualTokenResponse>> getVirtualToken(@Header("Cookie") String cookie);

    /**
     * chatGroupId goes in the query; when it is null, only the path is requested.
     */
    @GET("/api/v2/picture/url")
    io.reactivex.rxjava3.core.Observable<Response<PictureUrl>> getPictureUrl(@Header("Cookie") String cookie, @Query("chatGroupId") String chatGroupId);

    /**
     * createCall is the only call method without an id in the path. The ringing, accept, end,
     * invite, ping, reject and report methods all address an existing call by callId.
     */
    @POST("/api/v2/calls/create")
    io.reactivex.rxjava3.core.Observable<Response<CallResponse>> createCall(@Header("Cookie") String cookie, @Body CreateCallRequest createCallRequest);

    @POST("/api/v2/calls/{callId}/ringing")
    io.reactivex.rxjava3.core.Observable<Response<CallResponse>> notifyCallRinging(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/accept")
    io.reactivex.rxjava3.core.Observable<Response<CallResponse>> acceptCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/end")
    io.reactivex.rxjava3.core.Observable<Response> endCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @GET("/api/v2/calls/active")
    io.reactivex.rxjava3.core.Observable<Response<CallsResponse>> getActiveCalls(@Header("Cookie") String cookie);

    @POST("/api/v2/calls/{callId}/invite")
    io.reactivex.rxjava3.core.Observable<Response> inviteToCall(@Header("Cookie") String cookie, @Path("callId") String callId, @Body InviteToCallRequest requestBody);

    @POST("/api/v2/calls/{callId}/ping")
    io.reactivex.rxjava3.core.Observable<Response> pingCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    @POST("/api/v2/calls/{callId}/reject")
    io.reactivex.rxjava3.core.Observable<Response> rejectCall(@Header("Cookie") String cookie, @Path("callId") String callId);

    /**
     * Unlike the other call methods, this one returns the raw body, so the caller must read and
     * close it.
     */
    @POST("/api/v2/calls/{callId}/report")
    io.reactivex.rxjava3.core.Observable<ResponseBody> reportCallStats(@Header("Cookie") String cookie, @Path("callId") String callId, @Body CallReportPayload callReportPayload);


    /**
     * The project name goes in the query; a null name requests the config with no project
     * parameter.
     */
    @GET("/api/v2/projects/config")
    io.reactivex.rxjava3.core.Observable<Response<ProjectConfigResponse>> getProjectConfig(@Header("Cookie") String cookie, @Query("project") String projectName);

    /**
     * A boolean query is sent as its text, so showFinished true adds ?finished=true. Because it is
     * a primitive it can never be null, so it is never left out.
     */
    @GET("/api/v2/callrequests/list")
    io.reactivex.rxjava3.core.Observable<Response<CallRequestsData>> getCallRequests(@Header("Cookie") String cookie, @Query("finished") boolean showFinished);

    @POST("/api/v2/callrequests/create")
    io.reactivex.rxjava3.core.Observable<Response<CallRequestData>> createCallRequest(@Header("Cookie") String cookie, @Body CallRequestRequest callRequest);

    /**
     * closeCallRequest carries the id inside its body, while assign and unassign put it in the
     * path; all three reply with CallDataHolder.
     */
    @POST("/api/v2/callrequests/close")
    io.reactivex.rxjava3.core.Observable<Response<CallDataHolder>> closeCallRequest(@Header("Cookie") String cookie, @Body CloseCallRequestRequest callRequest);

    @POST("/api/v2/callrequests/{callRequestId}/assign")
    io.reactivex.rxjava3.core.Observable<Response<CallDataHolder>> assignCallRequest(@Header("Cookie") String cookie, @Path("callRequestId") String callRequestId);

    @POST("/api/v2/callrequests/{callRequestId}/unassign")
    io.reactivex.rxjava3.core.Observable<Response<CallDataHolder>> unassignCallRequest(@Header("Cookie") String cookie, @Path("callRequestId") String callRequestId);

    /**
     * Posts to the same URL as updateWeatherCity; only the body differs, EmptyRequest here versus
     * UpdateWeatherCityRequest there.
     */
    @POST("/api/v2/weather/{userID}/city")
    io.reactivex.rxjava3.core.Observable<ResponseBody> clearWeatherCity(@Header("Cookie") String cookie, @Path("userID") String userId, @Body EmptyRequest emptyRequest);

    @POST("/api/v2/weather/{userID}/city")
    io.reactivex.rxjava3.core.Observable<ResponseBody> updateWeatherCity(@Header("Cookie") String cookie, @Path("userID") String userId, @Body UpdateWeatherCityRequest updateWeatherCityRequest);

    /**
     * The fixed days=10 in the path is kept and q is appended after it. For example, getWeather(c,
     * "Paris") requests /api/v2/weather?days=10&q=Paris, and a null city leaves only days=10.
     */
    @GET("/api/v2/weather?days=10")
    io.reactivex.rxjava3.core.Observable<Response<Weather>> getWeather(@Header("Cookie") String cookie, @Query("q") String city);

    /**
     * Medication is the body for both create and edit. Edit and delete name the item by
     * medicationId in the path, and delete is a POST with no body rather than a DELETE.
     */
    @GET("/api/v2/medications/get")
    io.reactivex.rxjava3.core.Observable<Response<MedicationsResponse>> getMedications(@Header("Cookie") String cookie, @Query("userId") String userId);

    @POST("/api/v2/medications/create")
    io.reactivex.rxjava3.core.Observable<Response<MedicationResponse>> createMedication(@Header("Cookie") String cookie, @Body Medication medication);

    @POST("/api/v2/medications/{medicationId}/edit")
    io.reactivex.rxjava3.core.Observable<Response<MedicationResponse>> updateMedication(@Header("Cookie") String cookie, @Path("medicationId") String medicationId, @Body Medication medication);

    @POST("/api/v2/medications/{medicationId}/delete")
    io.reactivex.rxjava3.core.Observable<Response> deleteMedication(@Header("Cookie") String cookie, @Path("medicationId") String medicationId);

    /**
     * Every tasks endpoint replies with a raw body, so the caller parses the result. Create and
     * edit send a Reminder, and delete is a POST carrying a DeleteReminderRequest.
     */
    @POST("/api/v2/tasks/create")
    io.reactivex.rxjava3.core.Observable<ResponseBody> createReminder(@Header("Cookie") String cookie, @Body Reminder reminder);

    @GET("/api/v2/tasks")
    io.reactivex.rxjava3.core.Observable<ResponseBody> getReminders(@Header("Cookie") String cookie, @Query("userId") String userId);

    @POST("/api/v2/tasks/{taskId}/edit")
    io.reactivex.rxjava3.core.Observable<ResponseBody> updateReminder(@Header("Cookie") String cookie, @Path("taskId") String taskId, @Body Reminder reminder);

    @POST("/api/v2/tasks/{taskId}/delete")
    io.reactivex.rxjava3.core.Observable<ResponseBody> deleteReminder(@Header("Cookie") String cookie, @Path("taskId") String taskId, @Body DeleteReminderRequest reminder);

    /**
     * The AppEvent is sent as the body with the cookie, and the raw reply is returned.
     */
    @POST("/api/v2/events/create")
    io.reactivex.rxjava3.core.Observable<ResponseBody> createEvent(@Header("Cookie") String cookie, @Body AppEvent event);

    /**
     * Both browser endpoints put the user id in the encoded path and send their request body to a
     * set URL; each returns a raw body.
     */
    @POST("/api/v2/browser/{userID}/history/set")
    io.reactivex.rxjava3.core.Observable<ResponseBody> updateHistory(@Header("Cookie") String cookie, @Path("userID") String userId, @Body HistoryRequest reminder);

    @POST("/api/v2/browser/{userID}/bookmarks/set")
    io.reactivex.rxjava3.core.Observable<ResponseBody> updateBookmarks(@Header("Cookie") String cookie, @Path("userID") String userId, @Body BookmarkRequest reminder);

}
