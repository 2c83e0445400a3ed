/*
 * Success step run on the UI thread: hides the progress bar as INVISIBLE, keeping its space, and
 * redraws the whole list.
 */
package com.easemob.hx.adapter;

class MessageAdapter$21$1
implements Runnable
{
	
	MessageAdapter$21$1(MessageAdapter$21 messageadapter21)
	{
		owner = messageadapter21;
	}
	
	@Override
	public void run()
	{
		owner.holder.pb.setVisibility(4);
		owner.adapter.notifyDataSetChanged();
	}
	
	final MessageAdapter$21 owner;
}
