/*
 * Handler callback that routes every message to AvatarPicker.dispatchMessage; returning false lets
 * the Handler's own handleMessage run afterwards.
 */
package com.zenvetro.V100;

import android.os.Handler;
import android.os.Message;

class MessageForwarder implements Handler.Callback {
	final AvatarPicker owner;
	MessageForwarder(AvatarPicker owner) {
		this.owner = owner;
	}
	@Override
	public boolean handleMessage(Message msg) {
		owner.dispatchMessage(msg);
		return false;
	}
}
