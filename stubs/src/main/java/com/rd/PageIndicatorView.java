/*
 * Stand-in for PageIndicatorView (the library is not served here): a row of dots, one per page,
 * the selected one filled and the others outlined, inside the view's own padding. Radius and
 * padding (between dots) are in dp; setViewPager takes the count from the pager's adapter and
 * follows its page changes.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {

    public static final int SELECTED_COLOR = Color.WHITE;
    public static final int UNSELECTED_COLOR = Color.GRAY;

    public int count;
    public int selection;
    public float radiusPx;
    public float paddingPx;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(6);
        setPadding(8);
    }

    public void setRadius(int radiusDp) {
        radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setPadding(int paddingDp) {
        paddingPx = paddingDp * getResources().getDisplayMetrics().density;
        requestLayout();
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        setCount(pager.getAdapter() != null ? pager.getAdapter().getCount() : 0);
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radiusPx + Math.max(0, count - 1) * paddingPx) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radiusPx) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = radiusPx / 3;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radiusPx + i * (2 * radiusPx + paddingPx);
            boolean selected = i == selection;
            paint.setColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, getPaddingTop() + radiusPx, selected ? radiusPx : radiusPx - stroke / 2, paint);
        }
    }
}
