/*
 * Pager adapter for the guide slides. It is built from the fragment manager, page count and slide
 * callback supplied by InAppGuideFragment.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class InAppGuidePagerAdapter extends FragmentStatePagerAdapter {
    public final int pageCount;
    public final InAppGuidePageFragment.SlideCallback callback;

    public InAppGuidePagerAdapter(FragmentManager fm, int pageCount, InAppGuidePageFragment.SlideCallback callback) {
        super(fm);
        this.pageCount = pageCount;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Returns the page count fixed at construction, which is 5 as passed by
        // InAppGuideFragment.
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each slide is a page fragment told its number through the "slideNumber" argument.
        InAppGuidePageFragment fragment = new InAppGuidePageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("slideNumber", position);
        fragment.setArguments(arguments);
        fragment.callback = callback;
        return fragment;
    }
}
