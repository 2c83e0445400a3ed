/*
 * On cancel, dismisses and cancels whatever dialog the manager currently holds in its dialog
 * field, not the interface passed in.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

class SignManagerDialogCancelListener implements DialogInterface.OnCancelListener {
    final SignDialogManager manager;
    SignManagerDialogCancelListener(final SignDialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.dialog.dismiss();
        manager.dialog.cancel();
    }
}
