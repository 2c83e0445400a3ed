package com.zenvetro.V100;

import android.view.animation.Animation;

/**
 * Cancels the figure set when its animation ends.
 */
class ManAnimationListener implements Animation.AnimationListener{
    final SignDialogManager manager;
    ManAnimationListener(final SignDialogManager manager){
        this.manager = manager;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Checks for null before cancelling, because the field on the manager can change.
        if (manager.manAnimSet != null) {
            manager.manAnimSet.cancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
