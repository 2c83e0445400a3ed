package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.pindao.PdFenleiPindaoActivity;
import com.zenvetro.hm.activity.pindao.PdSearchPindaoActivity;

/**
 * 点“没有数据”提示：重新请求所在页面的第一页。两个页面共用，构造时传入哪个页面就重新请求哪个
 */
public class NoDataClickListener implements View.OnClickListener {
	private PdSearchPindaoActivity searchActivity;
	private PdFenleiPindaoActivity fenleiActivity;

	public NoDataClickListener(PdSearchPindaoActivity activity) {
		this.searchActivity = activity;
	}

	public NoDataClickListener(PdFenleiPindaoActivity activity) {
		this.fenleiActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (searchActivity != null) {
			PdSearchPindaoActivity.searchPindao(searchActivity);
		} else if (fenleiActivity != null) {
			PdFenleiPindaoActivity.startLoadFirstPage(fenleiActivity);
		}
	}
}
