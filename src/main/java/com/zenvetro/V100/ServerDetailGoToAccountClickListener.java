/*
 * Click handler that closes its dialog, starts MyAccoutActivity from the given context, then
 * finishes ServerDetailActivity.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailGoToAccountClickListener implements View.OnClickListener {
	final ServerDetailActivity activity;
	final Activity context;
	final Dialog dialog;

	public ServerDetailGoToAccountClickListener(
			ServerDetailActivity serverDetailActivity, Dialog dialog,
			Activity context) {
		activity = serverDetailActivity;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		// The account screen is requested before finish(), so the detail screen only closes after
		// navigation starts.
		activity.CStartActivity(context, MyAccoutActivity.class);
		activity.finish();
	}
}
