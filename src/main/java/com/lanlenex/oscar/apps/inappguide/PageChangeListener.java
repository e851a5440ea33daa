/*
 * Passes ViewPager page selections on to InAppGuideFragment and ignores scroll offsets and
 * scroll-state changes.
 */
package com.lanlenex.oscar.apps.inappguide;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final InAppGuideFragment fragment;

    public PageChangeListener(InAppGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int page) {
        // currentPage must be set first, because refreshPageState reads it.
        fragment.currentPage = page;
        fragment.refreshPageState();
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
