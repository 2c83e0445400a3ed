/*
 * Receiver that ShareHelper registers for one request at a time; each broadcast is handed to
 * ShareHelper.handleBroadcast, which unregisters it.
 */
package com.zenvetro.V100;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 分享广播接收
 */
class ShareBroadcastReceiver extends BroadcastReceiver {

	final ShareHelper helper;

	ShareBroadcastReceiver(ShareHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.helper.handleBroadcast(context, intent);
	}

}
