/*
 * Checkbox listener on MyModPwdActivity that changes the input type of the old, new and repeated
 * password fields together. Checked sets only the TYPE_TEXT_VARIATION_PASSWORD flag, while
 * unchecked combines it with TYPE_CLASS_TEXT. In both cases each field's cursor is then moved to
 * the end of its text.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

import com.zenvetro.hm.activity.myself.MyModPwdActivity;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	
		final MyModPwdActivity activity;
		
		public PasswordVisibilityListener (final MyModPwdActivity activity){
			this.activity = activity;
		}

        @Override
        public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
        {
            if (isChecked)
            {
            	MyModPwdActivity.getOldPwdEdit(activity).setInputType (InputType.TYPE_TEXT_VARIATION_PASSWORD);
            	MyModPwdActivity.getNewPwdEdit(activity).setInputType (InputType.TYPE_TEXT_VARIATION_PASSWORD);
                MyModPwdActivity.getNewAgainPwdEdit(activity).setInputType (InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            else
            {
            	MyModPwdActivity.getOldPwdEdit(activity).setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            	MyModPwdActivity.getNewPwdEdit(activity).setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                MyModPwdActivity.getNewAgainPwdEdit(activity).setInputType (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so each field's selection is put back
            // at its text length; for example, a six-character password gets its cursor after
            // position 6.
            Editable text = MyModPwdActivity.getOldPwdEdit(activity).getText();
            Selection.setSelection (text, text.length());
            text = MyModPwdActivity.getNewPwdEdit(activity).getText();
            Selection.setSelection (text, text.length());
            text = MyModPwdActivity.getNewAgainPwdEdit(activity).getText();
            Selection.setSelection (text, text.length());
        }
        
}
