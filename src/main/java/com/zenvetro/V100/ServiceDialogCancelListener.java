/*
 * Cancel listener for the service screen that dismisses and cancels the dialog held in its field,
 * not the same-named parameter it receives.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceDialogCancelListener implements DialogInterface.OnCancelListener {

    final HmServiceActivity activity;
    final Dialog dialog;

    public ServiceDialogCancelListener(HmServiceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
        this.dialog.cancel();
    }
}
