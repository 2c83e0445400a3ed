/*
 * Handles a click by checking connectivity with AppUtil.isNetworkAvailable. If a network is
 * present it calls PersonSettingActivity.reloadSetting, and otherwise it passes an activity to
 * CStartActivity_Network_Setting.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.imsg.PersonSettingActivity;

public class PersonSettingNetworkClickListener implements View.OnClickListener {

	final PersonSettingActivity activity;
	
	public PersonSettingNetworkClickListener(PersonSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean ok = AppUtil.isNetworkAvailable(PersonSettingActivity.getActivityOf2(activity));
		if (ok) {
			PersonSettingActivity.reloadSetting(activity);
		} else {
			activity.CStartActivity_Network_Setting(PersonSettingActivity.getActivityOf3(activity));
		}
	}

}
