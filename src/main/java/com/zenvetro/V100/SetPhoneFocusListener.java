/*
 * Highlights the phone row of a SetPhoneActivity while its field has focus, using the hm_red_best
 * underline and the selected phone icon. When focus leaves, it restores the normal line color and
 * icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.login.SetPhoneActivity;

public class SetPhoneFocusListener implements View.OnFocusChangeListener {
	final SetPhoneActivity activity;
	
	private SetPhoneFocusListener(SetPhoneActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The SetPhoneCancelListener argument is never read, so null is accepted. It only separates
	 * this constructor's signature from the private one.
	 */
	public SetPhoneFocusListener(final SetPhoneActivity activity, final SetPhoneCancelListener broken) {
		this(activity);
	}

	@Override
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			// focus
			SetPhoneActivity.getPhoneEditLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));
			SetPhoneActivity.getPhoneEditFront(activity).setImageResource(R.drawable.hm_regist_phone_select);
		} else {
			// lost focus
			SetPhoneActivity.getPhoneEditLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			SetPhoneActivity.getPhoneEditFront(activity).setImageResource(R.drawable.hm_regist_phone);
		}
	}
}
