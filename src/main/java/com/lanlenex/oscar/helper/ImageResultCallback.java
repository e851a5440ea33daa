/*
 * Receives the outcome of picking or taking pictures: success, the picked or captured Uri, the
 * camera's file and, for a multiple pick, every Uri picked.
 */
package com.lanlenex.oscar.helper;

import android.net.Uri;

import java.io.File;
import java.util.List;

public interface ImageResultCallback {
    void onImageResult(boolean success, Uri uri, File file, List<Uri> uris);
}
