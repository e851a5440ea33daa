/*
 * Displays an image clipped to a rounded rectangle whose four corners can have different radii.
 * The radius comes from a styled attribute, or from setCornerRadii, which triggers a redraw. Each
 * onDraw rebuilds the clip path from the current size, so the corners follow the view's
 * dimensions.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

import com.lanlenex.oscar.R;

public class RoundedImageView extends AppCompatImageView {
    public Path clipPath=new Path();
    public RectF bounds;
    /**
     * Holds eight values, an x and y radius for each corner, clockwise from the top left, in the
     * order Path.addRoundRect expects.
     */
    public float[] cornerRadii;
    public Paint strokePaint;
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // allocated but never kept
        new Rect();
        new Rect();
        new RectF();
        bounds=new RectF();
        cornerRadii=new float[8];
        if (attrs!=null){
            TypedArray array=getContext().obtainStyledAttributes(attrs, R.styleable.RoundedImageView,0,0);
            // An attribute set without the radius gives 10 on all corners; a null attribute set
            // leaves all radii at 0.
            float cornerRadius=array.getDimension(0,10);
            Arrays.fill(cornerRadii,cornerRadius);
            array.recycle();
        }

        strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
    }

    public void setCornerRadii(float lt, float rt, float rb, float lb){
        // Each corner gets equal x and y radii, so all four corners are circular.
        this.cornerRadii=new float[]{
            lt,lt,rt,rt,rb,rb,lb,lb
        };
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0,0,getWidth(),getHeight());
        // The path is reset before reuse so shapes from earlier draws don't accumulate.
        clipPath.reset();
        clipPath.addRoundRect(bounds,cornerRadii, Path.Direction.CCW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring after super.onDraw limits the clip to the image drawing.
        canvas.restore();
    }
}
