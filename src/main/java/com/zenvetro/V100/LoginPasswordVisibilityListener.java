/*
 * Changes the input type of a LoginActivity's password field when a compound button is toggled,
 * then puts the caret back at the end of the text.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

import com.zenvetro.hm.activity.login.LoginActivity;

public class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final LoginActivity activity;
	
	public LoginPasswordVisibilityListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			// show password
			LoginActivity.getPasswordEdit(activity).setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			// hide password
			LoginActivity.getPasswordEdit(activity).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// The text is fetched after setInputType, so the selection is set on the field's current
		// Editable. Setting it to the text's length puts the caret after the last character, so
		// typing continues at the end.
		Editable etext = LoginActivity.getPasswordEdit(activity).getText();
		Selection.setSelection(etext, etext.length());
	}
}
