/*
 * Cancel listener for a ServerDetailActivityNew dialog that calls dismiss and then cancel on its
 * stored dialog.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class NewDetailDialogCancelListener implements DialogInterface.OnCancelListener {
	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public NewDetailDialogCancelListener(
			ServerDetailActivityNew serverDetailActivity, Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The stored field is used, not the callback's parameter, so the dialog closed is always
		// the one passed to the constructor.
		this.dialog.dismiss();
		this.dialog.cancel();
	}
}
