/*
 * Dialog button handler on the registration info page that opens StartActivity from the activity's
 * context and then finishes the page, for any button value.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

public class RegisterUserInfoStartListener implements DialogInterface.OnClickListener {
	
	final RegisterUserInfoActivity activity;
	
	public RegisterUserInfoStartListener(RegisterUserInfoActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.CStartActivity(RegisterUserInfoActivity.getContext(activity), StartActivity.class);
		activity.finish();
	}

}
