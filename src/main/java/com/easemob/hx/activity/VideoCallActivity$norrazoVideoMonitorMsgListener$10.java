/*
 * Shows the listener's tip as a toast on the activity, or the no-network string when the device
 * has no connection.
 */
package com.easemob.hx.activity;

import com.zenvetro.R;
import com.zenvetro.V100.AppUtil;

class VideoCallActivity$norrazoVideoMonitorMsgListener$10 implements java.lang.Runnable {

    final VideoCallActivity$norrazoVideoMonitorMsgListener listener;
    final String tip;

    VideoCallActivity$norrazoVideoMonitorMsgListener$10(VideoCallActivity$norrazoVideoMonitorMsgListener listener, String tip) {
        super();
        this.listener = listener;
        this.tip = tip;
    }

    public void run() {
        // The check uses the state at run time, so a tip queued before an outage shows the network
        // message instead.
        if (!AppUtil.isNetworkConnected(listener.videoCallActivity.mContext)) {
            listener.videoCallActivity.mToast.show(listener.videoCallActivity.getString(R.string.hm_no_data_NetworkCool));
        }else {
            listener.videoCallActivity.mToast.show(tip);
        }
    }
}
