package com.zenvetro.V100;

import android.view.animation.Animation;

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
        // Checks the field for null, because the manager may have replaced or cleared the set.
        if (manager.againAnimSet != null) {
            manager.againAnimSet.cancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
