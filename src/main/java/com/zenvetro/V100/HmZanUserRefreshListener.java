/*
 * Pull-to-refresh handler for HmZanUserActivity that calls callRefresh unless
 * AppUtil.isFastDoubleClick flags a fast repeat.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.server.HmZanUserActivity;
import com.zenvetro.hm.widgets.CListView;

public class HmZanUserRefreshListener implements CListView.OnRefreshListener {
	final HmZanUserActivity activity;

	public HmZanUserRefreshListener(HmZanUserActivity hmZanUserActivity) {
		activity = hmZanUserActivity;
	}

	@Override
	public void onRefresh() {
		if (!AppUtil.isFastDoubleClick()) {
			HmZanUserActivity.callRefresh(activity);
		} else {
			HmZanUserActivity.getListView(activity).onRefreshComplete();
		}
	}
}
