/*
 * Closes the age picker when a row is tapped and sends that row's UserAgeBean code and label to
 * the Handler as message 702.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import android.app.Activity;
import com.zenvetro.hm.model.bean.UserAgeBean;

public class AgeItemClickListener implements AdapterView.OnItemClickListener{

	final Activity activity;
	final Dialog dialog;
	final Handler handler;
	
	public AgeItemClickListener(Activity activity,Dialog dialog,Handler handler) {
		this.activity = activity;
		this.dialog = dialog;
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.dialog.dismiss();
		this.dialog.cancel();
		//设置选择到的年龄
		Message msg = new Message();
		msg.what = 702;
		Bundle b = new Bundle();
		// Looks the row up by its id, not its position, so the adapter's ids must match positions
		// and its items must be UserAgeBean.
		UserAgeBean age = (UserAgeBean)parent.getAdapter().getItem((int)id);
		b.putString(ParamKey2.Age_Code.getKey(), age.code);
		b.putString(ParamKey2.Age_Label.getKey(), age.label);
		msg.setData(b);
		handler.sendMessage(msg);
	}

}
