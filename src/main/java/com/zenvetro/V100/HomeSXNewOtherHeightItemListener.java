/*
 * Handles a row click for HomeSXNewOtherActivity by closing the dialog and posting message 703
 * with the clicked item's code and label under the Height keys. This is the same kind as
 * HomeSXNewOtherHeightAllListener.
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

public class HomeSXNewOtherHeightItemListener implements AdapterView.OnItemClickListener {

	final HomeSXNewOtherActivity activity;
	final Dialog dialog;
	final Handler handler;
	
	public HomeSXNewOtherHeightItemListener(HomeSXNewOtherActivity activity,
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
		message.what = 703;
		Bundle bundle = new Bundle();
		// The row id, cast to int, indexes the adapter, so ids must equal positions: id 4 reads
		// item 4. The item must be a UserAgeBean or the cast throws.
		UserAgeBean bean = (UserAgeBean) parent.getAdapter().getItem((int) id);
		bundle.putString(ParamKey2.Height_Code.getKey(), bean.code);
		bundle.putString(ParamKey2.Height_Label.getKey(), bean.label);
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
