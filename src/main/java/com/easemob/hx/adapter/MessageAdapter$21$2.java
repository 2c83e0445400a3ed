/*
 * Error step on the UI thread: hides the progress bar as INVISIBLE but leaves the list unchanged.
 */
package com.easemob.hx.adapter;

class MessageAdapter$21$2
implements Runnable
{
	
	MessageAdapter$21$2(MessageAdapter$21 messageadapter21)
	{
		owner = messageadapter21;
	}
	
	@Override
	public void run()
	{
		owner.holder.pb.setVisibility(4);
	}
	
	final MessageAdapter$21 owner;
}
