package com.zenvetro.hm.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 盖在待裁剪图片上的取景框：中间三分之一的横条透明并描白边，上下两块蒙暗。
 * 裁剪页按本视图的宽高截取这条横条。
 */
public class ClipPictureBigpic extends View {

	private final Paint paint = new Paint();

	public ClipPictureBigpic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int top = height / 3;
		int bottom = top * 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xaa000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, bottom, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		canvas.drawRect(1, top, width - 1, bottom, paint);
	}
}
