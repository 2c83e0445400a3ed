/*
 * Dialog button listener that finishes the held SetPhoneActivity, whichever button index it
 * receives.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.login.SetPhoneActivity;

public class SetPhoneFinishListener implements android.content.DialogInterface.OnClickListener {
	final SetPhoneActivity activity;
	
	public SetPhoneFinishListener(SetPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.finish();
	}
}
