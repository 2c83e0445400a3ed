/*
 * Static helpers to size a LinearLayout child from the screen width and to start an activity with
 * a slide transition.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetro.R;

public class LayoutUtils {

	public static LinearLayout.LayoutParams scaleViewWidth(View view, int screenWidth, double scale, double scaleHow) {
		LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) view.getLayoutParams();
		// Width is screenWidth × scale, height is that width × scaleHow, each truncated: 1080,
		// 0.5, 0.75 give 540 × 405.
		param1.width = (int) (screenWidth * scale);
		param1.height = (int) (param1.width * scaleHow);
		return param1;
	}
	
	public static void startActivityWithAnim(Context context, Intent intent, boolean isKillSelfMode) {
		Activity a = (Activity) context;
		a.startActivity(intent);
		a.overridePendingTransition(R.anim.hm_right_to_current, R.anim.hm_curent_to_left);
		// isKillSelfMode finishes the caller after the transition is set.
		if (isKillSelfMode) {
			a.finish();
		}
	}

	public static void startActivity(Context context, Intent intent, boolean isKillSelfMode) {
		startActivityWithAnim(context, intent, isKillSelfMode);
	}
	
}
