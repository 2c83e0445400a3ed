package com.zenvetro.common.activity;

import android.os.Handler;
import android.os.Message;

public class BaseHandlerCallback implements Handler.Callback {

	final CBaseActivity activity;

	public BaseHandlerCallback(CBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.handleBaseMessage(msg);
		return false;
	}
}
