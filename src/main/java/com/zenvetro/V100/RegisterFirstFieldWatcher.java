/*
 * Shows the phone field's clear button while the field holds any visible text and hides it
 * otherwise; only afterTextChanged acts.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterFirstFieldWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	public RegisterFirstFieldWatcher(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String phone = RegisterActivity.getPhoneEdit(activity).getText().toString().trim();
		// The value is trimmed first, so "  " counts as empty and hides the button, while " 1"
		// shows it.
		if (phone.length() > 0){
			RegisterActivity.getPhoneClearBtn(activity).setVisibility(View.VISIBLE);
		}
		else{
			RegisterActivity.getPhoneClearBtn(activity).setVisibility(View.GONE);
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
