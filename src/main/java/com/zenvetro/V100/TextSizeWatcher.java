package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the input's text size as setEditTextTextSize set it: 16 while empty, 20 with text. The
 * owner is the activity or fragment whose setEditTextTextSize added it.
 */
public class TextSizeWatcher implements TextWatcher {
	final Object owner;
	final EditText editText;

	public TextSizeWatcher(Object owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			editText.setTextSize(16);
		} else {
			editText.setTextSize(20);
		}
	}
}
