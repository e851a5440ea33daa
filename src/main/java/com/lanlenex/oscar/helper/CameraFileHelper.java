/*
 * Makes the file a camera picture is written to, in the app's pictures folder, and gives its Uri.
 */
package com.lanlenex.oscar.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class CameraFileHelper {

    public static Uri createImageUri(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return Uri.fromFile(File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
