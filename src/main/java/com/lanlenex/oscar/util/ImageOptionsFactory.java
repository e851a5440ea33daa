/*
 * Builds a new set of image display options on every call, unlike the shared static set in
 * WeatherImageLoader, with two drawable resources, a circle displayer and fixed builder settings.
 */
package com.lanlenex.oscar.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.R;

public class ImageOptionsFactory {
    public static DisplayImageOptions createImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.drawable.ic_image_white);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.considerExifParams(true);
        builder.displayer(new CircleBitmapDisplayer());
        return builder.build();
    }
}
