/*
 * Click handler that reloads ServerDetailActivityNew's content when a network is available, and
 * otherwise opens the network settings screen using the activity's mContext.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class NewDetailNetworkClickListener implements View.OnClickListener {
	final ServerDetailActivityNew activity;

	public NewDetailNetworkClickListener(
			ServerDetailActivityNew serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkAvailable(activity.mContext)) {
			activity.reloadContent();
		} else {
			activity.CStartActivity_Network_Setting(activity.mContext);
		}
	}
}
