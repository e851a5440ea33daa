/*
 * Listener for PictureDrawable loads. b(), which receives the loaded resource, puts the target's
 * view on a software layer; a(), which receives the GlideException, sets it back to no layer. Both
 * cast the target to request.target.e and its d field to ImageView, so any other target throws
 * ClassCastException.
 */
package com.lanlenex.oscar.util.uicomponents.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.f;
import com.bumptech.glide.request.target.h;

/**
 * Request listener that switches the target {@link ImageView} to a software layer
 * when a {@link PictureDrawable} is loaded, and back to no layer when loading fails.
 */
public class SvgDrawableTranscoder implements f<PictureDrawable> {

    @Override
    public boolean a(GlideException e, Object model, h target, boolean isFirstResource) {
        ((ImageView) ((com.bumptech.glide.request.target.e) target).d).setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean b(PictureDrawable resource, Object model, h target, com.bumptech.glide.load.a dataSource,
                                   boolean isFirstResource) {
        ((ImageView) ((com.bumptech.glide.request.target.e) target).d).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Both methods return false, so the request's normal handling of the result or error still
        // runs after the layer change.
        return false;
    }

}
