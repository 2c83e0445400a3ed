/*
 * Holds the drawing state for CCircleBar: the oval arcs are drawn in, the start angle, the fill
 * flag and three paints for background, full-progress and main-progress arcs. The owner pushes
 * colours, stroke width, inset and fill mode into it, then calls autoFix with its new size so the
 * oval fits inside the view.
 */
package com.zenvetro.hm.widgets;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import com.zenvetro.V100.AppUtil;

class CircleAttribute {
	public RectF	mRoundOval; //圆形矩形
	public boolean	mBRoundPaintsFill; //是否填充
	public int		mSidePaintInterval; //画笔区域距离最外边的距离
	
	public int		mDrawPos; //绘制起始角度，默认-90
	public int		mPaintWidth; //画笔空心线粗细
	public int		mPaintColor; //默认画笔颜色 
	
	public Paint	mMainPaints; //画笔
	public Paint	mFullPaint; //底色
	public Paint	mBottomPaint; //背景
	
	/**
	 * The owner supplies padding in autoFix and the context used for the dp conversion in
	 * setPaintWidth.
	 */
	final CCircleBar owner;
	
	public CircleAttribute(CCircleBar _owner){
		owner = _owner;
		mRoundOval = new RectF();
		mBRoundPaintsFill = true;
		mSidePaintInterval = 0;
		
		mPaintWidth = 36;
		mPaintColor = 0xffffcc00;
		// drawArc counts 0 degrees at three o'clock, so -90 starts every arc at twelve o'clock.
		mDrawPos = -90;
		//底色
		mFullPaint = new Paint();
		mFullPaint.setAntiAlias(true);
		mFullPaint.setStyle(Style.FILL);
		mFullPaint.setStrokeWidth(mPaintWidth);
		mFullPaint.setColor(mPaintColor);
		
		//进度
		mMainPaints = new Paint();
		mMainPaints.setAntiAlias(true);
		mMainPaints.setStyle(Style.FILL);
		mMainPaints.setStrokeWidth(mPaintWidth);
		mMainPaints.setColor(mPaintColor);
		mMainPaints.setTextSize(10);
		
		//背景
		mBottomPaint = new Paint();
		mBottomPaint.setAntiAlias(true);
		mBottomPaint.setStyle(Style.FILL);
		mBottomPaint.setStrokeWidth(mPaintWidth);
		mBottomPaint.setColor(Color.TRANSPARENT);//底图透明
	}
	
	public void autoFix(int w, int h){
		//更新 矩形区域
		if(mSidePaintInterval != 0){
			// Insetting by half the stroke keeps the whole stroke inside the view; for example w
			// 200 with width 36 and inset 10 gives left 28 and right 172.
			mRoundOval.set(mPaintWidth/2 + mSidePaintInterval,
					mPaintWidth/2 + mSidePaintInterval,
					w - mPaintWidth/2 - mSidePaintInterval,
					h - mPaintWidth/2 - mSidePaintInterval);
		}
		else{
			// With no explicit inset the view's padding is used instead, plus the same half-stroke
			// margin.
			int iPixPadLef = owner.getPaddingLeft();
			int iPixPadRig = owner.getPaddingRight();
			int iPixPadTop = owner.getPaddingTop();
			int iPixPadBot = owner.getPaddingBottom();
			mRoundOval.set(iPixPadLef + mPaintWidth/2,
					iPixPadTop + mPaintWidth/2,
					w - iPixPadRig - mPaintWidth/2,
					h - iPixPadBot - mPaintWidth/2);
		}
	}
	
	//写方法
	public void setFill(boolean _fill){
		mBRoundPaintsFill = _fill;
		// Fill style paints wedge-shaped sectors, while stroke draws only the ring outline of the
		// given width.
		if(mBRoundPaintsFill){
			mFullPaint.setStyle(Style.FILL);
			mMainPaints.setStyle(Style.FILL);
			mBottomPaint.setStyle(Style.FILL);	
		}
		else{
			mFullPaint.setStyle(Style.STROKE);
			mMainPaints.setStyle(Style.STROKE);
			mBottomPaint.setStyle(Style.STROKE);	
		}
	}
	
	public void setFullPaintColor(int _color){
		mFullPaint.setColor(_color);
	}
	
	public void setMainPaintColor(int _color){
		mMainPaints.setColor(_color);
	}
	
	public void setPaintWidth(int _width){
		mPaintWidth = _width;
		mFullPaint.setStrokeWidth(_width);
		// The main paint is 1.5dp thicker than the others, so the progress arc slightly overlaps
		// the arc beneath it.
		mMainPaints.setStrokeWidth(AppUtil.dip2px(owner.mContext, 1.5f)+_width);
		mBottomPaint.setStrokeWidth(_width);
	}
	
	public void setSidePaintInterval(int _side){
		mSidePaintInterval = _side;
	}
}
