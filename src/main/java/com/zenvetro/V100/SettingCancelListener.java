/*
 * Cancel button for a settings dialog with an empty onClick body, so only the dialog's own button
 * handling runs.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MySettingActivity;

public class SettingCancelListener implements DialogInterface.OnClickListener {
    final MySettingActivity activity;

    private SettingCancelListener(MySettingActivity my) {
        activity = my;
    }

    /**
     * Delegates to the private constructor, which keeps only the activity.
     */
    public SettingCancelListener(MySettingActivity my, SettingDialogToken tk) {
        this(my);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
