/*
 * On cancel, dismisses and then cancels the dialog given at construction. The DialogInterface
 * passed to onCancel is ignored in favour of that stored dialog.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class ServerDetailCancelListener implements DialogInterface.OnCancelListener {

	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public ServerDetailCancelListener(
			final ServerDetailActivityNew activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}
}
