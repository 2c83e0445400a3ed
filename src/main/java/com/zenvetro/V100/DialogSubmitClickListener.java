/*
 * Click handler for the share dialog's submit button; like the cancel button, it only dismisses
 * and cancels the dialog and starts no share.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class DialogSubmitClickListener implements View.OnClickListener {

	final Dialog dialog;
	
	final ShareHelper helper;
	
	DialogSubmitClickListener(ShareHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}
		
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}
}
