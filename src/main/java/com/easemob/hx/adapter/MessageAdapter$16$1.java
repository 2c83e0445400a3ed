/*
 * Runs on the UI thread each timer tick: shows the progress bar and the percent text, so progress
 * 42 reads "42%". SUCCESS hides both (GONE) and cancels the timer; FAIL also shows the status icon
 * and a send-fail toast before cancelling. Other statuses keep polling.
 */
package com.easemob.hx.adapter;

import com.easemob.chat.EMMessage;
import com.zenvetro.R;

class MessageAdapter$16$1
	implements Runnable
{
	MessageAdapter$16$1(MessageAdapter$16 messageadapter16)
	{
		owner = messageadapter16;
	}

	@Override
	public void run()
	{
		this.owner.holder.pb.setVisibility(0);
		this.owner.holder.tv.setVisibility(0);
		this.owner.holder.tv.setText((new StringBuilder(String.valueOf(this.owner.message.progress))).append("%").toString());
		if(this.owner.message.status == EMMessage.Status.SUCCESS)
		{
			this.owner.holder.pb.setVisibility(8);
			this.owner.holder.tv.setVisibility(8);
			this.owner.timer.cancel();
		} else
		if(this.owner.message.status == EMMessage.Status.FAIL)
		{
			this.owner.holder.pb.setVisibility(8);
			this.owner.holder.tv.setVisibility(8);
			this.owner.holder.staus_iv.setVisibility(0);
			this.owner.adapter.mToast.show((new StringBuilder(String.valueOf(this.owner.adapter.activity.getString(R.string.send_fail)))).append(this.owner.adapter.activity.getString(R.string.connect_failuer_toast)).toString());
			this.owner.timer.cancel();
		}
	}

	final MessageAdapter$16 owner;
}
