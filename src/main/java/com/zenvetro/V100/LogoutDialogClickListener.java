/*
 * Logs out from a dialog button: cancels the dialog, calls H5AuthActivity.a with the holder's
 * activity and false, clears the current session, then finishes that activity.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    final DialogHolder dialogHolder;
    
    LogoutDialogClickListener(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialogHolder.dialog.cancel();

        H5AuthActivity.a(this.dialogHolder.holder.activity, false);

        SessionManager.clearSession(SessionManager.currentSession());

        this.dialogHolder.holder.activity.finish();
    }
}
