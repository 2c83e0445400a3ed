/*
 * Closes the share chooser dialog when its cancel button is tapped, by dismissing and then
 * cancelling the dialog it was built with.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class CancelButtonListener implements View.OnClickListener {

	final ShareManager owner;
	final Dialog dialog;
	
	CancelButtonListener(ShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}

}
