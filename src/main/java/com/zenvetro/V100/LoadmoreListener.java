package com.zenvetro.V100;

import com.zenvetro.hm.activity.pindao.PdFenleiPindaoActivity;
import com.zenvetro.hm.widgets.CListView;

/**
 * 频道分类页的列表拉到底加载下一页
 */
public class LoadmoreListener implements CListView.OnLoadmoreListener {
	private PdFenleiPindaoActivity fenleiActivity;

	public LoadmoreListener(PdFenleiPindaoActivity activity) {
		this.fenleiActivity = activity;
	}

	@Override
	public void onLoadmore() {
		if (AppUtil.isFastDoubleClick()) {
			return;
		}
		if (fenleiActivity != null) {
			PdFenleiPindaoActivity.startLoadMore(fenleiActivity);
		}
	}
}
