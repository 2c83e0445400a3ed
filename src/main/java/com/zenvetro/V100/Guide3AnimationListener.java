/*
 * Completes each step of the word image's horizontal slide-and-bounce in Guide3Fragment. When a
 * step ends, it moves the image's left margin to the translated position and keeps the top at
 * wordTop; for the first two steps it also sends the next message.
 */
package com.zenvetro.V100;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class Guide3AnimationListener implements Animation.AnimationListener {
    final Guide3Fragment fragment;
    // 0: slide-in finished, 1: bounce back finished, 2: settle finished
    final int      slideMode;
    final ImageView target;

    Guide3AnimationListener(Guide3Fragment guide3Fragment, int i, ImageView view) {
        fragment = guide3Fragment;
        this.slideMode = i;
        this.target = view;
    }

    public void onAnimationEnd(Animation animation) {
        // Nothing is done unless onAnimationStart has set the shared animating flag.
        if (!fragment.animating) {
            fragment.animating = false;
        } else {
            AppUtil.log("onAnimationEnd", "i", "onAnimationEnd  onAnimationEnd==");
            int leftMargin = 0;
            // Mode 0 ends the slide-in at baseTop and sends 103 (bounce left). Mode 1 ends at
            // baseTop - bounceOffset and sends 104 (back right). Mode 2 settles at baseTop.
            if (slideMode == 0) {
                leftMargin = fragment.baseTop;
                fragment.mBaseHandler.sendEmptyMessage(103);

            }
            if (slideMode == 1) {
                leftMargin = fragment.baseTop - fragment.bounceOffset;
                fragment.mBaseHandler.sendEmptyMessage(104);

            }
            if (slideMode == 2) {
                leftMargin = fragment.baseTop;
            }
            RelativeLayout.LayoutParams lPams = (RelativeLayout.LayoutParams) target.getLayoutParams();
            // The right margin is forced to 0. Clearing the fillAfter transform first keeps the
            // translation from adding to the new margin.
            lPams.setMargins(leftMargin,fragment.wordTop, 0, lPams.bottomMargin);
            target.clearAnimation();
            target.setLayoutParams(lPams);
        }

    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        fragment.animating = true;
    }
}
