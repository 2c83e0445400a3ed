/*
 * Closes the gender dialog on click and sends message 701 to the handler, carrying the
 * GenderFilter.Girl code and label.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

public class SexClickListener implements View.OnClickListener{

	final RegisterUserInfoActivity activity;
	final Dialog dialog;
	final Handler handler;
	
	public SexClickListener(RegisterUserInfoActivity activity,Dialog dialog,Handler handler) {
		this.activity = activity;
		this.dialog = dialog;
		this.handler = handler;
	}

	/**
	 * The value is fixed: every click sends Girl, whichever view the listener is set on.
	 */
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
		Message msg = new Message();
		// 701 is the what value for this gender selection, and the receiving handler must test for
		// it.
		msg.what = 701;
		Bundle b = new Bundle();
		// Code and label travel in the bundle under the ParamKey2 keys that the handler reads
		// back.
		b.putString(ParamKey2.Sex_Code.getKey(), GenderFilter.Girl.getCode());
		b.putString(ParamKey2.Sex_Label.getKey(), GenderFilter.Girl.getLabel());
		msg.setData(b);
		this.handler.sendMessage(msg);
	}
}
