/*
 * Wraps each backend call of ApiService in an RxJava Observable. Each call adds a session cookie,
 * normally the stored one, and builds the request body where one is needed. Every request method
 * goes through applySchedulers, so the HTTP work runs on the io scheduler and results arrive on
 * the Android main thread. The apiService field is shared by all methods, and reconfigure can swap
 * it at runtime by rebuilding it through ApiServiceFactory for a new host. showErrorToast turns an
 * HTTP status from these calls into a short user message.
 */
package com.lanlenex.oscar.network;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.BulkFavouriteRequest;
import com.lanlenex.oscar.model.remote.CreateCallRequest;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FavouriteRequest;
import com.lanlenex.oscar.model.remote.NotificationAckRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.Token;
import com.lanlenex.oscar.model.remote.TokenRequest;
import com.lanlenex.oscar.model.remote.UserAppsRequest;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Repository for interactions with remote API
 */
public class ApiRepository {

  /**
   * Replaced by reconfigure; an Observable returned earlier stays bound to the service that was
   * current when its method was called.
   */
  public ApiService apiService;

  /**
   * Supplies the session cookie and the current user id read by the request methods, and the
   * network preferences written by reconfigure.
   */
  public UserPreferences userSession;

  public ApiRepository(ApiService apiService,
                       UserPreferences userSession) {
    this.apiService = apiService;
    this.userSession = userSession;
  }

  public void reconfigure(AppExecutors appExecutors,
                          ConnectivityRepository connectivityRepository,
                          UserPreferences userSession,
                          String hostUrl,
                          boolean isUnsafeHost) {
    // Host settings are written before the new service is built, so if createApiService throws,
    // the preferences already hold the new values while apiService still points at the old host.
    androidx.activity.e.putBoolean(this.userSession.networkPrefs, "unsafe_host", isUnsafeHost);
    androidx.appcompat.a.putString(this.userSession.networkPrefs, "hostUrlPreference", hostUrl);
    // Built from the userSession argument rather than the field; later requests from this
    // repository go to hostUrl.
    this.apiService = ApiServiceFactory.createApiService(appExecutors, connectivityRepository,
      userSession, hostUrl, isUnsafeHost);
  }

  public io.reactivex.rxjava3.core.Observable<ResponseBody> logout() {
    // May be null if Firebase has not issued a registration token yet; it is sent as is inside the
    // TokenRequest.
    final String registrationId = FirebaseInstanceId.getInstance().getToken();
    final Token token = new Token();
    token.setId(registrationId);

    final TokenRequest request = new TokenRequest();
    request.setToken(token);

    return this.applySchedulers(this.apiService.logout(userSession.getCookie(),
      request));
  }

  public io.reactivex.rxjava3.core.Observable<ResponseBody> acknowledgeNotifications(final List<String> ids) {
    final NotificationAckRequest request = new NotificationAckRequest(ids);
    return this.applySchedulers(this.apiService.acknowledgeNotification(userSession.getCookie(), request));
  }

  public io.reactivex.rxjava3.core.Observable<Response<DataLoadResponse>> loadUserData(final String cookie) {
    // Two cookies reach the service: the stored session cookie first and the caller's cookie
    // second.
    return this.applySchedulers(this.apiService.loadUserData(this.userSession.getCookie(), cookie));
  }

  public final io.reactivex.rxjava3.core.Observable<Response<Weather>> getWeather(String location) {
    return this.applySchedulers(this.apiService.getWeather(this.userSession.getCookie(), location));
  }

  public io.reactivex.rxjava3.core.Observable<ResponseBody> getPaymentToken(String service) {
    // Null passes through unchanged; for example "Card" becomes "card".
    service = this.lowerCaseOrNull(service);
    // A new nonce is computed on every call and sent alongside the service name.
    String nonce = com.facebook.appevents.ml.h.uuidString(com.facebook.appevents.ml.h.randomUuid());
    return this.applySchedulers(this.apiService.getPaymentToken(this.userSession.getCookie(), nonce, service));
  }

  /**
   * Subscribing starts the request on the io scheduler, and onNext and onError are delivered on
   * the Android main thread, so subscribers can update views directly.
   */
  public final <T> io.reactivex.rxjava3.core.Observable<T> applySchedulers(io.reactivex.rxjava3.core.Observable<T> observable) {
    return observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
  }

  public final String lowerCaseOrNull(String string) {
    // The case mapping uses the device's default locale.
    return string != null ? string.toLowerCase() : string;
  }

  public io.reactivex.rxjava3.core.Observable<Response> rejectCall(final String callId) {
    return this.applySchedulers(this.apiService.rejectCall(userSession.getCookie(), callId));
  }

  public io.reactivex.rxjava3.core.Observable<Response> endCall(final String callId) {
    return this.applySchedulers(this.apiService.endCall(userSession.getCookie(), callId));
  }

  /**
   * Maps an HTTP status from a failed call to one short toast, and a null context shows nothing.
   * 401 and 402 share a message, and any code not listed, such as 404 or 502, falls to the generic
   * unknown-error text.
   */
  public void showErrorToast(final Context context, final int httpCode) {
    if (context == null) {
      return;
    }
    switch (httpCode) {
      case 400:
        Toast.makeText(context, R.string.cannot_find_user, Toast.LENGTH_SHORT).show();
        break;
      case 401:
      case 402:
        Toast.makeText(context, R.string.wrong_pass_name, Toast.LENGTH_SHORT).show();
        this.userSession.getUserId();
        break;
      case 403:
        Toast.makeText(context, R.string.senior_unauthorized, Toast.LENGTH_SHORT).show();
        break;
      case 409:
        Toast.makeText(context, R.string.request_exists, Toast.LENGTH_SHORT).show();
        break;
      case 500:
        Toast.makeText(context, R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
        break;
      default:
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        break;
    }
  }

  public io.reactivex.rxjava3.core.Observable<Response<CallResponse>> acceptCall(final String callId) {
    return this.applySchedulers(this.apiService.acceptCall(userSession.getCookie(), callId));
  }

  public io.reactivex.rxjava3.core.Observable<Response<CallResponse>> createCall(final String message,
                                                       final List<String> members,
                                                       final boolean video,
                                                       final String groupChatId) {
    final CreateCallRequest request = new CreateCallRequest(message, members, video, groupChatId);
    return this.applySchedulers(this.apiService.createCall(userSession.getCookie(), request));
  }

  public io.reactivex.rxjava3.core.Observable<ResponseBody> setFavourites(final String userId, final List<ContactItem> favourites) {
    // The id is cleared when it equals the logged-in user's id. For session user "42", a call with
    // "42" sends null and one with "7" sends "7"; a null userId also stays null.
    final String actualUserId = (userId != null && userId.equals(userSession.getUserId()) ? null : userId);
    final ArrayList<FavouriteRequest> entries = new ArrayList<>();
    // Each contact becomes its own FavouriteRequest carrying the same resolved id. An empty list
    // sends an empty bulk request, and a null list throws NullPointerException here.
    for (ContactItem favourite : favourites) {
      entries.add(new FavouriteRequest(actualUserId, favourite));
    }
    final BulkFavouriteRequest request = new BulkFavouriteRequest(actualUserId, entries);
    return this.applySchedulers(this.apiService.setFavourites(userSession.getCookie(), request));
  }

  public io.reactivex.rxjava3.core.Observable<ResponseBody> addFavourite(final String userId, final String favouriteId) {
    // Same id rule as setFavourites: the logged-in user's own id is sent as null.
    final String actualUserId = (userId != null && userId.equals(userSession.getUserId()) ? null : userId);
    final FavouriteRequest request = new FavouriteRequest(actualUserId, favouriteId);
    return this.applySchedulers(this.apiService.addFavourite(userSession.getCookie(), request));
  }

  public io.reactivex.rxjava3.core.Observable<ResponseBody> removeFavourite(final String userId, final String favouriteId) {
    final String actualUserId = (userId != null && userId.equals(userSession.getUserId()) ? null : userId);
    final FavouriteRequest request = new FavouriteRequest(actualUserId, favouriteId);
    return this.applySchedulers(this.apiService.removeFavourite(userSession.getCookie(), request));
  }

  public io.reactivex.rxjava3.core.Observable<ResponseBody> removeFriend(final String myId, final String contactId) {
    // myId is forwarded as given, whereas removeClient takes the owner id from the session.
    return this.applySchedulers(this.apiService.friendRemove(userSession.getCookie(), myId, contactId));
  }

  // A client is a friend row marked is_client, so removing one ends that friendship.
  public io.reactivex.rxjava3.core.Observable<ResponseBody> removeClient(final String clientId, final String cookie) {
    // Unlike removeFriend, the cookie comes from the caller while the owner id is read from the
    // session.
    return this.applySchedulers(this.apiService.friendRemove(cookie, userSession.getUserId(), clientId));
  }

  public io.reactivex.rxjava3.core.Observable<UserAppsResponse> setApps(final String userId, final List<String> apps) {
    final UserAppsRequest request = new UserAppsRequest(apps);
    // userId goes in as its own argument, separate from the cookie, and the app list is wrapped in
    // a UserAppsRequest unchanged.
    return this.applySchedulers(this.apiService.setApps(userSession.getCookie(), userId, request));
  }
}
