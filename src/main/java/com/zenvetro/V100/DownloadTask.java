/*
 * Downloads the APK named in versionInfo on the timer thread started by DownloadThread, writes it
 * to the download directory, and reports to AppUpdater's handler: 3 for progress, then 2 to
 * install or -1 otherwise. It stores totalBytes, downloadedBytes and downloadFile on the shared
 * AppUpdater for UpdateHandler to read. Installation is requested only after no caught exception
 * and when the file's package name and signing certificates equal the installed app's.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.TimerTask;

/**
 * APK 下载任务
 */
class DownloadTask extends TimerTask {

    final DownloadThread thread;

    DownloadTask(DownloadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(thread.updater.versionInfo.getApkDownloadUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Asks for an unencoded body so getContentLength gives the real byte count, which the
            // completion check below compares with downloadedBytes.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            conn.setConnectTimeout(60000);

            thread.updater.totalBytes = 0;
            thread.updater.totalBytes = conn.getContentLength();

            InputStream input = conn.getInputStream();
            // The file is written only when external storage reports mounted; otherwise
            // matchesInstalledApp judges whatever downloadFile already holds, which is null for a
            // new AppUpdater.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                thread.updater.ensureDirectory(AppUtil.getDownloadDir(thread.updater.activity));

                try {
                    thread.updater.downloadFile = new File(AppUtil.getDownloadDir(thread.updater.activity) + AppUtil.getAppName((Context) thread.updater.activity) + ".apk");
                    if (thread.updater.downloadFile.exists()) {
                        thread.updater.downloadFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                FileOutputStream output = new FileOutputStream(thread.updater.downloadFile);
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // One progress message per progressInterval reads: 10,485,760 bytes gives
                // 10485760/100/1024 = 102, about every 1% when reads fill the 1 KB buffer. Under
                // 102,400 bytes, or an unknown length of -1, the quotient is 0, so 5 is used.
                long progressInterval = (long) thread.updater.totalBytes / 100L / 1024L;
                if (progressInterval == 0L) {
                    progressInterval = 5L;
                }
                long progressCounter = 0L;
                thread.updater.downloadedBytes = 0;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                    thread.updater.downloadedBytes += bytesRead;
                    Message msg = new Message();
                    msg.what = 3;
                    progressCounter++;
                    if (progressCounter % progressInterval == 0L) {
                        thread.updater.handler.sendMessage(msg);
                    }
                    // Only a known length reached exactly sends this final update; cancel stops
                    // the timer after this one-shot task, while the loop still runs until read
                    // returns -1.
                    if (thread.updater.downloadedBytes == thread.updater.totalBytes) {
                        thread.updater.handler.sendMessage(Message.obtain(thread.updater.handler, 3));
                        thread.timer.cancel();
                    }
                }
                output.close();
            }
            input.close();
        } catch (MalformedURLException e) {
            thread.updater.downloadSucceeded = false;
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            thread.updater.downloadSucceeded = false;
            e.printStackTrace();
        } catch (IOException e) {
            thread.updater.downloadSucceeded = false;
            e.printStackTrace();
        }

        // Any caught exception or a mismatching APK sends -1, which UpdateHandler handles only
        // with its common steps.
        if (thread.updater.downloadSucceeded && matchesInstalledApp(thread.updater.activity, thread.updater.downloadFile)) {
            Message msg = new Message();
            msg.what = 2;
            thread.updater.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = -1;
            thread.updater.handler.sendMessage(msg);
        }
    }

    /**
     * Returns false for a missing file, an unreadable archive, another package name, certificate
     * arrays that differ in content or order, or any exception.
     */
    private boolean matchesInstalledApp(Context context, File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
