// Stand-in for the recycling pager adapter: pages come from getView(), and a page taken off the
// pager is handed back to getView() as the view to reuse.
package com.prirevo.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final Deque<View> scrapViews = new ArrayDeque<View>();

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(position, scrapViews.poll(), container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		scrapViews.push(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public abstract View getView(int position, View convertView, ViewGroup container);
}
