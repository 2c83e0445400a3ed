/*
 * Click listener that calls reloadSetting on the held PersonSettingActivity and ignores the
 * clicked view.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.imsg.PersonSettingActivity;

public class PersonSettingClickListener implements View.OnClickListener {
	final PersonSettingActivity activity;

	public PersonSettingClickListener(PersonSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PersonSettingActivity.reloadSetting(activity);
	}
}
