/*
 * Focus handler for the registration verification field. Gaining focus colors its underline with
 * hm_red_best and shows the selected icon; losing focus restores the edit-text line color and the
 * plain icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterVerifyFocusListener implements View.OnFocusChangeListener {
	
	final RegisterActivity activity;
	
	private RegisterVerifyFocusListener(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	public RegisterVerifyFocusListener(RegisterActivity activity, RegisterCancelListener listener){
		this(activity);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Resources.getColor resolves the color resource to the value setBackgroundColor
			// takes.
			RegisterActivity.getVerifyLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));
			RegisterActivity.getVerifyFrontIcon(activity).setImageResource(R.drawable.hm_verify_userpwd_select);
		} else {
			RegisterActivity.getVerifyLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			RegisterActivity.getVerifyFrontIcon(activity).setImageResource(R.drawable.hm_verify_userpwd);
		}
	}

}
