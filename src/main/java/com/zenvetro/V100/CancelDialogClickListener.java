/*
 * Click handler for a dialog's cancel control: it dismisses and then cancels the dialog it was
 * built with, whatever view was clicked.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyInfoActivity;

public class CancelDialogClickListener implements View.OnClickListener {

    final MyInfoActivity activity;
    final Dialog dialog;
    
    public CancelDialogClickListener (final MyInfoActivity activity, final Dialog dialog){
    	this.activity = activity;
    	this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}

}
