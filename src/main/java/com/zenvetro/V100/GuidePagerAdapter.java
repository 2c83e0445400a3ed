/*
 * Supplies a fixed list of fragments to a ViewPager: the page count is the list size, and page n
 * is the list's nth fragment.
 */
package com.zenvetro.V100;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();

    public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // Keeps a reference to the caller's list, not a copy, so the initial empty list is
        // dropped.
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
