package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.register.CompleteUserInfoActivity;

/**
 * Colours the nickname underline to show whether the nickname field has focus.
 */
public class NicknameFocusListener implements View.OnFocusChangeListener {
	final CompleteUserInfoActivity activity;

	/**
	 * The second argument is not used.
	 */
	public NicknameFocusListener(CompleteUserInfoActivity activity, Object marker) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			CompleteUserInfoActivity.getNicknameLine(activity).setBackgroundColor(
					activity.getResources().getColor(R.color.hm_red_best));
		} else {
			CompleteUserInfoActivity.getNicknameLine(activity).setBackgroundColor(
					activity.getResources().getColor(R.color.hm_line_color_edittext));
		}
	}
}
