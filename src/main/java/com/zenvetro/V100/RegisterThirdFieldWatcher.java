/*
 * Shows the verification field's clear button while the field holds any visible text and hides it
 * otherwise; only afterTextChanged acts.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterThirdFieldWatcher implements TextWatcher {
	
	final RegisterActivity activity;
	
	public RegisterThirdFieldWatcher(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String verify = RegisterActivity.getVerifyEdit(activity).getText().toString().trim();
		// The value is trimmed, so only spaces count as empty; e.g. " 12" has length 2 and shows
		// the button.
		if (verify.length() > 0){
			RegisterActivity.getVerifyClearBtn(activity).setVisibility(View.VISIBLE);
		}
		else{
			RegisterActivity.getVerifyClearBtn(activity).setVisibility(View.GONE);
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
