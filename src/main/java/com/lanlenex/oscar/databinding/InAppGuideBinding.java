/*
 * Drives the in-app guide screen from an InAppGuideViewModel: which of the four images shows, the
 * title, description and button texts, and where four guidelines sit. setGuide and any
 * whole-object change of the model set bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * takes and clears those bits under the lock, recomputes every view value from the model when
 * either bit is set, and positions the guidelines only on a full invalidation.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.inappguide.GuidelineHelper;
import com.lanlenex.oscar.apps.inappguide.InAppGuideViewModel;

public class InAppGuideBinding extends AbstractInAppGuideBinding {

    public long mDirtyFlags = -1L;

    @Override
    public void setGuide(InAppGuideViewModel guide) {
        // Moves observation to the new model before storing it, so onFieldChange hears about this
        // model rather than the old one.
        updateRegistration(0, guide);
        this.mGuide = guide;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public InAppGuideBinding(DataBindingComponent bindingComponent, View root) {
        // There is no id map, so all twelve views, slots 0 to 11, are found through the layout's
        // binding tags. That is why every one of them has its tag cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private InAppGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // null fills the rootLayout parameter, so that field stays null. The ConstraintLayout in
        // slot 0 is only untagged.
        super(bindingComponent, root, 1
                , null
                , (Guideline) bindings[4]
                , (Guideline) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (Button) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (Guideline) bindings[6]
                , (Guideline) bindings[8]
        );
        this.guidelineStart.setTag(null);
        this.guidelineTop.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.actionButton.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineBottom.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeGuide((InAppGuideViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeGuide(InAppGuideViewModel guide, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes made during this pass
            // set new bits for the next one.
            mDirtyFlags = 0;
        }

        String guideGetGuideText = null;
        InAppGuideViewModel guide = mGuide;
        // Example: right after construction dirtyFlags is 0x2, so guideDirty is 0x2 and both the
        // view values and the guidelines are applied. After setGuide alone it is 0x1: the views
        // refresh, and the guidelines, gated on 0x2, stay where they are.
        long guideDirty = dirtyFlags & 0x3L;
        // Starts as VISIBLE because it is not reassigned when guideDirty is 0. In that case no
        // view is touched, so the value is never applied.
        int firstImageVisibility = View.VISIBLE;
        int guideGetGuideTitleDefault0;
        int secondImageVisibility;
        int thirdImageVisibility;
        int fourthImageVisibility;
        int guideGetNextButtonLabelDefault0;

        if (guideDirty != 0) {
            boolean guideFirstSlideMeasured;
            boolean guideIsPageTwoActive;
            boolean guideIsPageThreeActive;
            boolean guideIsPageFourActive;
            // Without a model every condition is false, so all four images become GONE, the
            // description is null and both resource ids are 0.
            if (guide != null) {
                // the first slide counts only once the view has a width
                guideFirstSlideMeasured = guide.viewWidth != 0f && guide.slideIndex == 1;
                guideIsPageTwoActive = guide.isPageTwoActive();
                guideGetGuideText = guide.getGuideText();
                guideGetGuideTitleDefault0 = guide.getGuideTitle();
                guideIsPageThreeActive = guide.isPageThreeActive();
                guideGetNextButtonLabelDefault0 = guide.getNextButtonLabel();
                guideIsPageFourActive = guide.isPageFourActive();
            } else {
                guideGetGuideText = null;
                guideFirstSlideMeasured = false;
                guideIsPageFourActive = false;
                guideIsPageTwoActive = false;
                guideGetGuideTitleDefault0 = 0;
                guideIsPageThreeActive = false;
                guideGetNextButtonLabelDefault0 = 0;
            }
            if (guideDirty != 0) {
                // These higher bits record which side of each condition was taken. They go only
                // into the local copy and are never written back to mDirtyFlags.
                dirtyFlags |= guideFirstSlideMeasured ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= guideIsPageTwoActive ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= guideIsPageThreeActive ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= guideIsPageFourActive ? 0x20L : 0x10L;
            }
            // Each image follows one condition: secondImage the measured first slide, firstImage
            // page two, thirdImage page three, fourthImage page four.
            secondImageVisibility = guideFirstSlideMeasured ? View.VISIBLE : View.GONE;
            firstImageVisibility = guideIsPageTwoActive ? View.VISIBLE : View.GONE;
            thirdImageVisibility = guideIsPageThreeActive ? View.VISIBLE : View.GONE;
            fourthImageVisibility = guideIsPageFourActive ? View.VISIBLE : View.GONE;
        } else {
            secondImageVisibility = 0;
            fourthImageVisibility = 0;
            guideGetNextButtonLabelDefault0 = 0;
            guideGetGuideTitleDefault0 = 0;
            thirdImageVisibility = 0;
        }
        // Guidelines are placed only on a full invalidation. The numbers handed to GuidelineHelper
        // are fixed and do not depend on the model.
        if ((dirtyFlags & 0x2L) != 0) {
            GuidelineHelper.positionGuideline(this.guidelineStart, 1);
            GuidelineHelper.positionGuideline(this.guidelineTop, 4);
            GuidelineHelper.positionGuideline(this.guidelineEnd, 2);
            GuidelineHelper.positionGuideline(this.guidelineBottom, 3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstImage.setVisibility(firstImageVisibility);
            this.secondImage.setVisibility(secondImageVisibility);
            this.thirdImage.setVisibility(thirdImageVisibility);
            this.fourthImage.setVisibility(fourthImageVisibility);
            // The title and button label are resource ids set with setText(int), while the
            // description is a String set through TextViewBindingAdapter.
            this.actionButton.setText(guideGetNextButtonLabelDefault0);
            TextViewBindingAdapter.setText(this.descriptionText, guideGetGuideText);
            this.titleText.setText(guideGetGuideTitleDefault0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setGuide((InAppGuideViewModel) variable);
            return true;
        }
        return false;
    }
}
