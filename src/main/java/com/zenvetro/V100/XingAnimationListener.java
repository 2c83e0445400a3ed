package com.zenvetro.V100;

import android.view.animation.Animation;

/**
 * Cancels the star set when its animation ends.
 */
class XingAnimationListener implements Animation.AnimationListener{
    final SignDialogManager manager;
    XingAnimationListener(final SignDialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Checks for null before cancelling, because the field on the manager can change.
        if (manager.xingAnimSet != null) {
            manager.xingAnimSet.cancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
};
