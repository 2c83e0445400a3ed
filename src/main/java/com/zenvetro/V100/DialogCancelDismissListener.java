/*
 * Closes a dialog on cancel by dismissing and then cancelling the dialog given to the constructor,
 * not the one handed to onCancel.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyTSActivity;

public class DialogCancelDismissListener implements DialogInterface.OnCancelListener {
    final Dialog dialog;
    final MyTSActivity activity;

    public DialogCancelDismissListener(MyTSActivity my, Dialog dia) {
        activity = my;
        dialog = dia;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
        this.dialog.cancel();
    }
}
