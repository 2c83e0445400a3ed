/*
 * ViewPager whose swiping can be turned off. While the flag is false it neither intercepts nor
 * consumes touch events, so child views still get them but a drag cannot change pages.
 */
package com.zenvetro.hm.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @ClassName: YyViewPager
 * @Description: 可禁止滑动的ViewPager
 * 
 */

public class YyViewPager extends ViewPager
{
	private boolean isScrollable = true; // 默认可滑动

	public YyViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public YyViewPager(Context context)
	{
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0)
	{
		if (isScrollable)
		{
			return super.onInterceptTouchEvent(arg0);
		} else
		{
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		if (isScrollable)
		{
			return super.onTouchEvent(ev);
		} else
		{
			return false;
		}
	}

	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
	}

	/**
	 * Takes effect from the next touch event. Page changes made in code, such as setCurrentItem,
	 * still work, because only touch handling is gated.
	 */
	public void setScanScroll(boolean isScrollable)
	{
		this.isScrollable = isScrollable;
	}
}
