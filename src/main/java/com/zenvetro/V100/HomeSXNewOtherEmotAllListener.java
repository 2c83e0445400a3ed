/*
 * Handles a click for HomeSXNewOtherActivity by closing the dialog and posting message 704. The
 * message holds EmotionHeightFilter.ALL's code and label under the Emot keys.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;

public class HomeSXNewOtherEmotAllListener implements View.OnClickListener {

	final HomeSXNewOtherActivity activity;
	final Dialog dialog;
	final Handler handler;

	public HomeSXNewOtherEmotAllListener(HomeSXNewOtherActivity activity,
			Dialog dialog, Handler handler) {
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
		// Numbering differs from HomeSX_Activity here: emotion uses 704 on this screen, while
		// HomeSXEmotAllListener sends 705. The value must match the case this activity's handler
		// reads.
		message.what = 704;
		Bundle bundle = new Bundle();
		bundle.putString(ParamKey2.Emot_Code.getKey(),
				EmotionHeightFilter.ALL.getCode());
		bundle.putString(ParamKey2.Emot_Label.getKey(),
				EmotionHeightFilter.ALL.getLabel());
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
