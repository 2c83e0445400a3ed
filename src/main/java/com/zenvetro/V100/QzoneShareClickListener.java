/*
 * Closes the share dialog and calls ShareHelper.shareToQzone directly, so a Qzone share skips the
 * click report that the other channels send first.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class QzoneShareClickListener implements View.OnClickListener{
	
	final Dialog dialog;
	
	final ShareHelper helper;
	
	QzoneShareClickListener(ShareHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
		
		this.helper.shareToQzone();
	}
}
