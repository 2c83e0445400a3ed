/*
 * Shows the phone field's delete view on a BindMobileActivity while that field holds non-blank
 * text, and hides it otherwise. The check runs again after every edit to whichever field this
 * watcher is attached to.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.hm.activity.myself.BindMobileActivity;

public class BindMobileCodeWatcher implements TextWatcher {
	final BindMobileActivity activity;
	
	public BindMobileCodeWatcher(BindMobileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// This reads the phone field, not the passed Editable, so the result depends only on that
		// field. Trimming makes a value of only spaces count as empty, which gives GONE.
		String str = BindMobileActivity.getPhoneEdit(activity).getText().toString().trim();
		boolean b = str.length() > 0;

		// GONE removes the view from layout as well as hiding it, so neighbouring views can shift
		// when it toggles.
		if (b) {
			BindMobileActivity.getPhoneDelView(activity).setVisibility(View.VISIBLE);
		} else {
			BindMobileActivity.getPhoneDelView(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
