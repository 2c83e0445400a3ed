/*
 * Opens the copy/delete dialog when a text row is long-pressed, passing the row position, the
 * message, the TXT type ordinal and 0; returning true marks the long press as consumed.
 */
package com.easemob.hx.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageAdapter$12 implements android.view.View.OnLongClickListener {
	MessageAdapter$12(MessageAdapter messageadapter, int i, EMMessage emmessage) {
		adapter = messageadapter;
		position = i;
		message = emmessage;
	}
	@Override
	public boolean onLongClick(View view) {
		adapter.showDialog_copy_del_msg(adapter.activity, position, message, EMMessage.Type.TXT.ordinal(), 0);
		return true;
	}
	private final MessageAdapter adapter;
	private final int position;
	private final EMMessage message;
}
