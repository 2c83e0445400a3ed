/*
 * Cancel callback for the quick booking pop-up that dismisses and then cancels the stored dialog;
 * the dialogInterface argument is not consulted, so the stored dialog is always the one closed.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

/**快速预约弹出层的关闭事件
 * 
 *
 */
public class QuickYYDialogCancelListener implements DialogInterface.OnCancelListener {

	final QuickYYActivity activity;
	final Dialog dialog;
	
	public QuickYYDialogCancelListener(QuickYYActivity activity, Dialog dialog){
		super();
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
		dialog.cancel();
	}

}
