/*
 * Runs when the share dialog is cancelled, such as by a touch outside it, since ShareManager makes
 * it cancelable; it then dismisses and cancels the stored dialog.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

class ShareDialogCancelListener implements DialogInterface.OnCancelListener {

	final ShareManager owner;
	final Dialog dialog;
	
	ShareDialogCancelListener(ShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}

}
