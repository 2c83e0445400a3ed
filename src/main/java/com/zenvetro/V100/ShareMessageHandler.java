/*
 * Handler callback that forwards each message to ShareHelper.handleMessage.
 */
package com.zenvetro.V100;

import android.os.Handler;
import android.os.Message;

/**
 * 分享消息处理接口
 */
class ShareMessageHandler implements Handler.Callback {

	final ShareHelper owner;
	
	ShareMessageHandler(ShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		this.owner.handleMessage(msg);
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}

}
