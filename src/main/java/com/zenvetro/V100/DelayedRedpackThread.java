package com.zenvetro.V100;

import android.os.Looper;

/**
 * 延迟红包后台线程
 */
class DelayedRedpackThread extends Thread {

    final DelayedRedpackRunnable runnable;

    DelayedRedpackThread(DelayedRedpackRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Sends the same ready broadcast as ShowRedpackThread, only later. loop() then handles the
        // messages already queued and returns.
        Looper.prepare();
        AppUtil.sendBroadcast(runnable.updater.activity, HmAction.HM_ACTION_RedpackCheck_OK.getValue(), "");
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
