/*
 * Draws one dot per page of a RecyclerView, counting six items to a page, and enlarges the dot for
 * the page currently shown. setRecyclerView wires two hooks: scroll idle calls
 * updateActivePosition, and adapter changes call syncWithRecyclerView, which rebuilds the dots
 * with setCount before marking the active one. activePosition is shared state, and setActive
 * compares against it to skip repeated work.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;

public class CustomPageIndicator extends LinearLayout{
    public static final int defaultPosition=0;
    public int animationDuration=100;
    /**
     * Starts at -1 so the first setActive call, even for page 0, is not skipped.
     */
    public int activePosition=-1;


    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * The adapter must already be attached, because it is read here to register the observer.
     */
    public void setRecyclerView(RecyclerView recyclerView){
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The page is only recomputed once scrolling settles, not on every frame.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                   updateActivePosition(recyclerView);
                }
            }
        });
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // A full data change can alter the page count, so the dots are rebuilt and not
                // just re-highlighted.
                syncWithRecyclerView(CustomPageIndicator.this,recyclerView);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                syncWithRecyclerView(CustomPageIndicator.this,recyclerView);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                syncWithRecyclerView(CustomPageIndicator.this,recyclerView);
            }
        });
    }
    public static void syncWithRecyclerView(CustomPageIndicator indicator,RecyclerView recyclerView){
        int itemCount= recyclerView.getAdapter().getItemCount();
        // The page count is rounded up: 14 items gives 2 full pages plus a remainder of 2, so 3
        // dots.
        int overflowPages= itemCount%6;
        int fullPages=itemCount/6;
        indicator.setCount(overflowPages !=0?fullPages+1:fullPages);
        indicator.updateActivePosition(recyclerView);
    }
    public final void updateActivePosition(RecyclerView  recyclerView){
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        int anchor;
        if (layoutManager instanceof GridLayoutManager){
            // Both branches read the first fully visible item, and that item's position decides
            // the page.
            anchor=((GridLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
        }else{
            anchor=((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        // Integer division maps an item to its page, so item 12 gives page 2; a result of -1,
        // meaning no item is fully visible, also divides to page 0.
        anchor= anchor==0?0:anchor/6;
        setActive(anchor);
    }
    public void setActive(int position){
        // The loop below sets activePosition only when position matches an existing dot, so an
        // index beyond the last dot changes no state.
        if (position==activePosition) return;
        for(int i=0;i<getChildCount();i++){
            View view=getChildAt(i);
            if (position==i){
                // The active dot is scaled to 1.4 at full opacity, and every other dot returns to
                // normal size at half opacity.
                view.animate().scaleY(1.4F).scaleX(1.4F).setDuration(animationDuration).alpha(1.0F);
                activePosition=position;
            }else{
                view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(animationDuration).alpha(0.5F);
            }
        }
    }
    public void setCount(int count){
        // All existing dots are discarded and rebuilt, so the count always equals the requested
        // value.
        removeAllViews();
        for(int i=0;i<count;i++){
            int indicatorRadius=(int) getResources().getDimensionPixelSize(R.dimen.indicator_radius);
            View view=new View(getContext());
            LayoutParams layoutParams=new LayoutParams(indicatorRadius,indicatorRadius);
            // Each dot is a square whose side is the indicator_radius dimension, with that value
            // as side margins and half of it above and below.
            layoutParams.setMargins(indicatorRadius,indicatorRadius/2,indicatorRadius,indicatorRadius/2);

            view.setBackgroundResource(R.drawable.background_white_circle);
            view.setLayoutParams(layoutParams);
            // A rebuilt dot at the remembered active index gets the active 1.4 scale, the others normal
            // size at half opacity.
            if (activePosition==i) view.animate().scaleY(1.4F).scaleX(1.4F).setDuration(animationDuration).alpha(1.0F);
            else view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(animationDuration).alpha(0.5F);
            addView(view);
        }
    }

}
