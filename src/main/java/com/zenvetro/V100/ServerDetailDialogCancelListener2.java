/*
 * On cancel, dismisses and then cancels the dialog stored at construction rather than the arg0
 * interface passed in. The held ServerDetailActivityNew is only kept as a field.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class ServerDetailDialogCancelListener2 implements DialogInterface.OnCancelListener {

	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public ServerDetailDialogCancelListener2(
			final ServerDetailActivityNew activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		dialog.dismiss();
		dialog.cancel();
	}
}
