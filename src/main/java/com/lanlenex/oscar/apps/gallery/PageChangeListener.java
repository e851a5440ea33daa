/*
 * Passes each newly selected pager page to GalleryDetailFragment.showPage, so the counter and
 * description follow swipes.
 */
package com.lanlenex.oscar.apps.gallery;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final GalleryDetailFragment fragment;

    public PageChangeListener(GalleryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.showPage(position);
    }

}
