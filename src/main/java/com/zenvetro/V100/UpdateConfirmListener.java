/*
 * Confirm button of the update dialog: it starts the download once, since startDownload clears
 * updateEnabled, and closes the dialog except in compel mode, where the dialog stays open.
 */
package com.zenvetro.V100;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {

    final AppUpdater updater;

    UpdateConfirmListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.isFastClick() && updater.updateEnabled) {
            updater.startDownload();
            if (updater.upgradeType == null || !updater.upgradeType.equals(SelectMode.Compel.getValue())) {
                updater.updateDialog.dismiss();
            }
        }
    }
}
