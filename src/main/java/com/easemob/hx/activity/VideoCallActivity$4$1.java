/*
 * Runnable the call-state listener posts for the CONNECTING state; its run body is empty.
 */
package com.easemob.hx.activity;

class VideoCallActivity$4$1 implements Runnable {

    final VideoCallActivity$4 callStateListener;

    VideoCallActivity$4$1(VideoCallActivity$4 callStateListener) {
        super();
        this.callStateListener = callStateListener;
    }

    public void run() {
    }
}
