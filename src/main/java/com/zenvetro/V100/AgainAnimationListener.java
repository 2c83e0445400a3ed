package com.zenvetro.V100;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Cancels the again set when it ends, so the image keeps its final state.
 */
class AgainAnimationListener implements Animation.AnimationListener {
    final SignDialogManager manager;
    AgainAnimationListener(final SignDialogManager manager){
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The set is taken off the manager before it is cancelled: cancel() reports the end to this
        // listener once more, which then finds nothing left to cancel.
        AnimationSet set = manager.againAnimSet;
        manager.againAnimSet = null;
        if (set != null) {
            set.cancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
