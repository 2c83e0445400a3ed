/*
 * Handles a click that closes the dialog and posts message 704 carrying HeightRange.ALL's code and
 * label under the Height keys.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.home.HomeSX_Activity;

public class HomeSXHeightAllListener implements View.OnClickListener {

	final HomeSX_Activity activity;
	final Dialog dialog;
	final Handler handler;

	public HomeSXHeightAllListener(HomeSX_Activity activity, Dialog dialog,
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
		Message message = new Message();
		// HomeSXHeightItemListener also sends 704 with the same Height keys, so the receiver gets
		// the all choice and a picked row as one kind of message.
		message.what = 704;
		Bundle bundle = new Bundle();
		bundle.putString(ParamKey2.Height_Code.getKey(),
				HeightRange.ALL.getCode());
		bundle.putString(ParamKey2.Height_Label.getKey(),
				HeightRange.ALL.getLabel());
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
