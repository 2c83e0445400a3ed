/*
 * Highlights the password row of a SetPasswordActivity while its field has focus, using the
 * hm_red_best underline and the selected icon. When focus leaves, it restores the normal line
 * color and plain icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.login.SetPasswordActivity;

public class SetPasswordFocusListener implements View.OnFocusChangeListener {
	final SetPasswordActivity activity;
	
	private SetPasswordFocusListener(SetPasswordActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The SetPasswordCancelListener argument is never read, so null works. It serves only to give
	 * this public constructor a signature distinct from the private one.
	 */
	public SetPasswordFocusListener(final SetPasswordActivity activity, final SetPasswordCancelListener broken) {
		this(activity);
	}

	@Override
	public void onFocusChange(View view, boolean flag) {
		if (flag) {
			// focus
			SetPasswordActivity.getPasswordLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));
			SetPasswordActivity.getPasswordFrontIcon(activity).setImageResource(R.drawable.hm_login_userpwd_select);
		} else {
			// lost focus
			SetPasswordActivity.getPasswordLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			SetPasswordActivity.getPasswordFrontIcon(activity).setImageResource(R.drawable.hm_login_userpwd);
		}
	}
}
