/*
 * Callback for browser downloads. invoke, chosen by mode, either shows a toast from a string
 * resource id (mode 0) or opens a finished file Uri through the app settings (any other mode).
 * onFileDownloaded always reports a successful download that names the file.
 */
package com.lanlenex.oscar.apps;

import android.net.Uri;
import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.browser.ShortcutsAdapter;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;

public final class BrowserDownloadCallback implements
        ValueCallback, ShortcutsAdapter.ShortcutListener, AppExecutors.ResultCallback2 {

    public final int mode;
    public final BrowserFragment fragment;

    public BrowserDownloadCallback(BrowserFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void invoke(Object p) {
        switch (mode) {
            case 0:
                fragment.showToast((Integer) p, Toast.LENGTH_SHORT);
                return;
            default:
                fragment.appSettings.openUri(fragment.getActivity(), (Uri) p);
        }
    }

    @Override
    public void onResult(Object p) {
        // The value must be a String, since it fills the placeholder in the success message.
        fragment.showToastMessage(fragment.getString(R.string.file_success_download, (String) p));
    }
}
