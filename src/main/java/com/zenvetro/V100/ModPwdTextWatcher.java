/*
 * Shows or hides the clear button beside each of the three password fields on MyModPwdActivity.
 * One instance is built per field, and afterTextChanged switches on that field's id. It reads the
 * text back through the activity's getter and makes the matching clear button visible when the
 * text is non-empty, or gone when it is empty.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyModPwdActivity;

public class ModPwdTextWatcher implements TextWatcher {

	final MyModPwdActivity activity;
	
	private EditText editText;

	public ModPwdTextWatcher(final MyModPwdActivity activity, EditText editText){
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
		case R.id.old_edit:
			// Only the old-password text is trimmed, so three spaces hide its button here, while
			// the same spaces typed in either new-password field show theirs.
			String name = String.valueOf(MyModPwdActivity.getOldPwdEdit(activity).getText()).trim();
			if (name.length() > 0) {
				MyModPwdActivity.getOldPwdEditDel(activity).setVisibility(View.VISIBLE);
			} else {
				MyModPwdActivity.getOldPwdEditDel(activity).setVisibility(View.GONE);
			}
			break;
		case R.id.new_edit:
			String account = String.valueOf(MyModPwdActivity.getNewPwdEdit(activity).getText());
			if (account.length() > 0) {
				MyModPwdActivity.getNewPwdEditDel(activity).setVisibility(View.VISIBLE);
			} else {
				MyModPwdActivity.getNewPwdEditDel(activity).setVisibility(View.GONE);
			}
			break;
		case R.id.new_again_edit:
			String accoutAgain = String.valueOf(MyModPwdActivity.getNewAgainPwdEdit(activity).getText());
			if (accoutAgain.length() > 0) {
				MyModPwdActivity.getNewAgainPwdEditDel(activity).setVisibility(View.VISIBLE);
			} else {
				MyModPwdActivity.getNewAgainPwdEditDel(activity).setVisibility(View.GONE);
			}
			break;
		}

	}
}
