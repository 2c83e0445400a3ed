/*
 * Opens the copy/delete dialog for a long-pressed video row with its position, message, VIDEO type
 * ordinal and 0, and returns true to consume the long press.
 */
package com.easemob.hx.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageAdapter$17 implements android.view.View.OnLongClickListener {
	MessageAdapter$17(MessageAdapter messageadapter, int i, EMMessage emmessage) {
		adapter = messageadapter;
		position = i;
		message = emmessage;
	}
	@Override
	public boolean onLongClick(View view) {
		adapter.showDialog_copy_del_msg(adapter.activity, position, message, EMMessage.Type.VIDEO.ordinal(), 0);
		return true;
	}
	private final MessageAdapter adapter;
	private final int position;
	private final EMMessage message;
}
