/*
 * Passes every broadcast it receives to the owner's handleShareBroadcast; the owner registers it
 * for one action and unregisters it when a broadcast arrives.
 */
package com.zenvetro.V100;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareResultReceiver extends BroadcastReceiver{

	final ShareManager owner;
	
	ShareResultReceiver(ShareManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.handleShareBroadcast(context, intent);
	}
	
}
