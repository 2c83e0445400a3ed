package com.zenvetro.V100;

import android.view.View;
import android.view.animation.Animation;

import com.zenvetro.R;
import com.zenvetro.hm.activity.sign.HmSignActivity;

/**
 * Listens to the sign animation: it swaps in the streak image at the start and shows the center
 * view at the end.
 */
public class SignAnimationListener implements Animation.AnimationListener {

	final HmSignActivity activity;

	public SignAnimationListener(final HmSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The set can be null, so it is checked before it is cancelled. The set that is ending is
		// not cancelled again: Animation.cancel reports the end to this listener once more.
		if (activity.animationSet != null && activity.animationSet != animation) {
			activity.animationSet.cancel();
		}
		HmSignActivity.getSignCenter(activity).setVisibility(View.VISIBLE);
		HmSignActivity.getSignCircle(activity).setVisibility(View.GONE);// 动画执行完毕后，将屏幕上的文本图片GONE。
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The image is swapped when the animation starts, so the flip shows the new picture.
		HmSignActivity.getSignCircle(activity).setImageResource(R.drawable.hm_sign_lianxu);
	}
}
