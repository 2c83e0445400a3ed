/*
 * Load-more handler for the service list. A call that AppUtil.isFastDoubleClick flags as too soon
 * after the last one is dropped; otherwise MyServerActivity.callLoadMore runs.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.myself.MyServerActivity;
import com.zenvetro.hm.widgets.CListView.OnLoadmoreListener;

public class MyServerLoadmoreListener implements OnLoadmoreListener {

	final MyServerActivity activity;
	
	public MyServerLoadmoreListener(final MyServerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadmore() {
		if (AppUtil.isFastDoubleClick()) {
			return;
		} 
		else {
			MyServerActivity.callLoadMore(activity);
		}

	}

}
