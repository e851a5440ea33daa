/*
 * ListView that clips its rows to its rounded outline, so a list inside a rounded card keeps the
 * card's corners while it scrolls. Screens switch it to a software layer, where path clipping is
 * drawn on every Android version.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ListView;

public class ClippedListView extends ListView {

    public static final float CORNER_RADIUS_DP = 16f;

    public final Path clipPath = new Path();

    public ClippedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
