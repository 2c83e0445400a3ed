/*
 * Jumps a ViewPager to a fixed page when the bound view is tapped.
 */
package com.zenvetro.V100;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 下标点击事件
 * 
 */
public class PageClickListener implements View.OnClickListener {
	private ViewPager pager;
	private int page = 0;
	/**
	 * Left false, so the jump happens without a scroll animation.
	 */
	private boolean smoothScroll = false; 
	public PageClickListener(ViewPager pager, int page) {
		this.pager = pager;
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		pager.setCurrentItem(page, smoothScroll);
	}
}
