/*
 * Posted by fetchRedpackStatus when isShow is true; starts ShowRedpackThread, which sends the
 * ready broadcast.
 */
package com.zenvetro.V100;

/**
 * 显示红包 Runnable
 */
class ShowRedpackRunnable implements Runnable {

    final AppUpdater updater;

    ShowRedpackRunnable(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        new ShowRedpackThread(this).start();
    }
}
