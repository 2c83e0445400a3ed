/*
 * Chat SDK callback tied to one row: success and error each post a UI-thread runnable that hides
 * the row's progress bar, and success also redraws the list; progress reports are ignored.
 */
package com.easemob.hx.adapter;

import com.easemob.EMCallBack;

class MessageAdapter$21
	implements EMCallBack
{

	MessageAdapter$21(MessageAdapter messageadapter, MessageAdapter$ViewHolder viewholder)
	{
		adapter = messageadapter;
		holder = viewholder;
	}

	@Override
	public void onError(int i, String s)
	{
		adapter.activity.runOnUiThread(new MessageAdapter$21$2(this));
	}

	@Override
	public void onProgress(int i, String s)
	{
	}

	@Override
	public void onSuccess()
	{
		adapter.activity.runOnUiThread(new MessageAdapter$21$1(this));
	}

	final MessageAdapter adapter;
	final MessageAdapter$ViewHolder holder;

}
