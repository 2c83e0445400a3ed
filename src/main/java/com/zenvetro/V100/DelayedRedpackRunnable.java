/*
 * Posted by fetchRedpackStatus after getCanShowTime() ms; starts DelayedRedpackThread to send the
 * ready broadcast.
 */
package com.zenvetro.V100;

/**
 * 延迟红包 Runnable
 */
class DelayedRedpackRunnable implements Runnable {

    final AppUpdater updater;

    DelayedRedpackRunnable(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        new DelayedRedpackThread(this).start();
    }
}
