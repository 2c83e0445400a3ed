/*
 * Click handler that closes its dialog, calling dismiss and then cancel. It makes no other call on
 * ServerDetailActivity.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailDismissButtonListener implements View.OnClickListener {

	final ServerDetailActivity activity;
	final Dialog dialog;

	public ServerDetailDismissButtonListener(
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
