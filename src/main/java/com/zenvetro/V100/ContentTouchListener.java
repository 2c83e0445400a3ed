package com.zenvetro.V100;

import android.view.MotionEvent;
import android.view.View;

import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 点标题输入框时展开上面的发布区；触摸照常交给输入框
 */
public class ContentTouchListener implements View.OnTouchListener {
	final HmServiceActivity activity;

	public ContentTouchListener(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (HmServiceActivity.getTopLayout(activity).getVisibility() == View.GONE) {
			HmServiceActivity.getTopLayout(activity).setVisibility(View.VISIBLE);
		}
		return false;
	}
}
