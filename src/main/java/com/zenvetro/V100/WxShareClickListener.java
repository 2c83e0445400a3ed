/*
 * Closes the share dialog and reports a WeChat chat-channel click; ShareHelper shares only after
 * the broadcast for that report comes back successful.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class WxShareClickListener implements View.OnClickListener {

	final Dialog dialog;

	final ShareHelper helper;

	WxShareClickListener(ShareHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();

		this.helper.shareByChannel(ShareChannel.WX.getValue());
	}
}
