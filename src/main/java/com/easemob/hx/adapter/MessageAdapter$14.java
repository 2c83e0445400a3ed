/*
 * Long-press handler for text rows that passes the ChatAdminActivity request code instead of 0 as
 * the last dialog argument, along with position, message and the TXT ordinal; returns true to
 * consume the press.
 */
package com.easemob.hx.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.zenvetro.V100.RequestCode;

class MessageAdapter$14 implements android.view.View.OnLongClickListener {
	MessageAdapter$14(MessageAdapter messageadapter, int i, EMMessage emmessage) {
		adapter = messageadapter;
		position = i;
		message = emmessage;
	}
	@Override
	public boolean onLongClick(View view) {
		adapter.showDialog_copy_del_msg(adapter.activity, position, message, EMMessage.Type.TXT.ordinal(), RequestCode.ChatAdminActivity.getCode());
		return true;
	}
	private final MessageAdapter adapter;
	private final int position;
	private final EMMessage message;

}
