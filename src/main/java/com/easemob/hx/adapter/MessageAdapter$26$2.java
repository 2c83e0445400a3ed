/*
 * Writes the progress captured when the callback fired, so 70 shows "70%" even if later updates
 * are queued.
 */
package com.easemob.hx.adapter;

class MessageAdapter$26$2
implements Runnable
{
	
	MessageAdapter$26$2(MessageAdapter$26 messageadapter26, int i)
	{
		owner = messageadapter26;
		progress = i;
	}

	@Override
	public void run()
	{
		owner.holder.tv.setText((new StringBuilder(String.valueOf(progress))).append("%").toString());
	}
	
	final MessageAdapter$26 owner;
	final int progress;
}
