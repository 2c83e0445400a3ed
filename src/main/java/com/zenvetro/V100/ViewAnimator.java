package com.zenvetro.V100;

import android.view.View;
import android.view.animation.AlphaAnimation;

//显示View并淡入
public class ViewAnimator {

	public static void showWithAnimation(View view, int durationMillis) {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(durationMillis);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
