/*
 * Handles the dialog's submit button by dismissing and cancelling the dialog; it starts no share.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class SubmitButtonListener implements View.OnClickListener {

	final ShareManager owner;
	final Dialog dialog;
	
	SubmitButtonListener(ShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}
	
}
