package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyKitActivity;
import com.zenvetro.hm.activity.myself.MyServerPublishActivity;

/**
 * Limits the fee field to two decimals, a leading zero before a bare point, and no leading zeros.
 * On the withdraw screen (MyKitActivity) it also shows the fee's clear button while there is text;
 * the publish screen has no such button.
 */
public class FeeTextWatcher implements TextWatcher {

	final MyKitActivity activity;
	
	private EditText editText;

	public FeeTextWatcher(final MyKitActivity activity, EditText editText){
		this.activity = activity;
		this.editText = editText;
	}

	public FeeTextWatcher(MyServerPublishActivity activity, EditText editText){
		this.activity = null;
		this.editText = editText;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Example: "12.345" has three digits after the point, so it is cut to "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the caret after the point.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// "05" is cut back to "0"; "0.5" is kept because its second character is the point.
			if (!s.toString().substring(1, 2).equals(".")) {
				editText.setText(s.subSequence(0, 1));
				editText.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (activity == null) {
			return;
		}
		switch (editText.getId()) {
		case R.id.fee_edit:
			String fee = String.valueOf(MyKitActivity.getFeeEdit(activity).getText()).trim();
			if (fee.length() > 0) {
				MyKitActivity.getFeeEditDel(activity).setVisibility(View.VISIBLE);
			} else {
				MyKitActivity.getFeeEditDel(activity).setVisibility(View.GONE);
			}
			break;
		}

	}
}
