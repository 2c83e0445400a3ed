/*
 * Highlights the password row of a LoginActivity while its field has focus, using the hm_red_best
 * underline color and the selected icon. When focus leaves, it restores the normal edit-text line
 * color and the plain icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.login.LoginActivity;

public class LoginPasswordFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	
	private LoginPasswordFocusListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The marker argument is never read, so null works here. It only gives this public constructor
	 * a signature distinct from the private one.
	 */
	public LoginPasswordFocusListener(final LoginActivity activity, final ConstructorMarkerB broken) {
		this(activity);
	}

	@Override
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			// focus
			LoginActivity.getPasswordLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));
			LoginActivity.getPasswordFrontIcon(activity).setImageResource(R.drawable.hm_login_userpwd_select);
		} else {
			// lost focus
			LoginActivity.getPasswordLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			LoginActivity.getPasswordFrontIcon(activity).setImageResource(R.drawable.hm_login_userpwd);
		}
	}
}
