package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvetro.hm.activity.pindao.PdMoreActivity;

/**
 * 频道列表下拉刷新：重新请求第一页，收起刷新圈
 */
public class PdMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PdMoreActivity activity;

	public PdMoreRefreshListener(PdMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!AppUtil.isFastDoubleClick()) {
			PdMoreActivity.refreshFromActivity(activity);
		}
		PdMoreActivity.getRefreshLayout(activity).setRefreshing(false);
	}
}
