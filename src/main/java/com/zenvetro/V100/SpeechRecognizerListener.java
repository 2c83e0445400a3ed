/*
 * Bridges the speech recognition dialog to the intro screen. Errors are shown as a toast, and
 * recognition results go to the activity's forwardRecognizerResult.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2_introActivity;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class SpeechRecognizerListener implements RecognizerDialogListener {

    final MyServerPublishNew2_introActivity activity;
    
    public SpeechRecognizerListener(MyServerPublishNew2_introActivity speechActivity){
        activity = speechActivity;
    }
    @Override
    public void onError(SpeechError error) {
        MyServerPublishNew2_introActivity.getToast(activity).show(
                error.getPlainDescription(true));
    }
    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // isLast is not checked, so every result batch, including partial ones, is forwarded.
        MyServerPublishNew2_introActivity.forwardRecognizerResult(activity, results);
    }
}
