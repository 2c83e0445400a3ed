/*
 * Dialog button listener that cancels the dialog it was clicked on. cancel() also runs any cancel
 * listener set on that dialog.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.login.SetPhoneActivity;

public class SetPhoneCancelListener implements android.content.DialogInterface.OnClickListener {
	final SetPhoneActivity activity;
	
	public SetPhoneCancelListener(SetPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
