/*
 * Per-tick UI update for send progress that hides views as INVISIBLE rather than GONE, so the row
 * keeps its layout. It shows the bar and text (progress 90 reads "90%"), hides them and stops the
 * timer on SUCCESS, and on FAIL also shows the status icon and a failure toast before stopping it.
 */
package com.easemob.hx.adapter;

import com.zenvetro.R;

class MessageAdapter$23$1
implements Runnable
{
	
	MessageAdapter$23$1(MessageAdapter$23 messageadapter23)
	{
		owner = messageadapter23;
	}
	
	@Override
	public void run()
	{
		owner.holder.pb.setVisibility(0);
		owner.holder.tv.setVisibility(0);
		owner.holder.tv.setText((new StringBuilder(String.valueOf(owner.message.progress))).append("%").toString());
		if(owner.message.status == com.easemob.chat.EMMessage.Status.SUCCESS)
		{
			owner.holder.pb.setVisibility(4);
			owner.holder.tv.setVisibility(4);
			owner.timer.cancel();
		} else
		if(owner.message.status == com.easemob.chat.EMMessage.Status.FAIL)
		{
			owner.holder.pb.setVisibility(4);
			owner.holder.tv.setVisibility(4);
			owner.holder.staus_iv.setVisibility(0);
			owner.adapter.mToast.show((new StringBuilder(String.valueOf(owner.adapter.activity.getString(R.string.send_fail)))).append(owner.adapter.activity.getString(R.string.connect_failuer_toast)).toString());
			owner.timer.cancel();
		}
	}
	
	final MessageAdapter$23 owner;
}
