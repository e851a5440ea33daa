package com.lanlenex.oscar.repositories;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cardinalcommerce.a.y0;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.util.NewestFirstComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class DeviceImageLoader implements Callable {
    public final int kind;
    public final Context context;

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                Context context = this.context;
                ArrayList<DeviceImage> list = new ArrayList<>();
                String dirName = y0.getString(context, R.string.app_images_dir);
                File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/"
                        + dirName).listFiles();
                // listFiles returns null when the path is not a directory or an I/O error occurs,
                // leaving the list empty.
                if (files != null) {
                    // listFiles order is unspecified: the pictures go newest first.
                    for (File file : files) {
                        list.add(new DeviceImage("file://" + file.getPath(), new Date(file.lastModified())));
                    }
                    java.util.Collections.sort(list, NewestFirstComparator.DEVICE_IMAGES);
                }
                return list;
            }
            default: {
                Context context = this.context;
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {"_data"};
                // Newest image in the device gallery
                try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "date_added DESC")) {
                    // moveToFirst is false on an empty result, so an empty gallery yields null.
                    if (cursor != null && cursor.moveToFirst()) {
                        String url = "file://" + cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        Image image = new Image();
                        image.setUrl(url);
                        return image;
                    }
                } catch (Throwable e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return null;
            }
        }
    }

    public DeviceImageLoader(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
