/*
 * When the avatar move animation ends, cancels the activity's stored avatar animation if there is
 * one and then asks the activity to hide the user picture; start and repeat do nothing.
 */
package com.zenvetro.V100;

import android.view.animation.Animation;

import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

/**快速预约头像动画移动事件结束
 * 
 *
 */
public class QuickYYAnimationEndListener implements Animation.AnimationListener {

	final QuickYYActivity activity;
	public QuickYYAnimationEndListener(QuickYYActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// The null check covers the case where no avatar animation is stored on the activity.
		if(activity.avatarAnim!=null){
			activity.avatarAnim.cancel();
		}
		activity.hideUserPic();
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
