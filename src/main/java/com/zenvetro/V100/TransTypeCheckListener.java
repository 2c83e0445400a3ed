package com.zenvetro.V100;

import android.widget.CompoundButton;

import com.zenvetro.hm.activity.myself.MyServerPublishActivity;

/**
 * 交易方式勾选框：勾上为线上，不勾为线下
 */
public class TransTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MyServerPublishActivity activity;

	public TransTypeCheckListener(MyServerPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyServerPublishActivity.setOnlineStatus(activity,
				isChecked ? OnlineFilter.Online.getValue() : OnlineFilter.Offline.getValue());
	}
}
