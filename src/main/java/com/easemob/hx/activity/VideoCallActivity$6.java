/*
 * Timer task that sends a what = 1 message to ppHandler, so each tick runs the network check on
 * the handler's thread.
 */
package com.easemob.hx.activity;

import android.os.Message;

import java.util.TimerTask;

class VideoCallActivity$6 extends TimerTask {

    final VideoCallActivity videoCallActivity;

    VideoCallActivity$6(VideoCallActivity videocallactivity) {
        videoCallActivity = videocallactivity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        videoCallActivity.ppHandler.sendMessage(msg);

    }

}
