/*
 * Success step on the UI thread: for image messages the progress bar and text become GONE, then
 * the list is redrawn for every message type.
 */
package com.easemob.hx.adapter;

import com.easemob.chat.EMMessage;

class MessageAdapter$26$1
implements Runnable
{
	
	MessageAdapter$26$1(MessageAdapter$26 messageadapter26)
	{
		owner = messageadapter26;
	}
	
	@Override
	public void run()
	{
		if(owner.message.getType() == EMMessage.Type.IMAGE)
		{
			owner.holder.pb.setVisibility(8);
			owner.holder.tv.setVisibility(8);
		}
		owner.adapter.notifyDataSetChanged();
	}
	
	final MessageAdapter$26 owner;
}
