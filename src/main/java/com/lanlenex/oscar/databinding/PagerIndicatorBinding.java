/*
 * Abstract base for the pager indicator binding that keeps only indicatorContainer as a field.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.custom_view.CustomPageIndicator;

public abstract class PagerIndicatorBinding extends ViewDataBinding {

    public final FrameLayout indicatorContainer;

    /**
     * leftContainerCount goes to ViewDataBinding in the position where NotificationCenterBinding
     * passes localFieldCount.
     */
    public PagerIndicatorBinding(Object bindingComponent, View root, int leftContainerCount
            , ImageView netIndicator
            , FrameLayout leftContainer
            , TextView netName
            , TextView netPlan
            , FrameLayout indicatorContainer
            , RecyclerView indicatorRecyclerView
            , CustomPageIndicator indicator) {
        super(bindingComponent, root, leftContainerCount);
        // Of the views passed in, only this one is kept.
        this.indicatorContainer = indicatorContainer;
    }
}
