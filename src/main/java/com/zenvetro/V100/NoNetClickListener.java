package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.pindao.PdFenleiPindaoActivity;
import com.zenvetro.hm.activity.pindao.PdSearchPindaoActivity;

/**
 * 点“没有网络”提示：有网就重新请求所在页面的第一页，没网就去网络设置。两个页面共用
 */
public class NoNetClickListener implements View.OnClickListener {
	private PdSearchPindaoActivity searchActivity;
	private PdFenleiPindaoActivity fenleiActivity;

	public NoNetClickListener(PdSearchPindaoActivity activity) {
		this.searchActivity = activity;
	}

	public NoNetClickListener(PdFenleiPindaoActivity activity) {
		this.fenleiActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (searchActivity != null) {
			if (AppUtil.isNetworkConnected(searchActivity)) {
				PdSearchPindaoActivity.searchPindao(searchActivity);
			} else {
				searchActivity.CStartActivity_Network_Setting(searchActivity);
			}
		} else if (fenleiActivity != null) {
			if (AppUtil.isNetworkConnected(PdFenleiPindaoActivity.getActivityContext(fenleiActivity))) {
				PdFenleiPindaoActivity.startLoadFirstPage(fenleiActivity);
			} else {
				fenleiActivity.CStartActivity_Network_Setting(PdFenleiPindaoActivity.getActivityContext(fenleiActivity));
			}
		}
	}
}
