/*
 * Enables the send button only while the service text field is non-empty, and brings the top
 * layout back whenever the text changes while that layout is hidden.
 */
package com.zenvetro.V100;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceInputWatcher implements TextWatcher {

    final HmServiceActivity activity;

    public ServiceInputWatcher(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Length is checked without trimming, so a single space already makes the button red,
        // clickable and focusable.
        if(text.length() > 0){
            HmServiceActivity.getSendText(this.activity).setBackgroundResource(R.drawable.hm_service_sure_round_red);
            HmServiceActivity.getSendText(this.activity).setClickable(true);
            HmServiceActivity.getSendText(this.activity).setFocusable(true);
        }
        else{
            // Empty text turns the button grey and clears its clickable and focusable flags.
            HmServiceActivity.getSendText(this.activity).setBackgroundResource(R.drawable.hm_service_sure_round_gray);
            HmServiceActivity.getSendText(this.activity).setClickable(false);
            HmServiceActivity.getSendText(this.activity).setFocusable(false);
        }
        // Any edit, including clearing the text, brings a hidden top layout back.
        if(HmServiceActivity.getTopLayout(this.activity).getVisibility() == View.GONE){
            HmServiceActivity.getTopLayout(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
