package com.zenvetro.common.activity;

import android.view.View;

import com.zenvetro.V100.AppUtil;

public class LeftNavClickListener implements View.OnClickListener {

	final CBaseActivity activity;

	public LeftNavClickListener(CBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(!AppUtil.isFastClick()) { //单击
			activity.HandleLeftNavBtn();
		}
	}
}
