/*
 * Tracks the large image animation on the quick booking page. On start it sets the activity's
 * big-animation flag to true; on end it sets it to false, removes the animated image view from the
 * root layout, and cancels any other large-image animation the activity has stored.
 */
package com.zenvetro.V100;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

/**立即预约相关的大图动画完成事件处理，动画完成后需要做一些事件
 * 
 *
 */
public class QuickYYImageAnimationListener implements Animation.AnimationListener{
	
	final QuickYYActivity activity;
	final ImageView imageView;
	
	public QuickYYImageAnimationListener(QuickYYActivity activity, ImageView imageView){
		super();
		this.activity=activity;
		this.imageView=imageView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//大图被隐藏了
		QuickYYActivity.setBigAnimHidden(activity, false);	
		// The root layout can be null, in which case the image view is not removed and the flag is
		// still reset.
		if(QuickYYActivity.getRootLayout(activity)!=null)
			QuickYYActivity.getRootLayout(activity).removeView(imageView);
		//cancel 会再回调 onAnimationEnd：只取消另一个（更新的）大图动画，免得无限递归
		if(activity.bigAnim!=null && activity.bigAnim!=animation){
			activity.bigAnim.cancel();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		//NOP
	}

	@Override
	public void onAnimationStart(Animation animation) {
		//大图显示出来了
		QuickYYActivity.setBigAnimHidden(activity, true);	
	}

}
