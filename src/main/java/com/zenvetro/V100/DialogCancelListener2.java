/*
 * On cancel, calls dismiss and then cancel on the Dialog given at construction, which need not be
 * the same object as the DialogInterface passed to onCancel.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;

public class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    final HomeSXNewOtherActivity activity;
    final Dialog dialog;


    public DialogCancelListener2(HomeSXNewOtherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        dialog.cancel();
    }
}
