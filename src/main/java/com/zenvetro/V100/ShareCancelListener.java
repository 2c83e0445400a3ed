/*
 * Cancel listener on the share dialog; it runs on a back key press, an outside touch or a button's
 * cancel() call, and it dismisses and cancels the dialog.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnCancelListener{
	final Dialog dialog;
	
	final ShareHelper helper;
	
	ShareCancelListener(ShareHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}
	
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}
}
