package com.zenvetro.V100;

import java.util.Timer;

/**
 * APK 下载后台线程
 */
class DownloadThread extends Thread {

    /**
     * Owns the Timer whose task does the download. DownloadTask cancels the timer when the byte
     * count reaches the content length.
     */
    final AppUpdater updater;
    Timer timer = new Timer();

    DownloadThread(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        super.run();
        // The task starts immediately and runs once.
        timer.schedule(new DownloadTask(this), 0L);
    }
}
