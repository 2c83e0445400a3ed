/*
 * Runnable that switches the chat screen into timed mode: it shows the bottom bar and chronometer
 * layout, marks the timer as started, fades in the circular progress view, resets its counters and
 * schedules ppTask on ppTimer. Any exception is swallowed, and the steps before it stay in effect.
 */
package com.easemob.hx.activity;

import com.zenvetro.V100.TimeoutMillis;
import com.zenvetro.V100.ViewAnimator;

import java.util.Timer;

class ChatActivity$8 implements Runnable {

    ChatActivity$8(ChatActivity activity, long totalTime) {
        chatActivity = activity;
        time = totalTime;
    }

    public void run() {
        chatActivity.bar_bottom.setVisibility(0);
        chatActivity.bg_img.setLayoutParams(chatActivity.lp_need50);
        chatActivity.sys_title_chron_layout.setVisibility(0);
        chatActivity.isStartTimer = true;
        try {
            chatActivity.isOverAlltime = true;
            ViewAnimator.showWithAnimation(chatActivity.ll_CCirclePro, TimeoutMillis._800.getMillis());
            chatActivity.startValue = 0;
            chatActivity.step = 1;
            // time is converted through its decimal string. A value outside int range throws
            // NumberFormatException, which the catch below absorbs, so the progress range and the
            // timer are then skipped.
            chatActivity.allTime = Integer.parseInt(String.valueOf(time));
            chatActivity.ll_CCirclePro.setFullProgress(chatActivity.allTime);
            // The null check means a repeated run reuses the existing timer instead of scheduling
            // ppTask twice; ppTask fires at once and then every 1000 ms.
            if (chatActivity.ppTimer == null) {
                chatActivity.ppTimer = new Timer();
                chatActivity.ppTimer.schedule(chatActivity.ppTask, 0, 1000);
            }
        } catch (java.lang.Exception e) {

        }

    }

    final ChatActivity chatActivity;
    final long time;
}
