/*
 * Handles the confirm button of a delete dialog: closes the dialog, removes the message by id from
 * both the conversation and pushMsgDao, refreshes the adapter, then selects the row above the
 * deleted one.
 */
package com.easemob.hx.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.easemob.hx.activity.ChatActivity;

class MessageAdapter$10 implements android.view.View.OnClickListener {
	MessageAdapter$10(MessageAdapter messageadapter, Dialog dialog, EMMessage emmessage, int i) {
		adapter = messageadapter;
		signature_setting_dialog = dialog;
		message = emmessage;
		position = i;
	}
	@Override
	public void onClick(View view) {
		signature_setting_dialog.dismiss();
		signature_setting_dialog.cancel();
		if(message != null) {
			adapter.conversation.removeMessage(message.getMsgId());
			adapter.pushMsgDao.deleteBo_Notif(message.getMsgId());
			adapter.refresh();
			// The activity is cast without a check, so it must be a ChatActivity; position 3
			// selects row 2, and position 0 leaves the scroll alone.
			ListView listview = ((ChatActivity)adapter.activity).getListView();
			if(position > 0)
				listview.setSelection(position - 1);
		}
	}
	private final MessageAdapter adapter;
	private final Dialog signature_setting_dialog;
	private final EMMessage message;
	private final int position;

}
