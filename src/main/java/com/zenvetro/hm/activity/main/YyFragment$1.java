/*
 * Cancel listener for the status filter dialog built in YyFragment.showDialog_shaixuan; on cancel
 * it dismisses and cancels the captured dialog, not the passed-in one.
 */
package com.zenvetro.hm.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;

class YyFragment$1 implements DialogInterface.OnCancelListener {
    final YyFragment outer;
    final Dialog dialog;

    YyFragment$1(final YyFragment outer, final Dialog dialog)
    {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog1)
    {
        dialog.dismiss();
        dialog.cancel();
    }
}
