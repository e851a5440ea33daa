/*
 * Declares the Retrofit calls for uploading a file attachment as a multipart POST and for deleting
 * one. Both target a full URL supplied on each call instead of a path under the base URL, and both
 * carry the authorization, trace id and user agent headers. The upload returns an
 * ImageRepresentation of the stored file.
 */
package com.obrenor.clientcore.network.http;

import com.obrenor.clientcore.model.events.image.ImageRepresentation;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ImageHttpService {

    @Multipart
    @POST
    Call<ImageRepresentation> uploadAttachment(
            @Url String apiMediaUrl,
            @Header("Authorization") String token,
            @Header("X-Nexmo-Trace-Id") String traceId,
            @Header("User-Agent") String userAgent,
            @Part MultipartBody.Part conversationId,
            @Part MultipartBody.Part displayName,
            @Part MultipartBody.Part fileName,
            @Part MultipartBody.Part file
    );

    @DELETE
    Call<Void> deleteAttachment(
            @Url String apiMediaUrl,
            @Header("Authorization") String token,
            @Header("X-Nexmo-Trace-Id") String traceId,
            @Header("User-Agent") String userAgent
    );
}
