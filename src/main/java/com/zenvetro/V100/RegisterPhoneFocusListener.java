/*
 * Focus handler for the registration phone field. Gaining focus colors its underline with
 * hm_red_best and shows the selected phone icon; losing focus restores the edit-text line color
 * and the plain icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
	
	final RegisterActivity activity;
	
	private RegisterPhoneFocusListener(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	public RegisterPhoneFocusListener(RegisterActivity activity, RegisterCancelListener listener){
		this(activity);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Resources.getColor resolves the color resource to the value setBackgroundColor
			// expects.
			RegisterActivity.getPhoneLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));
			RegisterActivity.getPhoneFrontIcon(activity).setImageResource(R.drawable.hm_regist_phone_select);
		} 
		else {
			RegisterActivity.getPhoneLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			RegisterActivity.getPhoneFrontIcon(activity).setImageResource(R.drawable.hm_regist_phone);
		}
	}
}
