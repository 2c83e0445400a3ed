/*
 * Click handler that closes the dialog given at construction by calling dismiss and then cancel.
 * It does nothing else to the activity.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailCloseClickListener implements View.OnClickListener {
	final ServerDetailActivity activity;
	final Dialog dialog;

	public ServerDetailCloseClickListener(ServerDetailActivity serverDetailActivity,
			Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}
}
