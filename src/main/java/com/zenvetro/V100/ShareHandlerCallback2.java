/*
 * Forwards each message on the ShareManager's Handler to dispatchMessage; returning false lets the
 * Handler still run its own handleMessage afterwards.
 */
package com.zenvetro.V100;

import android.os.Handler;
import android.os.Message;

class ShareHandlerCallback2 implements Handler.Callback {

	final ShareManager shareManager;
	
	ShareHandlerCallback2(ShareManager shareManager) {
		this.shareManager = shareManager;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		shareManager.dispatchMessage(msg);
		return false;
	}

	
}
