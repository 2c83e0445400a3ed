/*
 * Shows the password field's delete view on a BindMobileActivity while that field holds non-blank
 * text, and hides it otherwise. The check runs again after each edit to the field this watcher is
 * attached to.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.myself.BindMobileActivity;

public class BindMobilePhoneWatcher implements TextWatcher {
	final BindMobileActivity activity;
	
	public BindMobilePhoneWatcher(BindMobileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// This reads the password field, not the Editable argument, so only that field decides
		// visibility. Trimming means a password made only of spaces counts as empty and hides the
		// view.
		String str = BindMobileActivity.getPasswordEdit(activity).getText().toString().trim();
		boolean b = str.length() > 0;

		// GONE also frees the view's layout space.
		if (b) {
			BindMobileActivity.getPasswordDelView(activity).setVisibility(View.VISIBLE);
		} else {
			BindMobileActivity.getPasswordDelView(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
