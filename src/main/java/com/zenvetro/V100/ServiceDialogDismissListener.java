/*
 * Click listener for the service screen that closes the dialog given to its constructor,
 * dismissing and then cancelling it on each click.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceDialogDismissListener implements View.OnClickListener{
	
	final HmServiceActivity activity;
	final Dialog dialog;
	
	public ServiceDialogDismissListener(HmServiceActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}

}
