/*
 * Timer task polling one message's send progress: each tick, on the timer thread, posts a runnable
 * to the UI thread, which updates the holder and cancels the timer once the status is SUCCESS or
 * FAIL.
 */
package com.easemob.hx.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class MessageAdapter$16 extends TimerTask
{
	MessageAdapter$16(MessageAdapter messageadapter, MessageAdapter$ViewHolder viewholder, EMMessage emmessage, Timer timer1)
	{
		adapter = messageadapter;
		holder = viewholder;
		message = emmessage;
		timer = timer1;
	}

	@Override
	public void run()
	{
		adapter.activity.runOnUiThread(new MessageAdapter$16$1(this));
	}

	final MessageAdapter adapter;
	final MessageAdapter$ViewHolder holder;
	final EMMessage message;
	final Timer timer;
}
