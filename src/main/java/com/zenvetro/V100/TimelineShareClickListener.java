/*
 * Closes the share dialog and starts the click report for the WeChat Moments channel; the share
 * itself runs once handleBroadcast sees that report succeed.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

class TimelineShareClickListener implements View.OnClickListener{
	
	final Dialog dialog;
	
	final ShareHelper helper;
	
	TimelineShareClickListener(ShareHelper helper, Dialog dialog) {
		this.helper = helper;
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
		
		this.helper.shareByChannel(ShareChannel.WXCircle.getValue());
	}
}
