/*
 * RelativeLayout that passes each size change to one optional listener, after its own layout has
 * handled the change.
 */
package com.zenvetro.hm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
	
	private OnResizeListener mListener;

	public interface OnResizeListener {

		public void OnResize(int w, int h, int oldW, int oldH);

	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// With no listener set, size changes pass silently; setting a new listener replaces the
		// old one.
		if (mListener != null) {
			mListener.OnResize(w, h, oldW, oldH);
		}
	}
	
	public void setOnResizeListener(OnResizeListener l) {
		mListener = l;
	}

}
