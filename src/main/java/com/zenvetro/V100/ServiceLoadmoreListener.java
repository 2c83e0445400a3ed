package com.zenvetro.V100;

import com.zenvetro.hm.activity.service.HmServiceActivity;
import com.zenvetro.hm.widgets.CListView;

/**
 * 服务列表拉到底：加载下一页
 */
public class ServiceLoadmoreListener implements CListView.OnLoadmoreListener {
	final HmServiceActivity activity;

	public ServiceLoadmoreListener(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadmore() {
		if (!AppUtil.isFastDoubleClick()) {
			HmServiceActivity.loadMoreStatic(activity);
		}
	}
}
