package com.zenvetro.common.activity;

import android.view.View;

import com.zenvetro.V100.AppUtil;

public class RightNavClickListener implements View.OnClickListener {

	final CBaseActivity activity;

	public RightNavClickListener(CBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(!AppUtil.isFastClick()) { //单击
			activity.HandleRightNavBtn();
		}
	}
}
