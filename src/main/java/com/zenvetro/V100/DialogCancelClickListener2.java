/*
 * Click handler for the share dialog's cancel button; it dismisses and then cancels the dialog it
 * was given.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener2 implements View.OnClickListener{
	
	final Dialog dialog;

	final ShareHelper helper;
	
	DialogCancelClickListener2(ShareHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}
}
