/*
 * Dialog button listener that finishes the held SetPasswordActivity, closing that screen whatever
 * button index is passed.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.login.SetPasswordActivity;

public class SetPasswordFinishListener implements android.content.DialogInterface.OnClickListener {
	final SetPasswordActivity activity;
	
	public SetPasswordFinishListener(SetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.finish();
	}
}
