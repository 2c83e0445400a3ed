package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.pindao.PdSearchFenleiPindaoListActivity;

/**
 * 点“没有网络”提示：有网就重新请求第一页，没网就去网络设置
 */
public class PdFenleiNoNetClickListener implements View.OnClickListener {
	final PdSearchFenleiPindaoListActivity activity;

	public PdFenleiNoNetClickListener(PdSearchFenleiPindaoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkConnected(PdSearchFenleiPindaoListActivity.getActivity(activity))) {
			PdSearchFenleiPindaoListActivity.requestFirstPageFromActivity(activity);
		} else {
			activity.CStartActivity_Network_Setting(PdSearchFenleiPindaoListActivity.getActivity(activity));
		}
	}
}
