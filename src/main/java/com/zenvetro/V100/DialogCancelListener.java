/*
 * Closes the held dialog, by dismiss and then cancel, when a dialog reports a cancel.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import android.app.Activity;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

    final Activity activity;
    
    final Dialog dialog;

    public DialogCancelListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Acts on the field, not on the same-named parameter.
        this.dialog.dismiss();
        this.dialog.cancel();
    }
}
