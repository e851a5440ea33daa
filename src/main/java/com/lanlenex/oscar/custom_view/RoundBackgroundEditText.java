/*
 * Draws an EditText over a filled rounded-rectangle background with a colored strip along its
 * bottom edge. The constructor reads four styled attributes into two fill paints, a corner radius
 * and a strip height. onDraw paints both shapes before the normal text drawing, so the text
 * appears on top.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanlenex.oscar.R;

public class RoundBackgroundEditText extends AppCompatEditText {
     public Paint backgroundPaint=new Paint(Paint.ANTI_ALIAS_FLAG),bottomStripPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
     public RectF bounds=new RectF(),bottomRect=new RectF();
    public float cornerRadius,bottomHeight;

    public RoundBackgroundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors, radius and strip height are read only when attributes are supplied.
        if (attrs!=null){
            backgroundPaint.setStyle(Paint.Style.FILL);
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundBackgroundEditText);
            // Unset colors default to transparent and unset dimensions to 0, which gives no strip
            // and square corners.
            int color=array.getColor(2,Color.TRANSPARENT);
            cornerRadius=array.getDimension(3,0);
            int bottomColor=array.getColor(0,Color.TRANSPARENT);
            bottomHeight=array.getDimension(1,0);
            array.recycle();
            backgroundPaint.setColor(color);
            backgroundPaint.setStyle(Paint.Style.FILL);
            bottomStripPaint.setColor(bottomColor);
            bottomStripPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0,0,getWidth(),getHeight());
        // The strip covers the bottom bottomHeight pixels across the full width.
        bottomRect.set(0,getHeight()-bottomHeight,getWidth(),getHeight());
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,backgroundPaint);
        canvas.save();
        // Drawing the full rounded rectangle clipped to the strip makes the strip follow the
        // rounded bottom corners instead of drawing a square bar.
        canvas.clipRect(bottomRect);
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,bottomStripPaint);
        // Restoring removes the strip clip, so the text drawn next is not limited to the strip.
        canvas.restore();
        super.onDraw(canvas);
    }
}
