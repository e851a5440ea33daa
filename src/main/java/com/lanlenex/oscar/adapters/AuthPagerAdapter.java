/*
 * Supplies one page per IntroSlideFragment in authTabs: getItem returns the slide at the position,
 * getCount the list's size, and getItemPosition always returns POSITION_NONE for any object.
 */
package com.lanlenex.oscar.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanlenex.oscar.apps.auth.IntroSlideFragment;

import java.util.List;

public class AuthPagerAdapter extends FragmentStatePagerAdapter {
	public List<IntroSlideFragment> authTabs;

    public AuthPagerAdapter(FragmentManager fm, List<IntroSlideFragment> authTabs) {
		super(fm);
		
		this.authTabs = authTabs;
	}

	@Override
	public Fragment getItem(int position) {
		return authTabs.get(position);
	}

	@Override
	public int getCount() {
		return authTabs.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
