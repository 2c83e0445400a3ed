package com.zenvetro.hm.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关。用户点一下就切换状态并回调 CSlipChangedListener；
 * setChecked 只改状态不回调。点击不触发 OnClickListener，需要时由页面自己 performClick。
 */
public class CSlipButton extends View {

	/** 当前状态：true 为开 */
	public boolean flag = false;

	private String name;
	private CSlipChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public CSlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChecked(boolean checked) {
		flag = checked;
		invalidate();
	}

	public void SetOnChangedListener(String name, CSlipChangedListener listener) {
		this.name = name;
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		track.set(0, 0, getWidth(), getHeight());
		paint.setColor(flag ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xcc, 0xcc, 0xcc));
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(flag ? getWidth() - radius : radius, radius, radius * 0.85f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setChecked(!flag);
			if (listener != null) {
				listener.OnChanged(name, flag);
			}
		}
		return true;
	}
}
