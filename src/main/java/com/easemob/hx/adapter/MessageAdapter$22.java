/*
 * Click handler for a file message row. If the file exists at filePath it is opened directly;
 * otherwise ShowNormalFileActivity starts with the message body under "msgbody". For a received
 * message it then sends a read ack once.
 */
package com.easemob.hx.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chatuidemo.activity.ShowNormalFileActivity;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;

import java.io.File;

class MessageAdapter$22 implements android.view.View.OnClickListener {
	MessageAdapter$22(MessageAdapter messageadapter, String s, NormalFileMessageBody normalfilemessagebody, EMMessage emmessage) {
		adapter = messageadapter;
		filePath = s;
		fileMessageBody = normalfilemessagebody;
		message = emmessage;
	}
	@Override
	public void onClick(View view) {
		File file = new File(filePath);
		if(file != null && file.exists())
			FileUtils.openFile(file, adapter.activity);
		else
			adapter.activity.startActivity((new Intent(adapter.activity, ShowNormalFileActivity.class)).putExtra("msgbody", fileMessageBody));
		// isAcked is set only after ackMessageRead returns, so a failed ack leaves it false and
		// the next click tries again; sent messages are never acked here.
		if(message.direct == EMMessage.Direct.RECEIVE && !message.isAcked)
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				message.isAcked = true;
			} catch(EaseMobException easemobexception) {
				easemobexception.printStackTrace();
			}
	}
	private final MessageAdapter adapter;
	private final String filePath;
	private final NormalFileMessageBody fileMessageBody;
	private final EMMessage message;
}
