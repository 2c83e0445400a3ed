/*
 * Highlights the phone row of a LoginActivity while its field has focus, using the hm_red_best
 * underline color and the selected phone icon. When focus leaves, it restores the normal line
 * color and icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.login.LoginActivity;

public class LoginPhoneFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	
	private LoginPhoneFocusListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The marker argument is never read and may be null. It only separates this public
	 * constructor's signature from the private one.
	 */
	public LoginPhoneFocusListener(final LoginActivity activity, final ConstructorMarkerB broken) {
		this(activity);
	}

	@Override
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			LoginActivity.getPhoneLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));
			LoginActivity.getPhoneFrontIcon(activity).setImageResource(R.drawable.hm_regist_phone_select);
		} else {
			LoginActivity.getPhoneLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			LoginActivity.getPhoneFrontIcon(activity).setImageResource(R.drawable.hm_regist_phone);
		}
	}
}
