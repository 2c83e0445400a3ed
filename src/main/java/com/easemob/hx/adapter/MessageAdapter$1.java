/*
 * Drives the chat list from messages posted to this handler: what 0 rebuilds msgList from the
 * conversation and redraws it, what 1 scrolls to the newest end, and what 2 scrolls to the row
 * given in arg1. A rebuild also puts each received, unheard voice message into the shared
 * VoicePlayAutoUtil map, keyed by message id, so a repeated id replaces the earlier entry. The two
 * scroll cases act only when the adapter's activity is a ChatActivity.
 */
package com.easemob.hx.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.easemob.hx.activity.ChatActivity;
import com.easemob.modutil.VoicePlayAutoUtil;
import com.easemob.modutil.bean.VoicePlayAutoBean;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.UserRole;

class MessageAdapter$1 extends Handler {
	MessageAdapter$1(MessageAdapter messageadapter) {
		adapter = messageadapter;
	}
	@Override
	public void handleMessage(Message message) {
		switch(message.what) {
		case 0:
			refreshList();
			break;
		case 1:
			if(adapter.activity instanceof ChatActivity) {
				ListView listview = ((ChatActivity)adapter.activity).getListView();
				// A null or empty list skips scrolling; with 5 messages the normal case selects
				// row 4.
				if(adapter.msgList != null && adapter.msgList.size() > 0)
					// the admin notification chat is shown newest first
					if((UserRole.Admin.getValue().equals(adapter.toChatUserType)) && AdminMessageType.Admin_Notif.getValue().equals(adapter.toChatTxUid))
						listview.setSelection(0);
					else
						listview.setSelection(adapter.msgList.size() - 1);
			}
			break;
		case 2:
			int i = message.arg1;
			if(adapter.activity instanceof ChatActivity)
				((ChatActivity)adapter.activity).getListView().setSelection(i);
			break;
		default:
			break;
		}
	}
 
	private void refreshList() {
		// The array is filled before msgList is cleared, so the loop reads a fixed snapshot of the
		// conversation.
		EMMessage messages[] = (EMMessage[])adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
		adapter.msgList.clear();
		for(int i = 0; i < messages.length; i++) {
			adapter.conversation.getMessage(i);
			adapter.msgList.add(messages[i]);
			if(messages[i] != null) {
				VoicePlayAutoBean voiceplayautobean = new VoicePlayAutoBean();
				EMMessage emmessage = messages[i];
				// remember unheard incoming voice messages for automatic playback
				if(emmessage.direct == EMMessage.Direct.RECEIVE && emmessage.getType() == EMMessage.Type.VOICE && !emmessage.isListened()) {
					voiceplayautobean.setMessage(emmessage);
					VoicePlayAutoUtil.getInstance().voicePlayAutoBeanMap.put(emmessage.getMsgId(), voiceplayautobean);
				}
			}
		}

		// For the admin notification chat, extra loading runs after the rebuild and before the
		// redraw.
		if(UserRole.Admin.getValue().equals(adapter.toChatUserType) && AdminMessageType.Admin_Notif.getValue().equals(adapter.toChatTxUid))
			adapter.loadMessagesWithRecentChat();
		adapter.notifyDataSetChanged();
	}
	private final MessageAdapter adapter;

}
