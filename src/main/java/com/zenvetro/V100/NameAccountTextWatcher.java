/*
 * Shows or hides the clear button next to the name field and the two account fields on
 * MyKitActivity. One watcher is built per field, and afterTextChanged switches on that field's id.
 * It reads the field's text through the activity's getter and makes the matching clear button
 * visible for non-empty text or gone for empty text. An id outside the three cases does nothing.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyKitActivity;

public class NameAccountTextWatcher implements TextWatcher {

	final MyKitActivity activity;
	
	private EditText editText;

	public NameAccountTextWatcher(final MyKitActivity activity, EditText editText){
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		switch (editText.getId()) {
		case R.id.name_edit:
			// Only the name is trimmed, so spaces alone hide the name button but show an account
			// button.
			String name = String.valueOf(MyKitActivity.getNameEdit(activity).getText()).trim();
			if (name.length() > 0) {
				(MyKitActivity.getNameEditDel(activity)).setVisibility(View.VISIBLE);
			} else {
				(MyKitActivity.getNameEditDel(activity)).setVisibility(View.GONE);
			}
			break;
		case R.id.accout_edit:
			String account = String.valueOf(MyKitActivity.getAccountEdit(activity).getText());
			if (account.length() > 0) {
				(MyKitActivity.getAccountEditDel(activity)).setVisibility(View.VISIBLE);
			} else {
				(MyKitActivity.getAccountEditDel(activity)).setVisibility(View.GONE);
			}
			break;
		case R.id.accout_edit2:
			String accoutAgain = String.valueOf(MyKitActivity.getAccountEdit2(activity).getText());
			if (accoutAgain.length() > 0) {
				MyKitActivity.getAccountEditDel2(activity).setVisibility(View.VISIBLE);
			} else {
				MyKitActivity.getAccountEditDel2(activity).setVisibility(View.GONE);
			}
			break;
		}

	}

}
