/*
 * Builds a new set of image display options on every call, unlike the shared static set in
 * WeatherImageLoader, with two drawable resources, an ImageDisplayer and fixed builder fields.
 */
package com.lanlenex.oscar.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lanlenex.oscar.R;

public class ImageOptionsFactory {
    public static DisplayImageOptions createImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.h = true;
        builder.i = true;
        builder.c = R.drawable.ic_image_white;
        builder.j = 6;
        builder.a = R.drawable.transparent;
        builder.m = true;
        builder.q = new ImageDisplayer();
        return builder.build();
    }
}
