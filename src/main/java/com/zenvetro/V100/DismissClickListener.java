/*
 * Cancel button handler for AvatarPicker's dialog; it only closes the dialog and posts nothing, so
 * no picker activity starts.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final AvatarPicker owner;
	final Dialog dialog;
	DismissClickListener(AvatarPicker owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		
	}
}
