package com.zenvetro.V100;

import android.os.Looper;

/**
 * 红包检查后台线程
 */
class RedpackCheckThread extends Thread {

    final RedpackCheckRunnable task;

    RedpackCheckThread(RedpackCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The Looper is prepared so that code needing one can run on this thread. loop() then
        // handles the messages already queued and returns.
        Looper.prepare();
        task.updater.fetchRedpackStatus();
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
