/*
 * Runnable that, when run, shows the hm_start_speak_hint text through the activity's hint toast;
 * it holds no state beyond the activity.
 */
package com.zenvetro.V100;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;

public class SpeakHintRunnable implements Runnable {
    
    final HmServiceActivity activity;

    public SpeakHintRunnable(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HmServiceActivity.getHintToast(this.activity).show(this.activity.getString(R.string.hm_start_speak_hint));
    }
}
