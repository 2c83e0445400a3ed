/*
 * Click handler on a quick booking dialog that closes the dialog, opens the account page from the
 * given context and then finishes the booking screen, so that screen is removed from the back
 * stack.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

public class QuickYYAccountClickListener implements View.OnClickListener {

	final QuickYYActivity activity;
	final Dialog dialog;
	final Activity context;
	
	public QuickYYAccountClickListener(QuickYYActivity activity, Dialog dialog, Activity context){
		super();
		this.activity=activity;
		this.dialog=dialog;
		this.context=context;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		activity.CStartActivity(context, MyAccoutActivity.class);
		activity.finish();
	}
	
}
