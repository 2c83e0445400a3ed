/*
 * Handles the forward button of a message dialog: closes the dialog and opens
 * ForwardMessageActivity, passing the message id under the "forward_msg_id" extra.
 */
package com.easemob.hx.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ForwardMessageActivity;

class MessageAdapter$11 implements android.view.View.OnClickListener {
	MessageAdapter$11(MessageAdapter messageadapter, Dialog dialog, EMMessage emmessage) {
		adapter = messageadapter;
		signature_setting_dialog = dialog;
		message = emmessage;
	}
	@Override
	public void onClick(View view) {
		signature_setting_dialog.dismiss();
		signature_setting_dialog.cancel();
		Intent intent = new Intent(adapter.activity, ForwardMessageActivity.class);
		// The message is read without a null check, so it must be set when the listener is built.
		intent.putExtra("forward_msg_id", message.getMsgId());
		adapter.activity.startActivity(intent);
	}
	private final MessageAdapter adapter;
	private final Dialog signature_setting_dialog;
	private final EMMessage message;

}
