/*
 * Presentation state for one guide slide. slideIndex picks the title, text and button label, and
 * viewX and viewWidth hold the bottom navigation bar's position as set by InAppGuidePageFragment.
 * Each page-active flag turns on only once a nonzero width is known and the index matches.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.app.Application;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class InAppGuideViewModel extends BaseViewModel {

    /**
     * Expected range is 0 to 4; any other value makes every getter return the empty string
     * resource.
     */
    public int slideIndex;
    public float viewX;
    public float viewWidth;

    public InAppGuideViewModel(Application application) {
        super(application);
    }

    /**
     * Returns a resource id for the binding to resolve, whereas getGuideText returns text that is
     * already resolved.
     */
    public int getGuideTitle() {
        switch (slideIndex) {
            case 0:
                return R.string.guide_title_0;
            case 1:
                return R.string.guide_title_1;
            case 2:
                return R.string.guide_title_2;
            case 3:
                return R.string.guide_title_3;
            case 4:
                return R.string.guide_title_4;
            default:
                return R.string.empty;
        }
    }

    public String getGuideText() {
        int stringId;
        switch (slideIndex) {
            case 0:
                stringId = R.string.guide_text_0;
                break;
            case 1:
                stringId = R.string.guide_text_1;
                break;
            case 2:
                stringId = R.string.guide_text_2;
                break;
            case 3:
                stringId = R.string.guide_text_3;
                break;
            case 4:
                stringId = R.string.guide_text_4;
                break;
            default:
                stringId = R.string.empty;
        }
        return y0.getString(getApplication(), stringId);
    }

    /**
     * Slides 0 to 3 show the next label; the last slide, 4, shows the got-it label.
     */
    public int getNextButtonLabel() {
        switch (slideIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
                return R.string.guide_next_btn;
            case 4:
                return R.string.guide_got_it_btn;
            default:
                return R.string.empty;
        }
    }

    /**
     * For example, slideIndex 2 with viewWidth 0 returns false until the bar has been measured.
     * Slides 0 and 1 have no such flag.
     */
    public boolean isPageTwoActive() {
        return viewWidth != 0 && slideIndex == 2;
    }

    public boolean isPageThreeActive() {
        return viewWidth != 0 && slideIndex == 3;
    }

    public boolean isPageFourActive() {
        return viewWidth != 0 && slideIndex == 4;
    }
}
