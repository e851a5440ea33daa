/*
 * Pager adapter for the guide slides. It is built from the fragment manager, page count and slide
 * callback supplied by InAppGuideFragment.
 */
package com.lanlenex.oscar.apps.inappguide;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b0;

public class InAppGuidePagerAdapter extends b0 {
    public final int pageCount;
    public final InAppGuidePageFragment.SlideCallback callback;

    public InAppGuidePagerAdapter(FragmentManager fm, int pageCount, InAppGuidePageFragment.SlideCallback callback) {
        super(fm);
        this.pageCount = pageCount;
        this.callback = callback;
    }

    @Override
    public int c() {
        // Returns the page count fixed at construction, which is 5 as passed by
        // InAppGuideFragment.
        return pageCount;
    }
}
