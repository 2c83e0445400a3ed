/*
 * Closes the clicked dialog by dismissing and then cancelling it; the stored activity is never
 * read by onClick.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyCareActivity;

/**
 * 对话框关闭监听器.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    final MyCareActivity activity;

    public DialogDismissListener(MyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
