/*
 * Uploads an image file as a multipart request to ImageHttpService at the given path. The
 * constructor only captures the file and the path. send() wraps the file in a request body and
 * adds it as the "file" form part next to three fixed ratio parts. It then attaches the HeaderData
 * values and queues the call. The client reference is returned right away, and the
 * ImageRepresentation result arrives through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.network.http.ImageHttpService;
import com.obrenor.utils.logger.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class ImageUploadRequest extends HttpRequest<ImageRepresentation> {
    private static final String TAG = ImageUploadRequest.class.getName();

    private final File image;
    private final String path;

    public ImageUploadRequest(File image, String path, ICoreAPIActionListener<ImageRepresentation> listener) {
        super(listener);
        Log.d(TAG, "ImageUploadRequest:ImageUploadRequest() image: " + image);
        this.image = image;
        this.path = path;
    }


    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "ImageUploadRequest:send() retrofit: " + retrofit);

        ImageHttpService nexmoClientService = retrofit.create(ImageHttpService.class);

        // The body is always labelled image/jpeg, whatever the file holds. image must be non-null
        // here and again at image.getName() below.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"),
                        image);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file",
                        image.getName(),
                        requestFile);

        // The three ratios are fixed text values sent with every upload, and callers cannot change
        // them through this class.
        MultipartBody.Part quality_ratio = MultipartBody.Part.createFormData("quality_ratio", "100");
        MultipartBody.Part medium_size_ratio = MultipartBody.Part.createFormData("medium_size_ratio", "50");
        MultipartBody.Part thumbnail_size_ratio = MultipartBody.Part.createFormData("thumbnail_size_ratio", "30");

        nexmoClientService.uploadAttachment(path,
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                body,
                quality_ratio,
                medium_size_ratio,
                thumbnail_size_ratio)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
