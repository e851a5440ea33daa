/*
 * Decides what the browser does when a page starts a download, based on the URL and MIME type.
 * Local file URLs are refused with a toast, and PDF and Word documents go to the fragment's
 * document viewer. Images and audio are downloaded with a callback that opens the saved file as a
 * page. Any other type is handed to a quick-view activity where the platform offers one, and
 * downloaded otherwise.
 */
package com.lanlenex.oscar.apps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.lanlenex.oscar.R;

public final class BrowserDownloadListener implements DownloadListener {

    public final BrowserFragment fragment;

    public BrowserDownloadListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onDownloadStart(String url,
                                      String userAgent,
                                      String contentDisposition,
                                      String mimeType,
                                      long contentLength) {
        if (url.startsWith("file:///")) {
            fragment.showToast(R.string.failed_to_load_file, Toast.LENGTH_SHORT);
        } else if ("application/pdf".equals(mimeType)
                || "application/msword".equals(mimeType)
                || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)) {
            fragment.openInDocsViewer(url);
        } else if (mimeType.startsWith("image") || mimeType.startsWith("audio")) {
            fragment.startDownload(
                    url,
                    contentDisposition,
                    mimeType,
                    new BrowserPageCallback(fragment));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent i = new Intent(Intent.ACTION_QUICK_VIEW);
            i.setData(Uri.parse(url));
            try {
                fragment.startActivity(i);
            } catch (ActivityNotFoundException e) {
                fragment.startDownload(
                        url,
                        contentDisposition,
                        mimeType,
                        new BrowserDownloadCallback(fragment, 3));
            }
        } else {
            fragment.startDownload(
                    url,
                    contentDisposition,
                    mimeType,
                    new BrowserDownloadCallback(fragment, 3));
        }
    }
}
