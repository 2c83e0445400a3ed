/*
 * Closes the chooser dialog and calls shareToQzone directly, so this option shares at once without
 * a click report.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class ShareQzoneClickListener implements View.OnClickListener {

	final ShareManager owner;
	final Dialog dialog;
	
	ShareQzoneClickListener(ShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
		owner.shareToQzone();
	}

}
