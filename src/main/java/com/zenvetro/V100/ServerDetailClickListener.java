/*
 * Click handler that calls ServerDetailActivity.requestServerDetailOf for its activity, without
 * the network check that ServerDetailNetworkClickListener makes.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailClickListener implements View.OnClickListener {
	final ServerDetailActivity activity;

	public ServerDetailClickListener(ServerDetailActivity serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onClick(View v) {
		ServerDetailActivity.requestServerDetailOf(activity);
	}
}
