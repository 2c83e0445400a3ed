/*
 * Shows the delete button of a SetPasswordActivity's password field while that field holds
 * non-blank text, and hides it otherwise. The check runs again after each edit.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.login.SetPasswordActivity;

public class SetPasswordTextWatcher implements TextWatcher {
	final SetPasswordActivity activity;
	
	public SetPasswordTextWatcher(SetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		// This reads the field itself rather than the Editable argument. Trimming makes a password
		// made only of spaces count as empty, so "  " gives length 0 and the button goes GONE.
		String password = SetPasswordActivity.getPasswordEdit(activity).getText().toString().trim();
		boolean passwordHasText = password.length() > 0;

		// GONE also frees the button's layout space.
		if (passwordHasText) {
			SetPasswordActivity.getPasswordDelButton(activity).setVisibility(View.VISIBLE);
		} else {
			SetPasswordActivity.getPasswordDelButton(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {

	}
}
