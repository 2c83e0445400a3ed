package com.zenvetro.V100;

import com.zenvetro.hm.activity.pindao.PdMoreActivity;
import com.zenvetro.hm.widgets.CListView;

/**
 * 频道列表拉到底加载下一页
 */
public class PdMoreLoadmoreListener implements CListView.OnLoadmoreListener {
	final PdMoreActivity activity;

	public PdMoreLoadmoreListener(PdMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadmore() {
		if (!AppUtil.isFastDoubleClick()) {
			PdMoreActivity.loadMoreFromActivity(activity);
		}
	}
}
