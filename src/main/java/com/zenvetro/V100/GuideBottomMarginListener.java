/*
 * When a guide view's animation ends, this commits the result to the layout. It clears the
 * animation and sets the view's top margin to 0 and bottom margin to 40dp, keeping left and right.
 */
package com.zenvetro.V100;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.zenvetro.hm.activity.guide.ViewPagerActivity;

public class GuideBottomMarginListener implements Animation.AnimationListener {
    final ViewPagerActivity activity;
    final View view;

    public GuideBottomMarginListener(ViewPagerActivity activity, View viewTarget) {
        this.activity = activity;
        this.view = viewTarget;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppUtil.log("onAnimationEnd", "i", "onAnimationEnd  onAnimationEnd==");
        // The view must sit in a RelativeLayout, because its layout params are cast to that type.
        // The dp size is converted using the context from ViewPagerActivity.getParentActivity.
        RelativeLayout.LayoutParams lPams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lPams.setMargins(lPams.leftMargin, 0, lPams.rightMargin, AppUtil.dpToPx(ViewPagerActivity.getParentActivity(activity), 40));
        view.clearAnimation();

        view.setLayoutParams(lPams);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
