/*
 * Click handler for SlideActivity's entry: when AppUtil.isLoggedIn is true it opens
 * MainFragmentActivity, otherwise StartActivity, and SlideActivity finishes in both cases so it
 * leaves the back stack.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.SlideActivity;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;

/**
 * 
 * @see {@link SlideActivity} 的内部类
 *
 */
public class SlideEntryClickListener implements View.OnClickListener {

	final SlideActivity activity;

	public SlideEntryClickListener(SlideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isLoggedIn(SlideActivity.getLoginCheckContext(activity))) {
			activity.CStartActivity(SlideActivity.getMainContext(activity), MainFragmentActivity.class);
		} else {
			activity.CStartActivity(SlideActivity.getStartContext(activity), StartActivity.class);
		}
		activity.finish();
	}
}
