package com.zenvetro.V100;

import android.widget.CompoundButton;

import com.zenvetro.hm.activity.myself.MyServerPublishActivity;

/**
 * 付费方勾选框：勾上为悬赏（buy），不勾为出售（sell）
 */
public class FeePayerCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MyServerPublishActivity activity;

	public FeePayerCheckListener(MyServerPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyServerPublishActivity.setPayType(activity,
				isChecked ? TradeTypeFilter.Buy.getValue() : TradeTypeFilter.Sell.getValue());
	}
}
