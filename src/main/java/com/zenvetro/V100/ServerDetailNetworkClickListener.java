/*
 * Click handler that requests the server detail again when a network is available, and otherwise
 * opens the network settings screen with the activity's mContext.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailNetworkClickListener implements View.OnClickListener {
	final ServerDetailActivity activity;

	public ServerDetailNetworkClickListener(
			ServerDetailActivity serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkAvailable(activity.mContext)) {
			ServerDetailActivity.requestServerDetailOf(activity);
		} else {
			activity.CStartActivity_Network_Setting(activity.mContext);
		}
	}
}
