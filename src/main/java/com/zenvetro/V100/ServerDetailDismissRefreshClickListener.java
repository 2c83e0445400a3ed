/*
 * Click handler that first closes its dialog, then calls ServerDetailActivity.requestYyPayXinbiOf
 * for the stored activity. The dialog is gone before that request begins.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailDismissRefreshClickListener implements
		View.OnClickListener {
	final ServerDetailActivity activity;
	final Dialog dialog;

	public ServerDetailDismissRefreshClickListener(
			ServerDetailActivity serverDetailActivity, Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		ServerDetailActivity.requestYyPayXinbiOf(activity);
	}

}
