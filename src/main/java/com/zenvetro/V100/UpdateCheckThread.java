package com.zenvetro.V100;

import android.os.Looper;

/**
 * 更新检查后台线程
 */
class UpdateCheckThread extends Thread {
    final UpdateCheckRunnable task;

    UpdateCheckThread(UpdateCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The Looper is prepared so that code needing one can run on this thread. loop() then
        // handles the messages already queued and returns.
        Looper.prepare();
        task.updater.fetchUpdateInfo();
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
