/*
 * Click handler for HmZanUserActivity. When AppUtil finds a network through the activity's host
 * context, it requests the list again. Otherwise it opens the network settings screen from the
 * host activity, so the user can connect first.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.server.HmZanUserActivity;

public class HmZanNetworkClickListener implements View.OnClickListener {
	final HmZanUserActivity activity;

	public HmZanNetworkClickListener(HmZanUserActivity hmZanUserActivity) {
		activity = hmZanUserActivity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkAvailable(HmZanUserActivity.getHostContext(activity))) {
			HmZanUserActivity.callRequestList(activity);
		} else {
			activity.CStartActivity_Network_Setting(HmZanUserActivity.getHostActivity(activity));
		}
	}
}
