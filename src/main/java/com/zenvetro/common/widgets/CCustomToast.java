/*
 * Shows short messages in a Toast whose view is a custom layout with a single text field. One
 * Toast and one inflated view are made in the constructor and reused by every show call, so each
 * call overwrites the text and duration of the previous one.
 */
package com.zenvetro.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;

@SuppressLint("ShowToast")
public class CCustomToast {

	private Toast mToast;
	private TextView toastTitle;
	final Context mContext;

	private LayoutInflater inflate;
	private View v;

	public CCustomToast(Context paramContext) {
		mContext = paramContext;
		// The empty text here is never shown, because every show call replaces the Toast's view
		// with v.
		mToast = Toast.makeText(paramContext, "", Toast.LENGTH_SHORT);
		inflate = LayoutInflater.from(mContext);
		v = inflate.inflate(R.layout.hm_l_toast_view, null);
		toastTitle = (TextView) v.findViewById(R.id.c_toastTitle);
	}

	public void cancel() {
		mToast.cancel();
	}

	public void show(int paramInt1, int paramInt2) {
		// The second argument is the duration, as for the two-argument show below.
		show(mContext.getText(paramInt1), paramInt2);
	}

	public void show(CharSequence paramCharSequence) {
		mToast.setDuration(Toast.LENGTH_SHORT);
		toastTitle.setText(paramCharSequence);
		mToast.setView(v);
		// Empty text is skipped; a null argument turns into the text "null" and is still shown.
		if(StringUtils.isNotEmpty(paramCharSequence+""))
			mToast.show();
	}

	/**
	 * Shows even when the text is empty, unlike the one-argument form.
	 */
	public void show(CharSequence paramCharSequence, int paramInt) {
		mToast.setDuration(paramInt);
		toastTitle.setText(paramCharSequence);
		mToast.setView(v);
		mToast.show();
	}
}
