/*
 * Dialog click listener that finishes the given activity whichever button was pressed; it does not
 * dismiss the dialog itself.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

public class FinishActivityListener
implements android.content.DialogInterface.OnClickListener
{
	
	public FinishActivityListener(H5AuthActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
	
	final H5AuthActivity activity;
}
