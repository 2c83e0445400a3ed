/*
 * Send callback for one message: success and error both report an event with the message and the
 * start time given at construction, then update the row through updateSendedView, so the view is
 * refreshed whatever the outcome. Progress reports are ignored.
 */
package com.easemob.hx.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageAdapter$25 implements EMCallBack {
	MessageAdapter$25(MessageAdapter messageadapter, EMMessage emmessage, long l, MessageAdapter$ViewHolder viewholder) {
		adapter = messageadapter;
		message = emmessage;
		start = l;
		holder = viewholder;
	}
	 @Override
	public void onError(int i, String s) {
		adapter.sendEvent2Umeng(message, start);
		adapter.updateSendedView(message, holder);
	}
	 @Override
	public void onProgress(int i, String s) {
	}
	 @Override
	public void onSuccess() {
		adapter.sendEvent2Umeng(message, start);
		adapter.updateSendedView(message, holder);
	}
	private final MessageAdapter adapter;
	private final EMMessage message;
	private final long start;
	private final MessageAdapter$ViewHolder holder;
}
