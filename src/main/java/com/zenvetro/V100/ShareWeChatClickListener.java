/*
 * Closes the chooser dialog and reports a click for the WeChat channel; after a successful report
 * the owner sends the webpage to a WeChat chat.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class ShareWeChatClickListener implements View.OnClickListener {

	final ShareManager owner;
	final Dialog dialog;
	
	ShareWeChatClickListener(ShareManager owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
		owner.shareByPlatform(ShareChannel.WX.getValue());
	}

}
