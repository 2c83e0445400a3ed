/*
 * Dialog button listener for PersonSettingPreviewActivity with an empty onClick, so any result of
 * the press comes from the dialog itself.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.imsg.PersonSettingPreviewActivity;

public class PersonSettingPreviewDismissListener implements android.content.DialogInterface.OnClickListener {
	final PersonSettingPreviewActivity activity;

	private PersonSettingPreviewDismissListener(PersonSettingPreviewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The ConstructorMarkerA argument is never read, so null is accepted.
	 */
	public PersonSettingPreviewDismissListener(final PersonSettingPreviewActivity activity, final ConstructorMarkerA broken) {
		this(activity);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
