package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.pindao.PdMoreActivity;

/**
 * 点“没有数据”提示：重新请求第一页
 */
public class PdMoreNoDataClickListener implements View.OnClickListener {
	final PdMoreActivity activity;

	public PdMoreNoDataClickListener(PdMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PdMoreActivity.requestFirstPageFromActivity(activity);
	}
}
