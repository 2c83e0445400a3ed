/*
 * A click closes the stored dialog by dismissing and cancelling it, then calls
 * ServerDetailActivityNew.invokePayXinbi with the held activity. The dialog is always closed
 * before that call starts.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class ServerDetailDismissRefreshClickListener2 implements
		View.OnClickListener {

	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public ServerDetailDismissRefreshClickListener2(
			final ServerDetailActivityNew activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		ServerDetailActivityNew.invokePayXinbi(activity);
	}
}
