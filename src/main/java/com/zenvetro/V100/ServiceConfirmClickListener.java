/*
 * Confirms a service post from a dialog and closes the dialog first. When the current voice text
 * matches the submitted one, it submits the topic, title, picture, voice text, audio, heart value
 * and time; otherwise it plays the voice.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceConfirmClickListener implements View.OnClickListener {

    final HmServiceActivity activity;
    final Dialog dialog;

    public ServiceConfirmClickListener(HmServiceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.cancel();
        if (HmServiceActivity.getVoiceText(this.activity).equals(HmServiceActivity.getSubmittedVoiceText(this.activity))) {
            // Heart value and service time are passed as decimal strings, so 20 becomes "20".
            HmServiceActivity.submitServiceTo(
                    this.activity, 
                    HmServiceActivity.getTopicId(this.activity),
                    HmServiceActivity.getTitle(this.activity),
                    HmServiceActivity.getPicUrl3(this.activity), 
                    HmServiceActivity.getVoiceText(this.activity), 
                    HmServiceActivity.getAudioUrl2(this.activity), 
                    String.valueOf(HmServiceActivity.getHeartValue(this.activity)), 
                    String.valueOf(HmServiceActivity.getServiceTime(this.activity)));
        } 
        else {
            // Nothing is submitted on this branch.
            this.activity.playVoice();
        }
    }
}
