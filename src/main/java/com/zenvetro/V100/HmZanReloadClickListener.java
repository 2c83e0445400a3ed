/*
 * Click handler that asks HmZanUserActivity to request its list again. It checks neither network
 * state nor repeated clicks first.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.server.HmZanUserActivity;

public class HmZanReloadClickListener implements View.OnClickListener {
	final HmZanUserActivity activity;

	public HmZanReloadClickListener(HmZanUserActivity hmZanUserActivity) {
		activity = hmZanUserActivity;
	}

	@Override
	public void onClick(View v) {
		HmZanUserActivity.callRequestList(activity);
	}
}
