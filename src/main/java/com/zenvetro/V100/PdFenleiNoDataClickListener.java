package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.pindao.PdSearchFenleiPindaoListActivity;

/**
 * 点“没有数据”提示：重新请求第一页
 */
public class PdFenleiNoDataClickListener implements View.OnClickListener {
	final PdSearchFenleiPindaoListActivity activity;

	public PdFenleiNoDataClickListener(PdSearchFenleiPindaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PdSearchFenleiPindaoListActivity.requestFirstPageFromActivity(activity);
	}
}
