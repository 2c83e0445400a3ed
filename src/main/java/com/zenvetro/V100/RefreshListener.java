package com.zenvetro.V100;

import com.zenvetro.hm.activity.pindao.PdFenleiPindaoActivity;
import com.zenvetro.hm.widgets.CListView;

/**
 * 频道分类页的列表下拉刷新；点得太快时只收起刷新头
 */
public class RefreshListener implements CListView.OnRefreshListener {
	private PdFenleiPindaoActivity fenleiActivity;

	public RefreshListener(PdFenleiPindaoActivity activity) {
		this.fenleiActivity = activity;
	}

	@Override
	public void onRefresh() {
		if (fenleiActivity != null) {
			if (!AppUtil.isFastDoubleClick()) {
				PdFenleiPindaoActivity.startRefresh(fenleiActivity);
			} else {
				PdFenleiPindaoActivity.getListView(fenleiActivity).onRefreshComplete();
			}
		}
	}
}
