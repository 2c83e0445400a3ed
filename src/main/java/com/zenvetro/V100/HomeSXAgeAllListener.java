/*
 * Handles a click that closes the dialog and posts message 703 to the given handler. The message
 * carries the code and label of AgeRange.ALL under the Age keys, which is the all-values
 * counterpart of the row choice that HomeSXAgeItemListener sends.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.home.HomeSX_Activity;

public class HomeSXAgeAllListener implements View.OnClickListener {

	final HomeSX_Activity activity;
	final Dialog dialog;
	final Handler handler;
	
	public HomeSXAgeAllListener(HomeSX_Activity activity, Dialog dialog,
			Handler handler) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		dialog.cancel();
		// HomeSXAgeItemListener uses the same what value 703 and the same two Age keys, so the
		// receiver gets one kind of message whichever way the user chose.
		Message message = new Message();
		message.what = 703;
		Bundle bundle = new Bundle();
		bundle.putString(ParamKey2.Age_Code.getKey(), AgeRange.ALL.getCode());
		bundle.putString(ParamKey2.Age_Label.getKey(), AgeRange.ALL.getLabel());
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
