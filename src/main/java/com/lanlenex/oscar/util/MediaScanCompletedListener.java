/*
 * Listener handed to the media scanner, called with each scanned file's path and content URI once
 * scanning finishes; it keeps no state.
 */
package com.lanlenex.oscar.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Objects;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompletedListener(ChatImageLoader chatImageLoader) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Objects.toString(uri);
    }
}
