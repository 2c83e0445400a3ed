/*
 * Runnable that shows the hm_start_speak_hint string through the activity's mToast when run, so
 * the hint can be posted or delayed.
 */
package com.zenvetro.V100;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class NewDetailShowHintRunnable implements Runnable {
	final ServerDetailActivityNew activity;
	public NewDetailShowHintRunnable(ServerDetailActivityNew serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void run() {
		activity.mToast.show(activity.getString(R.string.hm_start_speak_hint));
	}
}
