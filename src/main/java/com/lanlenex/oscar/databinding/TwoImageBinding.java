/*
 * Base binding that keeps two ImageView references for subclasses and adds no binding logic of its
 * own.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBinding extends ViewDataBinding {

    public final ImageView firstImage;
    public final ImageView secondImage;


    public TwoImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView firstImage,
                           ImageView secondImage) {
        // localFieldCount passes straight to ViewDataBinding; the images are only stored.
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
