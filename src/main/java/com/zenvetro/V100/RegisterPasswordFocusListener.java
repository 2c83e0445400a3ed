/*
 * Focus handler for the registration password field. Gaining focus colors the field's underline
 * with hm_red_best and switches the toggle icon to its selected image; losing focus restores the
 * edit-text line color and the plain icon.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
	
	final RegisterActivity activity;
	
	private RegisterPasswordFocusListener(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	public RegisterPasswordFocusListener(RegisterActivity activity, RegisterCancelListener listener){
		this(activity);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Resources.getColor turns the color resource id into the packed color value that
			// setBackgroundColor takes.
			RegisterActivity.getPwdLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_red_best));		
			RegisterActivity.getPwdToggleIcon(activity).setImageResource(R.drawable.hm_login_userpwd_select);		
		} 
		else {
			RegisterActivity.getPwdLine(activity).setBackgroundColor(activity.getResources().getColor(R.color.hm_line_color_edittext));
			RegisterActivity.getPwdToggleIcon(activity).setImageResource(R.drawable.hm_login_userpwd);		
		}
	}
}
