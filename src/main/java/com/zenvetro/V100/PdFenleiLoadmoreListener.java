package com.zenvetro.V100;

import com.zenvetro.hm.activity.pindao.PdSearchFenleiPindaoListActivity;
import com.zenvetro.hm.widgets.CListView;

/**
 * 频道列表拉到底加载下一页
 */
public class PdFenleiLoadmoreListener implements CListView.OnLoadmoreListener {
	final PdSearchFenleiPindaoListActivity activity;

	public PdFenleiLoadmoreListener(PdSearchFenleiPindaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadmore() {
		if (!AppUtil.isFastDoubleClick()) {
			PdSearchFenleiPindaoListActivity.loadMoreFromActivity(activity);
		}
	}
}
