/*
 * Runnable from the monitor message listener that toasts the fixed not-yet-connected-to-server
 * string. It carries no tip and makes no network check.
 */
package com.easemob.hx.activity;

import com.zenvetro.R;

class VideoCallActivity$norrazoVideoMonitorMsgListener$3 implements java.lang.Runnable {

    final VideoCallActivity$norrazoVideoMonitorMsgListener listener;

    VideoCallActivity$norrazoVideoMonitorMsgListener$3(VideoCallActivity$norrazoVideoMonitorMsgListener listener) {
        super();
        this.listener = listener;
    }

    public void run() {
        listener.videoCallActivity.mToast.show(listener.videoCallActivity.getString(R.string.Is_not_yet_connected_to_the_server));
    }
}
