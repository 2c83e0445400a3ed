package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.pindao.PdSearchPindaoActivity;

/**
 * 搜索没有结果时点提示：再搜一次
 */
public class NoDataRetryClickListener implements View.OnClickListener {
	final PdSearchPindaoActivity activity;

	public NoDataRetryClickListener(PdSearchPindaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PdSearchPindaoActivity.searchPindao(activity);
	}
}
