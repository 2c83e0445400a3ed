/*
 * Updates the picture view from messages: each message's what value is taken as an index into the
 * activity's drawable array, and that drawable is set on the view. For example, what 5 shows
 * drawables[5], so senders must keep what within the array's bounds.
 */
package com.zenvetro.V100;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zenvetro.hm.activity.imsg.PersonSettingActivity;

public class PersonSettingImageHandler extends Handler {

	final PersonSettingActivity activity;
	
	public PersonSettingImageHandler(PersonSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ImageView v = PersonSettingActivity.getPicView(activity);
		v.setImageDrawable(PersonSettingActivity.getDrawables(activity)[msg.what]);
	}

}
