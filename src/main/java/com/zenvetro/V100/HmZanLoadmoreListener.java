/*
 * Passes the list view's load-more callback on to HmZanUserActivity.callLoadmore. The call is
 * skipped whenever AppUtil.isFastDoubleClick reports a fast repeat, so quick repeated triggers do
 * not start duplicate loads.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.server.HmZanUserActivity;
import com.zenvetro.hm.widgets.CListView;

public class HmZanLoadmoreListener implements CListView.OnLoadmoreListener {
	final HmZanUserActivity activity;

	public HmZanLoadmoreListener(HmZanUserActivity hmZanUserActivity) {
		activity = hmZanUserActivity;
	}

	@Override
	public void onLoadmore() {
		if (!AppUtil.isFastDoubleClick()) {
			HmZanUserActivity.callLoadmore(activity);
		}
	}
}
