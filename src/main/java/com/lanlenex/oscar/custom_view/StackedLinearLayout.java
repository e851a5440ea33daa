/*
 * Lays out children in a FrameLayout and shifts each one right by a multiple of the overlap
 * dimension, by its child index. The measured width is the sum of the children's widths, reduced
 * when there are more than five children.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlenex.oscar.R;


public class StackedLinearLayout extends FrameLayout {
    public float overlap=0F;
    public StackedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs!=null){
            TypedArray array=getContext().obtainStyledAttributes(attrs, R.styleable.StackedLinearLayout,0,0);
            // With attributes present but no overlap value, the overlap is 1; with no attributes
            // it stays 0.
            overlap=array.getDimension(0,1);
            array.recycle();

        }

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for(int i=0;i<getChildCount();i++){
            View child=getChildAt(i);
            // The cast applies to overlap before multiplying, so an overlap of 10.7 moves child 2
            // by 20 pixels.
            child.layout(child.getLeft()+(int)overlap*i,child.getTop(),child.getRight()+(int)overlap*i,child.getBottom());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalChildWidth=0;
        for(int i=0;i<getChildCount();i++){
            View child=getChildAt(i);
            int childWidth=child.getMeasuredWidth();
            totalChildWidth+=childWidth;
        }
        // Only the children past the fifth reduce the width: seven children 40 wide with overlap
        // 10 give 280 minus 20, so 260.
        float compensation=overlap*(getChildCount()-5);
        if (compensation>0) totalChildWidth-=compensation;
        // The frame's own measured height is kept, and only the width is replaced.
        setMeasuredDimension((int)totalChildWidth,getMeasuredHeight());
    }
}
