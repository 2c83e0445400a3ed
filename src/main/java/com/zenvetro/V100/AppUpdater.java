/*
 * Checks a server for a newer version, prompts the user, downloads the APK and hands it to the
 * installer, and for one skin code also fetches red-pack display settings. startCheck posts
 * UpdateCheckRunnable, whose thread runs fetchUpdateInfo; replies come back as numbered messages
 * to UpdateHandler, which may show the dialog from showUpdateDialog. Confirming calls
 * startDownload, and DownloadTask then reports progress and completion through the same handler.
 * versionInfo, upgradeType, downloadFile and the byte counts are written on worker threads and
 * read on the handler's thread.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.Active.RedpackBean;
import com.zenvetro.hm.model.Active.RedpackVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.UpdateApp.VersionInfoBO;
import com.zenvetro.hm.model.bean.VersionInfoBean;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * App升级管理器 - 处理应用版本检查、下载和红包活动状态.
 */
public class AppUpdater {

    CCustomToast toast;
    Dialog updateDialog;
    Dialog checkingDialog;
    Notification notification;
    NotificationManager notificationManager;
    VersionInfoBean versionInfo;
    File downloadFile;
    /**
     * Copied from versionInfo by fetchUpdateInfo; when it equals SelectMode.Compel's value, the
     * dialog can't be cancelled and its cancel button exits the app.
     */
    String upgradeType;
    Activity activity;
    /**
     * Built in the constructor on the calling thread, which must have a Looper; every worker
     * thread reports back through it.
     */
    Handler handler;

    private LayoutInflater inflater;
    /**
     * These values match the literal codes that UpdateHandler tests and DownloadTask sends, where
     * 3 is progress and 2 is install.
     */
    private final int MSG_UPDATE_AVAILABLE = 1;
    private final int MSG_INSTALL = 2;
    private final int MSG_PROGRESS = 3;
    private final int MSG_LATEST = 4;
    private final int MSG_ERROR = 5;
    private final String latestVersionText = "已是最新版本";

    /**
     * True for a user-started check: it shows the checking dialog, always offers an available
     * update and toasts errors.
     */
    boolean manualCheck;
    boolean downloadSucceeded = true;
    int notificationId = MessageWhat.CheckUpdate.getValue();
    /**
     * Cleared by startDownload and checked by UpdateConfirmListener; nothing sets it back, so
     * later confirm taps on this instance do nothing.
     */
    boolean updateEnabled = true;

    /**
     * Doubles so UpdateHandler can divide them into a percentage; totalBytes holds the
     * Content-Length, or -1 when the server sends none.
     */
    double totalBytes = 0;
    double downloadedBytes = 0;

    public AppUpdater(Activity ctx, boolean isManual) {
        handler = new UpdateHandler(this);
        activity = ctx;
        manualCheck = isManual;
        inflater = LayoutInflater.from(activity);
        toast = new CCustomToast(activity);
    }

    /**
     * Shows the dialog before returning it; the size view is hidden, so size is never displayed.
     * In compel mode back presses and outside taps are ignored, and the cancel button gets a fixed
     * label in place of cancelText; its listener re-reads upgradeType on click.
     */
    private Dialog createUpdateDialog(Activity context, String desc, String ver, String size, String title, String confirmText, String cancelText, View.OnClickListener confirmListener) {
        View view = inflater.inflate(R.layout.hm_update_dialog_layout, null);
        Dialog dialog = new Dialog(context, R.style.hm_update_nor_dialog);
        dialog.setContentView(view);

        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.version_name)).setText(ver);
        ((TextView) view.findViewById(R.id.version_size)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.update_content)).setText(desc);

        Button btnConfirm = (Button) view.findViewById(R.id.ok);
        btnConfirm.setText(confirmText);
        dialog.show();
        btnConfirm.setOnClickListener(confirmListener);

        Button btnCancel = (Button) view.findViewById(R.id.cancel);
        if (upgradeType != null && upgradeType.equals(SelectMode.Compel.getValue())) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            btnCancel.setText("退出");
        } else {
            btnCancel.setText(cancelText);
        }
        btnCancel.setOnClickListener(new UpdateCancelListener(this, dialog, context));
        return dialog;
    }

    /**
     * Returns the dialog unshown; startCheck shows it and UpdateHandler closes it when any reply
     * arrives.
     */
    private Dialog createLoadingDialog(Context context, String message) {
        View view = inflater.inflate(R.layout.hm_update_loading_dialog, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.hm_loading_img);
        TextView textView = (TextView) view.findViewById(R.id.hm_tipTextView);
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hm_anim_update_loading));
        textView.setText(message);
        Dialog dialog = new Dialog(context, R.style.hm_update_FullHeightDialog);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * mkdir creates only the last directory, not missing parents, and failures are ignored; if the
     * directory is still absent, the download's FileOutputStream throws and downloadSucceeded
     * becomes false.
     */
    final void ensureDirectory(String path) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on UpdateCheckThread. Sends MSG_UPDATE_AVAILABLE for a new version with a usable URL;
     * MSG_LATEST when the data, the new version or the URL is missing; MSG_ERROR for an empty
     * reply, a null or failed response, or an exception. versionInfo and upgradeType are set
     * before sending, which the handler relies on.
     */
    final void fetchUpdateInfo() {
        Message msg = new Message();
        CommonService service = new CommonService(activity);
        String result = service.getUpdateApp(HmAction.HM_ACTION_UpdateApp.getValue());
        if (StringUtils.isNotEmpty(result)) {
            try {
                SysCodeRequest api = new SysCodeRequest(activity);
                ResponseVO<VersionInfoBO> response = api.checkVersionUpdate(result);
                if (response == null || response.getStatus() != ResultCode.Success.getCode()) {
                    msg.what = MSG_ERROR;
                    handler.sendMessage(msg);
                    return;
                }

                if (response.getData() != null) {
                    versionInfo = response.getData().getNewVersion();
                    if (versionInfo != null) {
                        String downloadUrl = versionInfo.getApkDownloadUrl();
                        upgradeType = versionInfo.getUpgradeType();
                        // A URL that is null, empty or the text "null" in any case counts as no
                        // update, so "NULL" yields MSG_LATEST.
                        if (downloadUrl != null && !downloadUrl.equals("") && !downloadUrl.equalsIgnoreCase("null")) {
                            msg.what = MSG_UPDATE_AVAILABLE;
                        } else {
                            msg.what = MSG_LATEST;
                        }
                        handler.sendMessage(msg);
                    } else {
                        msg.what = MSG_LATEST;
                        handler.sendMessage(msg);
                    }

                    // The skin code is cached even when there is no update; only the newYear code
                    // also posts the red-pack check.
                    if (response.getData().getChatSkin() != null) {
                        SysCodeCache.put(activity, "Key_chatskin", response.getData().getChatSkin().getCode());
                        if (VersionType.newYear.getCode().equals(response.getData().getChatSkin().getCode())) {
                            handler.post(new RedpackCheckRunnable(this));
                        }
                    }
                } else {
                    msg.what = MSG_LATEST;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = MSG_ERROR;
                handler.sendMessage(msg);
            }
        } else {
            msg.what = MSG_ERROR;
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs on RedpackCheckThread. On a successful reply with a status it caches six settings, then
     * posts the ready broadcast almost at once if isShow is true, else after getCanShowTime()
     * milliseconds, so 30000 fires it 30 seconds later. A non-positive time, a failed reply or an
     * exception posts nothing.
     */
    final void fetchRedpackStatus() {
        RedpackCheckService service = new RedpackCheckService(activity);
        String result = service.getRedpackCheck(HmAction.get_1.getValue());
        if (StringUtils.isNotEmpty(result)) {
            try {
                RedpackCheckApi api = new RedpackCheckApi(activity);
                ResponseVO<RedpackVO> response = api.checkRedpack(result);
                if (response != null && response.getStatus() == ResultCode.Success.getCode() && response.getData() != null && response.getData().getRedpackStatus() != null) {
                    RedpackBean data = response.getData().getRedpackStatus();
                    SysCodeCache.put(activity, "Key_redpack_show", data.isShow());
                    SysCodeCache.put(activity, "Key_redpack_canShowTime", data.getCanShowTime());
                    SysCodeCache.put(activity, "Key_redpack_linkPoint", data.getLinkPoint());
                    SysCodeCache.put(activity, "Key_redpack_headName", data.getHeadName());
                    SysCodeCache.put(activity, "Key_redpack_listenClick", data.isListenClick());
                    SysCodeCache.put(activity, "Key_redpack_reportContent", data.getReportContent());
                    if (data.isShow()) {
                        System.out.println("redpack11 CanShowTime::" + data.getCanShowTime());
                        handler.postDelayed(new ShowRedpackRunnable(this), 1L);
                    } else if (data.getCanShowTime() > 0) {
                        handler.postDelayed(new DelayedRedpackRunnable(this), data.getCanShowTime());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires versionInfo. Each ';'-separated part of the description gets its own line, so "a;b"
     * becomes "a\nb\n"; the dialog is kept in updateDialog for UpdateConfirmListener to dismiss.
     */
    final void showUpdateDialog() {
        String ver = versionInfo.getVersionName();
        String size = versionInfo.getApkSize();
        StringBuffer buf = new StringBuffer();
        String[] desc = versionInfo.getDescript().split(";");
        for (int i = 0; i < desc.length; i++) {
            buf.append(desc[i] + "\n");
        }
        String content = buf.toString();
        updateDialog = createUpdateDialog(activity, content, ver, size, "应用更新", "立即更新", "取消", new UpdateConfirmListener(this));
    }

    /**
     * updateEnabled is cleared first, even when the SD-card check then fails.
     * showDownloadNotification sets notification and notificationManager, which the handler's
     * progress and install branches use.
     */
    final void startDownload() {
        updateEnabled = false;
        if (AppUtil.hasSdCard()) {
            new DownloadThread(this).start();
            showDownloadNotification();
            toast.show("正在更新……");
        } else {
            toast.show("下载失败，无SD卡");
        }
    }

    private void showDownloadNotification() {
        Intent intent = new Intent("android.intent.action.VIEW");
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, 0);
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.hm_logo;
        notification.tickerText = activity.getString(R.string.hm_app_name) + "  V" + versionInfo.getVersionName();
        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentView = new RemoteViews(activity.getPackageName(), R.layout.hm_update_notification_layout);
        notification.contentIntent = pending;
        // The first post sounds; the progress updates that reuse this notification are silent.
        notification.defaults = Notification.DEFAULT_SOUND;
        notificationManager.notify(notificationId, notification);
        notification.defaults = 0;
    }

    /**
     * Allows an automatic prompt once every getShowtype() days, counting whole days as the
     * millisecond gap divided by 86,400,000 and truncated. A last prompt 3 days back with showtype
     * 3 gives 3 >= 3, so it stores today and returns true; with showtype 7 it returns false and
     * keeps the old day.
     */
    final boolean shouldPromptUpdate() {
        boolean shouldShow = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String today = "";
            Date todayDate = null;
            try {
                today = DateFormatUtil.formatNow("yyyyMMdd");
                todayDate = sdf.parse(today);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Date lastShow = sdf.parse(String.valueOf(AnalyticsHelper.get(activity, "Update_LastTime", "20000101")));
            int days = (int) ((todayDate.getTime() - lastShow.getTime()) / (24 * 60 * 60 * 1000L));
            if (days >= versionInfo.getShowtype()) {
                shouldShow = true;
                AnalyticsHelper.put(activity, "Update_LastTime", today);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return shouldShow;
    }

    /**
     * Entry point. The check runs 200 ms later on a new thread; when offline, a manual check
     * toasts and closes its dialog, while an automatic one does nothing.
     */
    public void startCheck() {
        if (manualCheck) {
            checkingDialog = createLoadingDialog(activity, "正在检测更新，请稍候...");
            checkingDialog.show();
        }

        if (AppUtil.isNetworkAvailable(activity)) {
            handler.postDelayed(new UpdateCheckRunnable(this), 200);
        } else if (manualCheck) {
            toast.show("网络未连接，请恢复您的网络后再重试!");
            checkingDialog.dismiss();
        }
    }
}
