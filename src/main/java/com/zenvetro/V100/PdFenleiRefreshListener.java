package com.zenvetro.V100;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvetro.hm.activity.pindao.PdSearchFenleiPindaoListActivity;

/**
 * 频道列表下拉刷新：重新请求第一页，收起刷新圈
 */
public class PdFenleiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PdSearchFenleiPindaoListActivity activity;

	public PdFenleiRefreshListener(PdSearchFenleiPindaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!AppUtil.isFastDoubleClick()) {
			PdSearchFenleiPindaoListActivity.refreshFromActivity(activity);
		}
		PdSearchFenleiPindaoListActivity.getRefreshLayout(activity).setRefreshing(false);
	}
}
