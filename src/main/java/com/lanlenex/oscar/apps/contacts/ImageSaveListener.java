/*
 * Loading listener of the new-photo event screen: the loading bar shows while the photo loads and
 * goes once it is shown, has failed or was cancelled.
 */
package com.lanlenex.oscar.apps.contacts;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class ImageSaveListener extends SimpleImageLoadingListener {
    public final ContactFragment fragment;

    public ImageSaveListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        setLoading(true);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        setLoading(false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        setLoading(false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        if (fragment.loadingBar != null) {
            fragment.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
