/*
 * Shows the hm_start_speak_hint string through the activity's toast. Posting this runnable to a
 * handler shows the hint on that handler's thread.
 */
package com.zenvetro.V100;

import com.zenvetro.R;
import com.zenvetro.hm.activity.imsg.PersonSettingActivity;

public class PersonSettingSpeakHintRunnable implements Runnable {

	final PersonSettingActivity activity;
	
	public PersonSettingSpeakHintRunnable(PersonSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		PersonSettingActivity.getToastOf2(activity)
				.show(activity.getString(R.string.hm_start_speak_hint));
	}

}
