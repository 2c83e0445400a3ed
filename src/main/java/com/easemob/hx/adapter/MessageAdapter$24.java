/*
 * Long-press handler for location rows: opens the copy/delete dialog with position, message,
 * LOCATION type ordinal and 0.
 */
package com.easemob.hx.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageAdapter$24 implements android.view.View.OnLongClickListener {
	MessageAdapter$24(MessageAdapter messageadapter, int i, EMMessage emmessage) {
		adapter = messageadapter;
		position = i;
		message = emmessage;
	}
	@Override
	public boolean onLongClick(View view) {
		adapter.showDialog_copy_del_msg(adapter.activity, position, message, EMMessage.Type.LOCATION.ordinal(), 0);
		// Unlike the other row handlers this returns false, so the long press is not reported as
		// consumed.
		return false;
	}
	private final MessageAdapter adapter;
	private final int position;
	private final EMMessage message;

}
