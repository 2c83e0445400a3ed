/*
 * Handles a row click in the list by closing the dialog and reading the clicked UserAgeBean. It
 * then posts message 703 with that bean's code and label under the Age keys, the same message kind
 * and keys that HomeSXAgeAllListener sends for the all choice.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.home.HomeSX_Activity;
import com.zenvetro.hm.model.bean.UserAgeBean;

public class HomeSXAgeItemListener implements AdapterView.OnItemClickListener {

	final HomeSX_Activity activity;
	final Dialog dialog;
	final Handler handler;
	
	public HomeSXAgeItemListener(HomeSX_Activity activity, Dialog dialog,
			Handler handler) {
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
		// The row id, narrowed to int, serves as the adapter index, so adapter ids must equal
		// positions: id 3 reads item 3. The cast throws ClassCastException for any item that is
		// not a UserAgeBean.
		UserAgeBean bean = (UserAgeBean) parent.getAdapter().getItem((int) id);
		bundle.putString(ParamKey2.Age_Code.getKey(), bean.code);
		bundle.putString(ParamKey2.Age_Label.getKey(), bean.label);
		message.setData(bundle);
		handler.sendMessage(message);
	}

}
