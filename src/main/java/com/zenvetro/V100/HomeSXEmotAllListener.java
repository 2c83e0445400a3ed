/*
 * Handles a click that closes the dialog and posts message 705 holding EmotionHeightFilter.ALL's
 * code and label under the Emot keys. This is the all-values counterpart of the row choice that
 * HomeSXEmotItemListener sends.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.home.HomeSX_Activity;

public class HomeSXEmotAllListener implements View.OnClickListener {

	final HomeSX_Activity activity;
	final Dialog dialog;
	final Handler handler;

	public HomeSXEmotAllListener(HomeSX_Activity activity, Dialog dialog,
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
		// The Message is built new here rather than obtained from the handler. handler.sendMessage
		// sets the handler as its target before queueing it.
		Message message = new Message();
		message.what = 705;
		Bundle bundle = new Bundle();
		bundle.putString(ParamKey2.Emot_Code.getKey(),
				EmotionHeightFilter.ALL.getCode());
		bundle.putString(ParamKey2.Emot_Label.getKey(),
				EmotionHeightFilter.ALL.getLabel());
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
