/*
 * Glide module whose registerComponents hook adds two registry entries: SvgDecoder, from
 * InputStream to SVG under the "legacy_append" bucket, and SvgDrawableTranscoder registered for SVG
 * to PictureDrawable.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * Glide module that registers the SVG decoder and drawable transcoder.
 */
public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    	registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        registry.append("legacy_append", InputStream.class, SVG.class, new SvgDecoder());
    }

}
