/*
 * Brings the service screen's top layout back when the watched view is touched while that layout
 * is hidden.
 */
package com.zenvetro.V100;

import android.view.MotionEvent;
import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;

public class ServiceTouchListener implements View.OnTouchListener {

    final HmServiceActivity activity;

    public ServiceTouchListener(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (HmServiceActivity.getTopLayout(this.activity).getVisibility() == View.GONE) {
            HmServiceActivity.getTopLayout(this.activity).setVisibility(View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
