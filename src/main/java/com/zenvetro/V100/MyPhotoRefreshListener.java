/*
 * Swipe-to-refresh handler for the photo list. A debounced swipe skips MyPhotoActivity.refresh,
 * but both branches turn the spinner off straight away, so it is off once onRefresh returns.
 */
package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.zenvetro.hm.activity.myself.MyPhotoActivity;

public class MyPhotoRefreshListener implements OnRefreshListener {

	final MyPhotoActivity activity;
	
	public MyPhotoRefreshListener (final MyPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (AppUtil.isFastDoubleClick()) {
			MyPhotoActivity.getRefreshLayout(activity).setRefreshing(false);
		} else {
			MyPhotoActivity.refresh(activity);
			MyPhotoActivity.getRefreshLayout(activity).setRefreshing(false);
		}
	}

}
