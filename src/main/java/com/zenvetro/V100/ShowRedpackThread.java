package com.zenvetro.V100;

import android.os.Looper;

/**
 * 显示红包后台线程
 */
class ShowRedpackThread extends Thread {

    final ShowRedpackRunnable runnable;

    ShowRedpackThread(ShowRedpackRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Sends the red-pack-ready broadcast. loop() then handles the messages already queued and returns.
        Looper.prepare();
        AppUtil.sendBroadcast(runnable.updater.activity, HmAction.HM_ACTION_RedpackCheck_OK.getValue(), "");
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
