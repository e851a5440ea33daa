/*
 * Turns a decoded SVG into a PictureDrawable for Glide (SvgModule registers it as the transcoder)
 * and listens to PictureDrawable loads: onResourceReady puts the target's view on a software
 * layer, where a Picture can be drawn; onLoadFailed sets it back to no layer. Both cast the target
 * to ImageViewTarget, so any other target throws ClassCastException.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;

/**
 * Transcoder from SVG to PictureDrawable, and request listener that switches the target
 * {@link ImageView} to a software layer when a {@link PictureDrawable} is loaded, and back to no
 * layer when loading fails.
 */
public class SvgDrawableTranscoder implements RequestListener<PictureDrawable>, ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        Picture picture = toTranscode.get().renderToPicture();
        return new SimpleResource<>(new PictureDrawable(picture));
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ((ImageView) ((ImageViewTarget<?>) target).getView()).setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        ((ImageView) ((ImageViewTarget<?>) target).getView()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Both methods return false, so the request's normal handling of the result or error still
        // runs after the layer change.
        return false;
    }

}
