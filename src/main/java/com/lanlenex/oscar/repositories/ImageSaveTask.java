/*
 * Runnable whose work is chosen by kind. Kind 0 walks a list of chat items and asks the manager's
 * image storage to download each one. Any other kind writes one chat item's bitmap as a JPEG into
 * an app folder under the public Pictures directory. It reuses an existing disc path unless that
 * path lies inside the app cache. After writing, it asks the media scanner to index the file,
 * records the new path on the item and in the loader's DAO, and reports the path, or null on
 * failure, to the callback. The Object fields are cast per branch, so constructor arguments must
 * match the chosen kind.
 */
package com.lanlenex.oscar.repositories;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.cardinalcommerce.a.y0;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ChatImageDiscPath;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.ChatImageLoader;
import com.lanlenex.oscar.util.MediaScanCompletedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public final class ImageSaveTask implements Runnable {
    /**
     * Kind 0 selects the batch download branch; every other value selects the bitmap save branch.
     */
    public final int kind;
    /**
     * Holds a ChatSyncManager for kind 0 and the ChatImageLoader otherwise; chat,
     * observer and payload are likewise reinterpreted per branch in run.
     */
    public final Object target;
    public final Object chat;
    public final Context context;
    public final Object observer;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ChatSyncManager manager = (ChatSyncManager) this.target;
                List items = (List) this.chat;
                Context context = this.context;
                MutableLiveData liveData = (MutableLiveData) this.observer;
                Runnable onComplete = (Runnable) this.payload;
                // Downloads are started one per item without waiting for each other; both
                // callbacks are given the same manager, live data, full list and completion
                // runnable.
                for (ChatItem item : (List<ChatItem>) items) {
                    manager.imageStorage.loadBitmap(context, item,
                            new com.braintreepayments.api.i0(manager, liveData, items, onComplete, 7),
                            new com.google.android.datatransport.runtime.scheduling.a(manager, liveData, items, onComplete, 3));
                }
                return;
            }
            default: {
                ChatItem item = (ChatItem) this.chat;
                Context context = this.context;
                AppExecutors.ResultCallback2 callback = (AppExecutors.ResultCallback2) this.observer;
                Bitmap bitmap = (Bitmap) this.payload;
                String imageDiscPath = item.getImageDiscPath();
                // An image already stored outside the app cache is reused as is
                if (imageDiscPath != null && !imageDiscPath.contains(context.getPackageName() + "/cache")) {
                    callback.onResult(imageDiscPath);
                } else {
                    // The loader provides both the scan listener and the DAO that stores the saved
                    // path.
                    ChatImageLoader loader = (ChatImageLoader) this.target;
                    String pictureName = item.getPictureName();
                    String dirName = y0.getString(context, R.string.app_images_dir);
                    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES
                            + "/" + dirName);
                    // Stays null on every failure path: no directory, mkdir returning false, a
                    // file resolving outside the folder, compress returning false, or a caught
                    // exception.
                    String savedPath = null;
                    if (directory != null) {
                        File file = new File(directory, pictureName);
                        // mkdir creates only the last directory level, so this is false if the
                        // parent is missing. isInside rejects picture names that resolve
                        // elsewhere, such as one containing "../".
                        if ((directory.exists() || directory.mkdir()) && isInside(directory, file)) {
                            String absolutePath = file.getAbsolutePath();
                            try (OutputStream stream = new FileOutputStream(file)) {
                                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                stream.flush();
                                stream.close();
                                if (compressed) {
                                    // The scan runs asynchronously; the path is recorded at once
                                    // without waiting for the listener.
                                    MediaScannerConnection.scanFile(context, new String[]{absolutePath},
                                            new String[]{"image/jpeg"}, new MediaScanCompletedListener(loader));
                                    savedPath = absolutePath;
                                }
                            } catch (IOException | IllegalStateException e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                    // Only a successful write updates the item and inserts a ChatImageDiscPath row
                    // keyed by the item id.
                    if (savedPath != null) {
                        item.setImageDiscPath(savedPath);
                        ChatImageDiscPath path = new ChatImageDiscPath(item.getId(), savedPath);
                        loader.chatDao.insertImageDiscPath(path);
                    }
                    // A null callback is skipped; otherwise it receives null when nothing was
                    // saved.
                    if (callback != null) {
                        callback.onResult(savedPath);
                    }
                }
                return;
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. The separator is
     * appended so a sibling folder sharing a prefix does not match: with base /p/Pics/app/, the
     * file /p/Pics/app2/x.jpg fails while /p/Pics/app/x.jpg passes. An IOException during
     * canonicalisation is reported to Crashlytics and counts as outside.
     */
    private static boolean isInside(File directory, File file) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Arguments are stored as given; their types are only checked when run casts them for the
     * chosen kind.
     */
    public ImageSaveTask(Object target, Object chat, Context context, Object observer, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.chat = chat;
        this.context = context;
        this.observer = observer;
        this.payload = payload;
    }
}
