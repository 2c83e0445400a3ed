/*
 * Serves a fixed list of tab fragments to a ViewPager by index, and the list's size sets the page
 * count.
 */
package com.zenvetro.V100;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;
	public TabFragmentAdapter(FragmentManager fragmentmanager,
			ArrayList<Fragment> fragments) {
		super(fragmentmanager);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// The base behaviour reports every page as unchanged, so fragments already created are
		// kept when the data set changes.
		return super.getItemPosition(object);
	}
 
}
