/*
 * Toggles a LoginActivity delete button based on the id of the EditText given at construction. The
 * phone edit controls the phone delete button and the password edit controls the password delete
 * button; any other id does nothing. Making one instance per field lets a single class serve both
 * fields.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zenvetro.R;
import com.zenvetro.hm.activity.login.LoginActivity;

public class LoginFieldTextWatcher implements TextWatcher {
	final LoginActivity activity;
	private EditText editText;
	
	public LoginFieldTextWatcher(LoginActivity activity, EditText edit) {
		this.activity = activity;
		editText = edit;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		switch (editText.getId()) {
		case R.id.login_phone_edit:
			// String.valueOf turns a null getText() result into "null" instead of throwing.
			// Trimming makes a phone value of only spaces hide the button.
			String content = String.valueOf(LoginActivity.getPhoneEdit(activity).getText()).trim();
			if(content.length() > 0){
				LoginActivity.getPhoneDelButton(activity).setVisibility(View.VISIBLE);
			}else{
				LoginActivity.getPhoneDelButton(activity).setVisibility(View.GONE);
			}
			break;

		case R.id.login_password_edit:
			// Unlike the phone branch, this text is not trimmed. A password of three spaces has
			// length 3 and keeps its delete button VISIBLE, while the same input in the phone
			// field hides that button.
			String passwordContent = String.valueOf(LoginActivity.getPasswordEdit(activity).getText());
			if(passwordContent.length()> 0){
				LoginActivity.getPasswordDelButton(activity).setVisibility(View.VISIBLE);
			}else{
				LoginActivity.getPasswordDelButton(activity).setVisibility(View.GONE);
			}
			break;
		
	    default:
	    	break;
        }
	}

	@Override
	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {

	}

}
