/*
 * Draws the bitmap from a BitmapDrawable clipped to a centred circle over a white oval, then
 * strokes an oval border on top. The border paint is set up once from XML attributes or defaults.
 * setStroke, setStrokeColor and setStrokeWidth change it later and call invalidate, so onDraw
 * repaints with the new values. onDraw replaces the parent drawing entirely and reuses the path
 * and rectangle fields on every pass instead of allocating new ones.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanlenex.oscar.R;

public class CircularImageView extends AppCompatImageView {

    public Path circlePath = new Path();
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float strokeWidth;
    public Rect destRect = new Rect();
    public Rect srcRect = new Rect();
    public RectF borderRect = new RectF();

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CircularImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public final void initAttributes(AttributeSet attrs){
        if (attrs != null) {
            // The typed array must be recycled after reading, which happens once both values below
            // are taken.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircularImageView, 0, 0);
            // Index 0 is the stroke color and index 1 the stroke dimension within R.styleable.CircularImageView; missing
            // attributes fall back to gray and 1 px.
            int strokeColor = typedArray.getColor(0, Color.GRAY);
            strokeWidth = typedArray.getDimension(1, 1f);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            typedArray.recycle();
        } else {
            // In this branch the strokeWidth field keeps its default 0, so borderRect is not inset
            // until setStroke or setStrokeWidth runs.
            strokePaint.setColor(Color.GRAY);
            strokePaint.setStrokeWidth(1f);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setStroke(float strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Other drawable types leave the view blank, as do a missing drawable or a zero size
        // above, because super.onDraw is never called.
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap b =  ((BitmapDrawable) drawable).getBitmap();
        int width = Math.min(getWidth(), getHeight());

        Paint contentPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(Color.WHITE);
        contentPaint.setStyle(Paint.Style.FILL);
        // Fills the whole view bounds, so a non-square view gets an ellipse behind the circular
        // clip.
        canvas.drawOval(0, 0, getWidth(), getHeight(), contentPaint);

        circlePath.reset();
        // Uses integer division: a 101 by 80 view gives centre (50, 40) and radius 40, half the
        // smaller side.
        circlePath.addCircle((getWidth()/2), (getHeight()/2), width/2, Path.Direction.CCW);
        // save pairs with the later restore, so the clip applies only to the bitmap and not to the
        // border drawn after it.
        canvas.save();
        canvas.clipPath(circlePath);

        destRect.set(0,0,getWidth(),getHeight());
        srcRect.set(0,0, b.getWidth(), b.getHeight());
        // Inset by half the stroke so the whole stroke lies inside the view: a 100 px view with
        // stroke 4 gives edges at 2 and 98.
        borderRect.set(0 + (strokeWidth/2), 0 + (strokeWidth/2), getWidth() - (strokeWidth/2), getHeight() - (strokeWidth/2));

        // The whole bitmap is scaled into the full view bounds without keeping its aspect ratio,
        // and the clip then cuts the circle out of it.
        canvas.drawBitmap(b,srcRect,destRect, null);
        canvas.restore();
        canvas.drawOval(borderRect, strokePaint);

    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        strokePaint.setStrokeWidth(width);
        invalidate();
    }
}
