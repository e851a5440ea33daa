/*
 * The rounded, filled background of an app card in the card's colour.
 */
package com.lanlenex.oscar.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableHelper {

    public static final float CORNER_RADIUS_DP = 12f;

    public static Drawable createBackground(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density);
        drawable.setColor(color);
        return drawable;
    }
}
