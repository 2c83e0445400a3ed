/*
 * Posted for the newYear skin; starts RedpackCheckThread so fetchRedpackStatus runs off the
 * handler's thread.
 */
package com.zenvetro.V100;

/**
 * 红包检查 Runnable
 */
class RedpackCheckRunnable implements Runnable {

    final AppUpdater updater;

    RedpackCheckRunnable(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        new RedpackCheckThread(this).start();
    }
}
