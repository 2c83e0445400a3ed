/*
 * Completes each step of the word image's vertical drop-and-bounce in Guide2Fragment. When a step
 * ends, it moves the image's top margin to where the translation left it, and for the first two
 * steps it sends the next message.
 */
package com.zenvetro.V100;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class Guide2AnimationListener implements Animation.AnimationListener {
    final Guide2Fragment fragment;
    // 0: drop-in finished, 1: bounce up finished, 2: settle finished
    final int      slideMode;
    final ImageView target;

    Guide2AnimationListener(Guide2Fragment guide2Fragment, int i, ImageView view) {
        fragment = guide2Fragment;
        this.slideMode = i;
        this.target = view;
    }

    public void onAnimationEnd(Animation animation) {
        // Nothing is done unless onAnimationStart has raised the fragment's shared animating flag.
        if (!fragment.animating) {
            fragment.animating = false;
        } else {
            AppUtil.log("onAnimationEnd", "i", "onAnimationEnd  onAnimationEnd==");
            int topMargin = 0;
            // Mode 0 ends the drop at baseTop and sends 103, which starts the upward bounce. Mode
            // 1 ends at baseTop - bounceOffset and sends 104 for the return. Mode 2 settles at
            // baseTop.
            if (slideMode == 0) {
                topMargin = fragment.baseTop;
                fragment.mBaseHandler.sendEmptyMessage(103);

            }
            if (slideMode == 1) {
                topMargin = fragment.baseTop - fragment.bounceOffset;
                fragment.mBaseHandler.sendEmptyMessage(104);

            }
            if (slideMode == 2) {
                topMargin = fragment.baseTop;
            }
            RelativeLayout.LayoutParams lPams = (RelativeLayout.LayoutParams) target.getLayoutParams();
            lPams.setMargins(lPams.leftMargin, topMargin, lPams.rightMargin, lPams.bottomMargin);
            // The fillAfter transform is cleared before the margin is set; otherwise the
            // translation would add to the new margin and count twice.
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
