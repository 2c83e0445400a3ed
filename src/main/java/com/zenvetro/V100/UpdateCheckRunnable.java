/*
 * Posted by startCheck after 200 ms; starts UpdateCheckThread so fetchUpdateInfo runs off the
 * handler's thread.
 */
package com.zenvetro.V100;

/**
 * 更新检查 Runnable
 */
class UpdateCheckRunnable implements Runnable {
    final AppUpdater updater;

    UpdateCheckRunnable(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        new UpdateCheckThread(this).start();
    }
}
