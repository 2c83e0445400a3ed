/*
 * A Handler callback that passes every message to the activity's handleBaseMessage. It returns
 * false, so the Handler also runs its own handleMessage.
 */
package com.zenvetro.common.activity;

import android.os.Handler;
import android.os.Message;

public class ActivityMessageHandler implements Handler.Callback {
	
	final CBaseFragmentActivity activity;
	
	public ActivityMessageHandler(CBaseFragmentActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public boolean handleMessage(Message msg) {

		activity.handleBaseMessage(msg);
		return false;
	}

}
