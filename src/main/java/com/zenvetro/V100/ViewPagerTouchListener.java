/*
 * Touch listener for the guide pager that returns false for every event, so the touch is not
 * consumed and the pager still handles swipes.
 */
package com.zenvetro.V100;

import android.view.MotionEvent;
import android.view.View;

import com.zenvetro.hm.activity.guide.ViewPagerActivity;

public class ViewPagerTouchListener implements View.OnTouchListener {
    final ViewPagerActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public ViewPagerTouchListener(ViewPagerActivity activity) {

        this.activity = activity;
    }
}
