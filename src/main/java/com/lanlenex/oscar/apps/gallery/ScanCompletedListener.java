/*
 * Closes the detail screen as soon as a media scan completes, whatever path or uri the scan
 * reports.
 */
package com.lanlenex.oscar.apps.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final GalleryDetailFragment fragment;

    public ScanCompletedListener(GalleryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        fragment.navigateUp();
    }

}
