/*
 * Moves a ConstraintLayout guideline to the centre of one of four equal slots, where slot 1 is the
 * first.
 */
package com.lanlenex.oscar.apps.inappguide;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public class GuidelineHelper {

    public static void positionGuideline(Guideline guideline, int slice) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        // The formula gives 0.125 for slice 1, 0.625 for slice 3 and 0.875 for slice 4; slice 0 or
        // 5 gives a value outside 0 to 1.
        layoutParams.guidePercent = ((float) slice - 1f) * 0.25f + 0.125f;
        guideline.setLayoutParams(layoutParams);
    }

}
