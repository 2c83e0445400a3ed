/*
 * At the end of an animation on a guide view, sets the view's top margin to the activity's
 * musicOffset and keeps the other margins. It clears the view's animation and cancels the
 * activity's musicAnimationSet before applying the new params.
 */
package com.zenvetro.V100;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.zenvetro.hm.activity.guide.ViewPagerActivity;

public class GuideSlideOutListener implements Animation.AnimationListener {
    final ViewPagerActivity activity;
    final View view;

    public GuideSlideOutListener(ViewPagerActivity activity, View viewTarget) {
        this.activity = activity;
        this.view = viewTarget;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppUtil.log("onAnimationEnd", "i", "onAnimationEnd  onAnimationEnd==");
        // Params are cast to RelativeLayout's type, so the view must live in a RelativeLayout.
        RelativeLayout.LayoutParams lPams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lPams.setMargins(lPams.leftMargin, activity.musicOffset, lPams.rightMargin, lPams.bottomMargin);
        view.clearAnimation();
        activity.musicAnimationSet.cancel();
        view.setLayoutParams(lPams);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
