package com.zenvetro.V100;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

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
        // The set is taken off the manager before it is cancelled: cancel() reports the end to this
        // listener once more, which then finds nothing left to cancel.
        AnimationSet set = manager.xingAnimSet;
        manager.xingAnimSet = null;
        if (set != null) {
            set.cancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
};
