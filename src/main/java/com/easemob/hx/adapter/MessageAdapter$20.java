/*
 * Another voice long-press handler with identical arguments: the copy/delete dialog gets position,
 * message, the VOICE ordinal and 0, and returning true consumes the press.
 */
package com.easemob.hx.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageAdapter$20 implements android.view.View.OnLongClickListener {
	MessageAdapter$20(MessageAdapter messageadapter, int i, EMMessage emmessage) {
		adapter = messageadapter;
		position = i;
		message = emmessage;
	}
	@Override
	public boolean onLongClick(View view) {
		adapter.showDialog_copy_del_msg(adapter.activity, position, message, EMMessage.Type.VOICE.ordinal(), 0);
		return true;
	}
	private final MessageAdapter adapter;
	private final int position;
	private final EMMessage message;
}
