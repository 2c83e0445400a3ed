/*
 * Handles the periodic network check, messages with what == 1. The time of the first failed check
 * is stored under "NetworkFail_Time" through AnalyticsHelper and is cleared once the network is
 * back. If the stored time plus 10000 ms is before now, the call is ended as if hung up locally.
 * For example, a failure first stored at 12:00:00.000 and checked again at 12:00:10.500 gives
 * maxDate 12:00:10.000, so the call ends.
 */
package com.easemob.hx.activity;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.StringUtils;

import java.util.Date;

/**
 * 定时检查网络，断网超过10秒则挂断通话
 */
class VideoCallActivity$5 extends Handler {

    final VideoCallActivity videoCallActivity;

    VideoCallActivity$5(VideoCallActivity videocallactivity) {
        videoCallActivity = videocallactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {//定时检查网络状态
            boolean isNetWorkConnected = AppUtil.isNetworkConnected(videoCallActivity.mContext);

            if (isNetWorkConnected) {
                AnalyticsHelper.remove(videoCallActivity.mContext, "NetworkFail_Time");
            }

            if (!isNetWorkConnected) {
                String nwTime = (String) AnalyticsHelper.get(videoCallActivity.mContext, "NetworkFail_Time", "");
                // The "" default means no outage is recorded yet, so this check only records the
                // start time.
                if (!StringUtils.isNotEmpty(nwTime)) {
                    AnalyticsHelper.put(videoCallActivity.mContext, "NetworkFail_Time",
                            DateFormatUtil.getCurrentTime());
                } else {
                    Date now = new Date();
                    Date maxDate = DateFormatUtil.addMillis(nwTime, 10000L);
                    if (maxDate.before(now)) {
                        try {
                            AnalyticsHelper.remove(videoCallActivity.mContext, "NetworkFail_Time");
                            if (videoCallActivity.soundPool != null) {
                                videoCallActivity.soundPool.stop(videoCallActivity.streamID);
                            }
                            // Set before endCall so that a later DISCONNECTED on an answered call
                            // shows the local hang-up text.
                            videoCallActivity.endCallTriggerByMe = true;
                            EMChatManager.getInstance().endCall();
                        } catch (Exception e) {
                            e.printStackTrace();
                            videoCallActivity.saveCallRecord(videoCallActivity.type);
                            videoCallActivity.finish();
                        }
                    }
                }
            }
        }
    }
}
