/*
 * Load-more handler for the photo list. It drops a call that AppUtil.isFastDoubleClick reports as
 * too close to the previous one, and otherwise calls MyPhotoActivity.loadMore.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.myself.MyPhotoActivity;
import com.zenvetro.hm.widgets.CListView.OnLoadmoreListener;

public class MyPhotoLoadmoreListener implements OnLoadmoreListener {

	final MyPhotoActivity activity;
	
	public MyPhotoLoadmoreListener (final MyPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoadmore() {
		if (AppUtil.isFastDoubleClick()) {
			return;
		} else {
			MyPhotoActivity.loadMore(activity);
		}
	}

}
