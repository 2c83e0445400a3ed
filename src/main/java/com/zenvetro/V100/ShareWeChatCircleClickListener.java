/*
 * Closes the chooser dialog and reports a click for the Moments channel; after a successful report
 * the owner shares the webpage to WeChat Moments.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class ShareWeChatCircleClickListener implements View.OnClickListener {

	final ShareManager owner;
	final Dialog dialog;
	
	ShareWeChatCircleClickListener(ShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
		owner.shareByPlatform(ShareChannel.WXCircle.getValue());
	}

}
