/*
 * Callback for a message transfer: errors are ignored, progress is shown only for image messages
 * by posting the value to the UI thread, and success always posts a runnable that hides image
 * progress and redraws the list.
 */
package com.easemob.hx.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageAdapter$26
	implements EMCallBack
{

	MessageAdapter$26(MessageAdapter messageadapter, EMMessage emmessage, MessageAdapter$ViewHolder viewholder)
	{
		adapter = messageadapter;
		message = emmessage;
		holder = viewholder;
	}

	@Override
	public void onError(int i, String s)
	{
	}

	@Override
	public void onProgress(final int progress, String s)
	{
		if(message.getType() == EMMessage.Type.IMAGE)
			adapter.activity.runOnUiThread(new MessageAdapter$26$2(this, progress));
	}

	@Override
	public void onSuccess()
	{
		adapter.activity.runOnUiThread(new MessageAdapter$26$1(this));
	}

	final MessageAdapter adapter;
	final EMMessage message;
	final MessageAdapter$ViewHolder holder;
}
