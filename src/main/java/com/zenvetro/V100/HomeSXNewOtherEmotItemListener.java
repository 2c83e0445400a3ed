/*
 * Handles a row click for HomeSXNewOtherActivity by closing the dialog and posting message 704
 * with the clicked item's code and label under the Emot keys. This matches
 * HomeSXNewOtherEmotAllListener's what value, but not the 705 that HomeSX_Activity's emotion
 * listeners send.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;
import com.zenvetro.hm.model.bean.UserAgeBean;

public class HomeSXNewOtherEmotItemListener implements AdapterView.OnItemClickListener {

	final HomeSXNewOtherActivity activity;
	final Dialog dialog;
	final Handler handler;

	public HomeSXNewOtherEmotItemListener(HomeSXNewOtherActivity activity,
			Dialog dialog, Handler handler) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		dialog.cancel();
		Message message = new Message();
		message.what = 704;
		Bundle bundle = new Bundle();
		// The row id is narrowed to int and used as the adapter index, so ids must equal
		// positions. Every item must be a UserAgeBean for the cast to succeed.
		UserAgeBean bean = (UserAgeBean) parent.getAdapter().getItem((int) id);
		bundle.putString(ParamKey2.Emot_Code.getKey(), bean.code);
		bundle.putString(ParamKey2.Emot_Label.getKey(), bean.label);
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
