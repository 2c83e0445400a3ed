/*
 * When the avatar image animation ends, cancels the activity's stored avatar animation if one
 * exists and hides the avatar view; start and repeat callbacks do nothing.
 */
package com.zenvetro.V100;

import android.view.View;
import android.view.animation.Animation;

import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

/**快速预约图片动画结束后隐藏头像
 * 
 *
 */
public class QuickYYHideAnimationListener implements Animation.AnimationListener {

	final QuickYYActivity activity;
	public QuickYYHideAnimationListener(QuickYYActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if(activity.avatarAnim!=null){
			activity.avatarAnim.cancel();
		}
		// GONE rather than INVISIBLE, so the avatar neither shows nor keeps its layout space after
		// the animation.
		activity.userAvatar.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		//NOP
	}

	@Override
	public void onAnimationStart(Animation animation) {
		//NOP
	}

}
