package com.zenvetro.V100;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 创建频道页的频道简介输入框：失去焦点时收起键盘
 */
public class ContentFocusListener implements View.OnFocusChangeListener {
	final Activity activity;

	/**
	 * The second argument is not used.
	 */
	public ContentFocusListener(Activity activity, Object marker) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
