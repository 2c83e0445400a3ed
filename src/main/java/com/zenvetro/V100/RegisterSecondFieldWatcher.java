/*
 * Shows the password field's clear button while the field holds any visible text and hides it
 * otherwise; only afterTextChanged acts.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterSecondFieldWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	public RegisterSecondFieldWatcher(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String pwd = RegisterActivity.getPwdEdit(activity).getText().toString().trim();
		// Trimmed before the check, so a password of only spaces hides the button.
		if (pwd.length() > 0){
			RegisterActivity.getPwdClearBtn(activity).setVisibility(View.VISIBLE);
		}
		else{
			RegisterActivity.getPwdClearBtn(activity).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start,int count, int after) {
		//NOP
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start,int before, int count) {
		//NOP
	}
}
