/*
 * Shows the verify delete icon of a SetPhoneActivity while the verify field holds non-blank text,
 * and hides it otherwise. The check runs again after each edit.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.login.SetPhoneActivity;

public class SetPhoneVerifyTextWatcher implements TextWatcher {
	final SetPhoneActivity activity;
	
	public SetPhoneVerifyTextWatcher(SetPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// This reads the verify field rather than the Editable argument. After trimming, input
		// such as "   " has length 0 and the icon goes GONE.
		String str = SetPhoneActivity.getVerifyEdit(activity).getText().toString().trim();
		boolean b = str.length() > 0;

		// GONE also frees the icon's layout space.
		if (b) {
			SetPhoneActivity.getVerifyDelIcon(activity).setVisibility(View.VISIBLE);
		} else {
			SetPhoneActivity.getVerifyDelIcon(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
