/*
 * Task that shows the start-speaking hint toast when run, so a caller can post or schedule the
 * hint.
 */
package com.zenvetro.V100;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2_introActivity;

public class SpeechStartHintRunnable implements Runnable {

    final MyServerPublishNew2_introActivity activity;
    
    public SpeechStartHintRunnable(MyServerPublishNew2_introActivity speechActivity){
        activity = speechActivity;
    }
    @Override
    public void run() {
        MyServerPublishNew2_introActivity.getActivityToast(activity).show(
                activity.getString(R.string.hm_start_speak_hint));
    }
}
