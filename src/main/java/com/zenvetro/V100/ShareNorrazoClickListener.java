/*
 * Handles the dialog's norrazo option: it closes the dialog, then reports the click for that
 * channel, and the contacts screen opens once the report succeeds.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class ShareNorrazoClickListener implements View.OnClickListener {

	final ShareManager owner;
	final Dialog dialog;
	
	ShareNorrazoClickListener(ShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
		owner.shareByPlatform(ShareChannel.NORRAZO.getValue());
	}

}
