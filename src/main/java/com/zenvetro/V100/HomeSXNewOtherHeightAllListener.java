/*
 * Handles a click for HomeSXNewOtherActivity by closing the dialog and posting message 703. The
 * message carries HeightRange.ALL's code and label under the Height keys.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;

public class HomeSXNewOtherHeightAllListener implements View.OnClickListener {

	final HomeSXNewOtherActivity activity;
	final Dialog dialog;
	final Handler handler;

	public HomeSXNewOtherHeightAllListener(HomeSXNewOtherActivity activity,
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
		// Height is 703 on this screen, while HomeSXHeightAllListener sends 704 to
		// HomeSX_Activity. The pairing of this number with the Height keys holds only within this
		// activity.
		message.what = 703;
		Bundle bundle = new Bundle();
		bundle.putString(ParamKey2.Height_Code.getKey(),
				HeightRange.ALL.getCode());
		bundle.putString(ParamKey2.Height_Label.getKey(),
				HeightRange.ALL.getLabel());
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
