/*
 * Click listener for the user-info registration screen that closes the dialog given to its
 * constructor, calling dismiss and then cancel on each click.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;

public class DialogDismissClickListener implements View.OnClickListener {

    final RegisterUserInfoActivity activity;
    
    final Dialog dialog;

    public DialogDismissClickListener(RegisterUserInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.cancel();
    }
}
