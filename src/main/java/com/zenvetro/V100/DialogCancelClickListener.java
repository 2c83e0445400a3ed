/*
 * Click listener that closes the dialog given to its constructor, calling dismiss and then cancel,
 * whichever view it is attached to.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import android.app.Activity;

public class DialogCancelClickListener implements View.OnClickListener {

    final Activity activity;
    
    final Dialog dialog;

    public DialogCancelClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.cancel();
    }
}
