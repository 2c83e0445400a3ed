/*
 * Changes the password field's input type when the visibility check box changes, then puts the
 * cursor after the last character so typing continues at the end.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final RegisterActivity activity;
	
	public RegisterPasswordVisibilityListener(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isCheck) {
		//显示密码或者隐藏密码
		if (isCheck) {
			RegisterActivity.getPwdEdit(activity).setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			RegisterActivity.getPwdEdit(activity).setInputType(InputType.TYPE_CLASS_TEXT
			                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		//将光标移至末尾
        Editable edt = RegisterActivity.getPwdEdit(activity).getText();
        // Setting the selection to the text length places the cursor after the last character,
        // e.g. index 6 for a six-character password.
        Selection.setSelection(edt,edt.length());
	}

}
