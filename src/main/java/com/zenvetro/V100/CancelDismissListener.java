/*
 * Runs when AvatarPicker's dialog is cancelled by back key or outside touch, and closes the dialog
 * it stored, which is the one the callback reports.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {
	final AvatarPicker owner;
	CancelDismissListener(AvatarPicker owner, Dialog dlg) {
		this.owner = owner;
		this.dialog = dlg;
	}
	final Dialog dialog;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}
}
