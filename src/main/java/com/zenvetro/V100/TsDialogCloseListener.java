/*
 * Click listener for a close control that dismisses and then cancels the dialog given to the
 * constructor.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyTSActivity;

public class TsDialogCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final MyTSActivity activity;

    public TsDialogCloseListener(MyTSActivity my, Dialog dia) {
        activity = my;
        dialog = dia;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.cancel();
    }
}
