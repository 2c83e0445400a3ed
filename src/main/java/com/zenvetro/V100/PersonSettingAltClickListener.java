/*
 * Click listener that asks the held PersonSettingActivity to reload its setting, whichever view
 * was clicked.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.imsg.PersonSettingActivity;

public class PersonSettingAltClickListener implements View.OnClickListener {
	final PersonSettingActivity activity;

	public PersonSettingAltClickListener(PersonSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PersonSettingActivity.reloadSetting(activity);
	}
}
