/*
 * Highlights the verify row of a SetPhoneActivity while its field has focus, using the hm_red_best
 * underline and the selected verify icon. When focus leaves, it restores the normal line color and
 * icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.login.SetPhoneActivity;

public class SetPhoneVerifyFocusListener implements View.OnFocusChangeListener {
	final SetPhoneActivity activity;
	
	private SetPhoneVerifyFocusListener(SetPhoneActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The SetPhoneCancelListener argument is never read, so null works. It only gives this public
	 * constructor a signature distinct from the private one.
	 */
	public SetPhoneVerifyFocusListener(final SetPhoneActivity activity, final SetPhoneCancelListener broken) {
		this(activity);
	}

	@Override
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			// focus
			SetPhoneActivity.getVerifyEditLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));
			SetPhoneActivity.getVerifyEditFront(activity).setImageResource(R.drawable.hm_verify_userpwd_select);
		} else {
			// lost focus
			SetPhoneActivity.getVerifyEditLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			SetPhoneActivity.getVerifyEditFront(activity).setImageResource(R.drawable.hm_verify_userpwd);
		}
	}
}
