/*
 * Base binding for the in-app guide layout. It holds a root ConstraintLayout, four guidelines,
 * four images, an action button, two texts and the InAppGuideViewModel variable mGuide. Subclasses
 * fill the views in their constructor and implement setGuide. InAppGuideBinding's setGuide stores
 * the model in mGuide and schedules a rebind from it.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.apps.inappguide.InAppGuideViewModel;

public abstract class AbstractInAppGuideBinding extends ViewDataBinding {

    // variables
    public InAppGuideViewModel mGuide;
    // views
    public final ConstraintLayout rootLayout;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final Button actionButton;
    public final TextView descriptionText;
    public final TextView titleText;
    public final Guideline guidelineEnd;
    public final Guideline guidelineBottom;

    public AbstractInAppGuideBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , Guideline guidelineStart
            , Guideline guidelineTop
            , ImageView firstImage
            , ImageView secondImage
            , ImageView thirdImage
            , ImageView fourthImage
            , Button actionButton
            , TextView descriptionText
            , TextView titleText
            , Guideline guidelineEnd
            , Guideline guidelineBottom
    ) {
        // Passes the local field count to ViewDataBinding to size its observer slots before the
        // views are stored.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
    }

    /**
     * InAppGuideBinding implements this by registering the model in observation slot 0, storing it
     * in mGuide and marking bit 0x1 dirty.
     */
    public abstract void setGuide(InAppGuideViewModel guide);
}
