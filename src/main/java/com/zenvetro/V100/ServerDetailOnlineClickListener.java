/*
 * Click handler that first closes its dialog, then calls ServerDetailActivity.startYyServeOf with
 * OnlineFilter.Online's value for the stored activity.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailOnlineClickListener implements View.OnClickListener {
	final ServerDetailActivity activity;
	final Dialog dialog;

	public ServerDetailOnlineClickListener(ServerDetailActivity serverDetailActivity,
			Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		ServerDetailActivity.startYyServeOf(activity, OnlineFilter.Online.getValue());
	}

}
