package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.pindao.PdMoreActivity;

/**
 * 点“没有网络”提示：有网就重新请求第一页，没网就去网络设置
 */
public class PdMoreNoNetClickListener implements View.OnClickListener {
	final PdMoreActivity activity;

	public PdMoreNoNetClickListener(PdMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkConnected(PdMoreActivity.getActivity(activity))) {
			PdMoreActivity.requestFirstPageFromActivity(activity);
		} else {
			activity.CStartActivity_Network_Setting(PdMoreActivity.getActivity(activity));
		}
	}
}
