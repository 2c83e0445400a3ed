/*
 * Ends one stage of the guide word slide started by GuideFragmentOne.slideGuideImage: start raises
 * the fragment's animationRunning flag, and end snaps the image's top margin to that stage's
 * resting value and may post the next stage.
 */
package com.zenvetro.V100;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class GuideAnimationListener implements Animation.AnimationListener {

    final int position;
    final ImageView image;
    final GuideFragmentOne fragment;

    GuideAnimationListener(GuideFragmentOne fragment, int position, ImageView image) {
        super();
        this.fragment = fragment;
        this.position = position;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animationRunning = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!fragment.animationRunning) {
            fragment.animationRunning = false;
            return;// 中断处理,引导模块调整
        }
        int topWordMarginValue2 = 0;

        AppUtil.log("onAnimationEnd", "i", "onAnimationEnd  onAnimationEnd==");

        // Stage 0 (entry) posts 103 for stage 1, which rests at base minus step, e.g. 75dp − 20dp
        // = 55dp, and posts 104 for stage 2; stage 2 posts nothing, ending the bounce.
        if (position == 0) {
            topWordMarginValue2 = fragment.topWordMarginValueBase;
            fragment.mBaseHandler.sendEmptyMessage(103);

        }

        if (position == 1) {
            topWordMarginValue2 = fragment.topWordMarginValueBase-fragment.topWordMarginStep;
            fragment.mBaseHandler.sendEmptyMessage(104);
        }

        if (position == 2) {
            topWordMarginValue2 = fragment.topWordMarginValueBase;
        }

        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) image.getLayoutParams();

        iconParams.setMargins(iconParams.leftMargin, topWordMarginValue2, iconParams.rightMargin, iconParams.bottomMargin);

        // Clearing drops the fillAfter offset, so the new margin alone sets the position instead
        // of adding to the old translation.
        image.clearAnimation();

        image.setLayoutParams(iconParams);
    }
}
