/*
 * Glide module whose b() hook adds two registry entries: SvgDecoder, from InputStream to g under
 * the "legacy_append" bucket, and a u0 instance registered for g to PictureDrawable.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.g;
import com.flurry.sdk.u0;

import java.io.InputStream;

/**
 * Glide module that registers the SVG decoder and drawable transcoder.
 */
public class SvgModule extends com.bumptech.glide.module.a {

    @Override
    public void b(Context context, com.bumptech.glide.c glide, Registry registry) {
    	registry.i(g.class, PictureDrawable.class, new u0());
        registry.d("legacy_append", InputStream.class, g.class, new SvgDecoder());
    }

}
