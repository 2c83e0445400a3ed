/*
 * Turns the selected ad page into a "current/total" label on the fragment's index text, using the
 * fragment's banner list for the total.
 */
package com.zenvetro.hm.activity.main;

import android.support.v4.view.ViewPager;

import com.prirevo.utils.ListUtils;

public class HomePindaoFragment$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomePindaoFragment homePindaoFragment;

    public HomePindaoFragment$MyOnPageChangeListener(HomePindaoFragment homePindaoFragment) {
        this.homePindaoFragment = homePindaoFragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps the large looping pager index back to a banner. For example, position
        // 1073741820 with four banners gives 1073741820 % 4 = 0, plus one, which shows "1/4".
        homePindaoFragment.indexText.setText((position % ListUtils.getSize(homePindaoFragment.homeAdBeans) + 1)+"/"+ListUtils.getSize(homePindaoFragment.homeAdBeans));
    }

}
