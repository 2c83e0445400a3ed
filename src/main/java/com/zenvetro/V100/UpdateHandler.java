/*
 * Runs on the Looper of the thread that built the AppUpdater and turns codes from fetchUpdateInfo
 * and DownloadTask into UI: 1 update found, 2 install, 3 progress, 4 already latest, 5 error.
 * Whatever the code, including DownloadTask's -1, it first stores today as the check time and
 * closes a manual check's loading dialog if it is showing.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.zenvetro.R;

class UpdateHandler extends Handler {
    final AppUpdater updater;

    UpdateHandler(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void handleMessage(Message message) {
        Intent intent;
        SysCodeCache.put(updater.activity, "Key_checkupdate_time", DateFormatUtil.formatNow("yyyy-MM-dd") + " 00:00:00");
        if (updater.manualCheck && (updater.checkingDialog != null && updater.checkingDialog.isShowing())) {
            updater.checkingDialog.dismiss();
            updater.checkingDialog.cancel();
        }
        if (message.what == 1) {
            AnalyticsHelper.put(updater.activity, "Update_Version_Name", updater.versionInfo.getVersionName());
            AnalyticsHelper.put(updater.activity, "Update_Download_Url", updater.versionInfo.getApkDownloadUrl());
            AppUtil.sendBroadcast(updater.activity, HmAction.HM_ACTION_UpdateApp_Finish.getValue(), "");
            // Manual checks always show the dialog. Automatic ones show it when shouldPromptUpdate
            // allows, which also stores today, and otherwise only in compel mode, so compel skips
            // the day limit.
            if (updater.manualCheck) {
                updater.showUpdateDialog();
            } else if (updater.shouldPromptUpdate()) {
                updater.showUpdateDialog();
            } else {
                if (updater.upgradeType != null) {
                    if (updater.upgradeType.equals(SelectMode.Compel.getValue())) {
                        updater.showUpdateDialog();
                        return;
                    }
                    return;
                }
                return;
            }
        } else if (message.what == 5) {
            if (updater.manualCheck) {
                // Automatic checks fail silently; only a manual one shows this toast.
                updater.toast.show("\u670D\u52A1\u5668\u8FDE\u63A5\u8D85\u65F6\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5");
                return;
            }
        } else if (message.what == 4) {
            AnalyticsHelper.put(updater.activity, "Update_Version_Name", "已是最新版本");
            AnalyticsHelper.put(updater.activity, "Update_Download_Url", "");
            AppUtil.sendBroadcast(updater.activity, HmAction.HM_ACTION_UpdateApp_Finish.getValue(), "");
            if (updater.manualCheck) {
                return;
            }
        } else if (message.what == 2) {
            // Hands downloadFile to the system installer as a file URI with the APK MIME type,
            // then removes the download notification.
            Uri uri = Uri.fromFile(updater.downloadFile);
            intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT > 13) {
                intent.addFlags(0x10000000);
            }
            updater.activity.startActivity(intent);
            updater.notificationManager.cancel(updater.notificationId);
        } else if (message.what == 3) {
            // Cuts the percentage to its integer digits and redraws only on multiples of 5:
            // 524,288 of 1,048,576 bytes gives "50.0", then "50", and updates; 350,000 gives "33"
            // and is skipped.
            String percent = String.valueOf((updater.downloadedBytes / updater.totalBytes) * 100D);
            if (percent.contains(".")) {
                percent = percent.substring(0, percent.indexOf("."));
            }
            if (Integer.parseInt(percent) % 5 == 0) {
                updater.notification.contentView.setTextViewText(R.id.content_view_text1, percent + "%");
                updater.notification.contentView.setProgressBar(R.id.content_view_progress, (int) updater.totalBytes, (int) updater.downloadedBytes, false);
                updater.notificationManager.notify(updater.notificationId, updater.notification);
            }
        }
    }
}
