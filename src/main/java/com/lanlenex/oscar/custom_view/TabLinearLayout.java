/*
 * A LinearLayout whose children act as tabs: one selected child gets a configured background and
 * the rest have theirs cleared. Watching its own hierarchy keeps every child, including ones added
 * later, wired to a ClickListener built with this layout.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.ClickListener;

public class TabLinearLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    public static final int defaultIndex=0;
    public int selectedPosition;
    public int selectedBackgroundResId;
    public TabItemListener tabItemListener;
    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the attribute, the selected tab background falls back to the transparent
        // drawable.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TabLinearLayout,0,0);
        selectedBackgroundResId=array.getResourceId(0, R.drawable.transparent);
        array.recycle();
        // Registered here so that children inflated from layout also trigger onChildViewAdded and
        // get click listeners.
        setOnHierarchyChangeListener(this);
    }


    public final void attachClickListeners(){
        // Every child gets a fresh listener each time this runs, so calling it repeatedly replaces
        // listeners rather than adding more.
        for (int i=0;i<getChildCount();i++){
            View view= getChildAt(i);
            view.setOnClickListener(new ClickListener(this,29));
        }
    }
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
        // A position outside the child range clears every background but is still stored.
        for (int i=0;i<getChildCount();i++) {
            View child=getChildAt(i);
            if (i==selectedPosition) child.setBackgroundResource(selectedBackgroundResId);
            else child.setBackground(null);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
    @Override
    public void onChildViewAdded(View parent, View child) {
        attachClickListeners();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        attachClickListeners();
    }

    public void setTabItemListener(TabItemListener tabItemListener) {
        this.tabItemListener = tabItemListener;
    }

    public interface TabItemListener{
    }
}
