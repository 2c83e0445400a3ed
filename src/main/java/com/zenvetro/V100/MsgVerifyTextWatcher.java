/*
 * Shows or hides the clear icon of the verification code field as its text changes. Only
 * afterTextChanged acts, and it reads the field through the activity rather than from the Editable
 * it is given.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.register.MsgVerifyActivity;

public class MsgVerifyTextWatcher implements TextWatcher {
	
	final MsgVerifyActivity activity;
	
	public MsgVerifyTextWatcher(MsgVerifyActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
		// Trimming makes a code of only spaces, such as "  ", count as empty, so the icon stays
		// hidden until a visible character is typed.
		String code = MsgVerifyActivity.getCodeEdit(activity).getText().toString().trim();
		
		if (code.length() > 0){
			MsgVerifyActivity.getClearIcon(activity).setVisibility(View.VISIBLE);
		}
		else{
			MsgVerifyActivity.getClearIcon(activity).setVisibility(View.GONE);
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
