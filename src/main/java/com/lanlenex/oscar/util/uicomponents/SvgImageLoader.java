/*
 * Loads images into an ImageView with Glide, sending URLs that end in ".svg" through one shared
 * builder that decodes them as PictureDrawable. The shared instance is created when the class is
 * initialised.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.util.uicomponents.svg.SvgDrawableTranscoder;

public class SvgImageLoader {

    public static SvgImageLoader instance = new SvgImageLoader();
    /**
     * Reused for every SVG request, with a 300 ms cross-fade and an SvgDrawableTranscoder
     * listener.
     */
    public final RequestBuilder<PictureDrawable> requestBuilder;

    public SvgImageLoader() {
        requestBuilder = Glide.with(OscarApplication.getInstance())
                .as(PictureDrawable.class)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .listener(new SvgDrawableTranscoder());
    }

    public void load(String url, ImageView view) {
        // The suffix check is case-sensitive, so ".SVG" URLs and null both take the plain Glide
        // path bound to the view.
        if (url != null && url.endsWith(".svg")) {
            requestBuilder.load(url).into(view);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }
}
