/*
 * Cancel button of the update dialog: outside compel mode it only dismisses the dialog; in compel
 * mode it also finishes the activity, logs out, calls AppSession.finishAll and ends the process.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvetro.common.app.CApplication;

class UpdateCancelListener implements View.OnClickListener {

    final AppUpdater updater;
    final Dialog dialog;
    final Activity activity;

    UpdateCancelListener(AppUpdater updater, Dialog dialog, Activity activity) {
        this.updater = updater;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.isFastClick()) {
            // upgradeType is read at click time, and taps for which AppUtil.isFastClick returns
            // true do nothing.
            if (updater.upgradeType != null && updater.upgradeType.equals(SelectMode.Compel.getValue())) {
                dialog.dismiss();
                activity.finish();
                CApplication.getInstance().logout(null);
                AppSession.getInstance().finishAll((Context) activity);
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                dialog.dismiss();
            }
        }
    }
}
