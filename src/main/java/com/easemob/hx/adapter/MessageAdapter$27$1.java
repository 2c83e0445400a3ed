/*
 * UI-thread step that sets the row's progress bar and percent text to GONE.
 */
package com.easemob.hx.adapter;

class MessageAdapter$27$1
implements Runnable
{
	
	MessageAdapter$27$1(MessageAdapter$27 messageadapter27)
	{
		owner = messageadapter27;
	}
	
	@Override
	public void run()
	{
		owner.holder.pb.setVisibility(8);
		owner.holder.tv.setVisibility(8);
	}
	
	final MessageAdapter$27 owner;
}
