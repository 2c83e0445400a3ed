/*
 * Runnable that shows the hm_start_speak_hint string through the activity's custom toast when run,
 * so the hint can be posted or delayed.
 */
package com.zenvetro.V100;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;

public class ServerDetailShowHintRunnable implements Runnable {
	final ServerDetailActivity activity;
	public ServerDetailShowHintRunnable(ServerDetailActivity serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void run() {
		ServerDetailActivity.customToastOf(activity).show(activity.getString(R.string.hm_start_speak_hint));
	}
}
