/*
 * Deletes the attachment at a given url through ImageHttpService. The url is captured at
 * construction and passed with the three HeaderData values when send() queues the call. send()
 * returns the client reference immediately, and the result reaches the callback from
 * getDefaultCallBack().
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.ImageHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class ImageDeleteRequest extends HttpRequest<Void> {
    private static final String TAG = ImageDeleteRequest.class.getName();

    private final String url;

    public ImageDeleteRequest(String url, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "ImageDeleteRequest:ImageDeleteRequest() url: " + url);
        this.url = url;
    }


    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "ImageDeleteRequest:send() retrofit: " + retrofit);

        // Retrofit builds a fresh service proxy on each send(), so nothing is kept between
        // requests.
        ImageHttpService nexmoClientService = retrofit.create(ImageHttpService.class);

        nexmoClientService.deleteAttachment(url,
                headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent())
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
