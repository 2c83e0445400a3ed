/*
 * Click handler that closes the dialog it was built with, calling dismiss and then cancel. It
 * makes no other call on the activity.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailDismissClickListener implements View.OnClickListener {
	final ServerDetailActivity activity;
	final Dialog dialog;

	public ServerDetailDismissClickListener(
			ServerDetailActivity serverDetailActivity, Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}

}
