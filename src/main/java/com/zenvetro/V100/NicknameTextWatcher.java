package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.register.CompleteUserInfoActivity;

/**
 * Shows the nickname clear button only while the nickname field holds more than blank text.
 */
public class NicknameTextWatcher implements TextWatcher {
	final CompleteUserInfoActivity activity;

	public NicknameTextWatcher(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (String.valueOf(CompleteUserInfoActivity.getNicknameEdit(activity).getText()).trim().length() > 0) {
			CompleteUserInfoActivity.getNicknameDeleteButton(activity).setVisibility(View.VISIBLE);
		} else {
			CompleteUserInfoActivity.getNicknameDeleteButton(activity).setVisibility(View.GONE);
		}
	}
}
