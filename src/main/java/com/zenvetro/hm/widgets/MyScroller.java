/*
 * Replaces the duration of every scroll with one fixed animation time, so a pager that uses this
 * scroller animates each page change at that set length, whatever the distance or the duration the
 * caller asks for.
 */
package com.zenvetro.hm.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Viewpager滑动动画插补器
 * 
 * 
 */
public class MyScroller extends Scroller {
	/**
	 * 单位时间
	 */
	private int animTime = 500;

	public MyScroller(Context context) {
		super(context);
	}

	public MyScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 * 设置单位时间
	 * 
	 * @param mDuration
	 *            时间
	 */
	public void setmDuration(int mDuration) {
		// Takes effect from the next startScroll call; a scroll already running keeps the duration
		// it started with.
		this.animTime = mDuration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// 调用父类触发滑动，这里默认调用自家父类startScroll将会继续调用子类的startScroll方法，也就是这里
		super.startScroll(startX, startY, dx, dy, animTime);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// 忽略传入的时长，改用设置的动画时间
		super.startScroll(startX, startY, dx, dy, animTime);
	}

}
