/*
 * Swipe-to-refresh handler for the service list. A debounced swipe skips callRefreshList, and both
 * branches clear the spinner right away, so the indicator is off once onRefresh returns.
 */
package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.zenvetro.hm.activity.myself.MyServerActivity;

public class MyServerRefreshListener implements OnRefreshListener {

	final MyServerActivity activity;
	
	public MyServerRefreshListener(final MyServerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (AppUtil.isFastDoubleClick()) {
			MyServerActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
		} 
		else {
			MyServerActivity.callRefreshList(activity);
			MyServerActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
		}

	}

}
