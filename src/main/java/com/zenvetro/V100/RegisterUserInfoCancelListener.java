/*
 * Dialog button handler that only cancels its dialog, for any button value; the activity it keeps
 * is not read.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import android.app.Activity;

public class RegisterUserInfoCancelListener implements DialogInterface.OnClickListener {
	
	final Activity activity;

	public RegisterUserInfoCancelListener(Activity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
