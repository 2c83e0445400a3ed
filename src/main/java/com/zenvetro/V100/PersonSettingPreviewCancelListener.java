/*
 * Dialog button listener for PersonSettingPreviewActivity whose onClick does nothing, so pressing
 * the button has only the dialog's own effect.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.imsg.PersonSettingPreviewActivity;

public class PersonSettingPreviewCancelListener implements android.content.DialogInterface.OnClickListener {
	final PersonSettingPreviewActivity activity;

	private PersonSettingPreviewCancelListener(PersonSettingPreviewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The ConstructorMarkerA argument is not read and may be null.
	 */
	public PersonSettingPreviewCancelListener(final PersonSettingPreviewActivity activity, final ConstructorMarkerA broken) {
		this(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
