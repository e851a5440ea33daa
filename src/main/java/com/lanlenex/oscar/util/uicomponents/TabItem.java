/*
 * Holds one navigation tab and its views, applies active or inactive colors from the Tab, and runs
 * the view's MotionLayout transition when selection changes. The view fields are assigned from
 * outside and stay null until then; activate and deactivate check only titleView.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.MotionScene;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.projectconfig.Tab;

public class TabItem {
    public Tab tab;
    /**
     * Starts true, so a first setSelectedState(true) returns early without animating.
     */
    public boolean selected = true;
    public View view;
    public TextView titleView;
    public ImageView iconView;
    public TextView subtitleView;


    public TabItem(Tab tab) {
        this.tab = tab;
    }

    public String getAppId() {
        return tab.getApp().getId();
    }

    public final void scaleText(TextView textView, double scaleFactor) {
        float textSize = textView.getTextSize();
        Context context = OscarApplication.getInstance();
        // Current size converted from pixels to sp
        int factor = (int) (textSize / context.getResources().getDisplayMetrics().scaledDensity);
        textView.setTextSize((float) (factor * scaleFactor));
    }

    public void activate() {
        if (titleView != null) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse;
            // iconView is assumed set whenever titleView is.
            titleView.setTextColor(Color.parseColor(tab.getContentColorActive()));
            iconView.setColorFilter(Color.parseColor(tab.getContentColorActive()));
        }
    }

    public void deactivate() {
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor(tab.getContentColorInactive()));
            iconView.clearColorFilter();
            String bgColor = this.tab.getBackgroundColorInactive();
            // The view's background must be a GradientDrawable, or this cast throws
            // ClassCastException.
            GradientDrawable gd = (GradientDrawable) view.getBackground();// get drawable
            gd.setColor(Color.parseColor(bgColor)); // set new color
            view.setBackground(gd); // update drawable
        }
    }

    public void setActive(boolean active) {
        if (active) {
            activate();
        } else {
            deactivate();
        }
    }

    public void setSelectedState(boolean selected) {
        // An unchanged state returns before touching the view, which otherwise must be a
        // MotionLayout.
        if (this.selected == selected) return;


        MotionLayout animationLayout = (MotionLayout) view;
        MotionScene.Transition transition = animationLayout.getTransition(R.id.tStart);
        if (selected) {
                transition.setAutoTransition(MotionScene.Transition.AUTO_ANIMATE_TO_END);
                ((MotionLayout) view).rebuildScene();
                  ((MotionLayout) view).transitionToState(R.id.end);
        } else  {
            transition.setAutoTransition(MotionScene.Transition.AUTO_NONE);
                ((MotionLayout) view).rebuildScene();
                  ((MotionLayout) view).transitionToState(R.id.start);
        }

        // Recorded only after the transition calls, so an exception above leaves the old state in
        // place.
        this.selected = selected;
    }
}
