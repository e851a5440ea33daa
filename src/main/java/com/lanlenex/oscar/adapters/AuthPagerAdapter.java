/*
 * Supplies one page per IntroSlideFragment in authTabs: c returns the list's size, and d always
 * returns POSITION_NONE for any object.
 */
package com.lanlenex.oscar.adapters;

import androidx.fragment.app.FragmentManager;

import com.lanlenex.oscar.apps.auth.IntroSlideFragment;

import java.util.List;

public class AuthPagerAdapter extends androidx.fragment.app.f0 {
	public List<IntroSlideFragment> authTabs;

    public AuthPagerAdapter(FragmentManager fm, List<IntroSlideFragment> authTabs) {
		super(fm);
		
		this.authTabs = authTabs;
	}

	@Override
	public int c() {
		return authTabs.size();
	}

	@Override
	public int d(Object object) {
		return POSITION_NONE;
	}
}
