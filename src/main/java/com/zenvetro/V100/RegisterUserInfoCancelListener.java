package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

public class RegisterUserInfoCancelListener implements DialogInterface.OnClickListener {
	
	final RegisterUserInfoActivity activity;

	public RegisterUserInfoCancelListener(RegisterUserInfoActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
