/*
 * Draws a circular progress indicator as a View, delegating paints and the drawing oval to a
 * CircleAttribute it creates in its constructor. Constructors set defaults and push colours, width
 * and fill mode into that helper; onSizeChanged has it compute the oval, and onDraw draws up to
 * three arcs from the shared start angle: a full background ring when no background drawable is
 * set, then the full-progress arc, then the main-progress arc on top. Each arc sweeps 360 degrees
 * times progress divided by max progress, negated unless clockwise is set. Progress setters clamp
 * their value and call invalidate to trigger a redraw.
 */
package com.zenvetro.hm.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenvetro.V100.AppUtil;

public class CCircleBar extends View{
	private static final int DEFAULT_MAX_VALUE = 100; //默认的MAX值
	private static final int DEFAULT_PAINT_COLOR = 0xffffcc00; //默认进度条颜色
	private static final int DEFAULT_PAINT_WIDTH = 36; //默认进度条宽度
	private static final int DEFAULT_INSIDE_VALUE = 0; //默认环与控件的间隔
	private static final boolean DEFAULT_FILL_MODE = true; //默认填充模式
	
	private CircleAttribute mCircleAttribute;
	/**
	 * These package-private values reach mCircleAttribute only through setCurParam during
	 * construction; changing them later does not change the paints.
	 */
	int mPaintWidth = DEFAULT_PAINT_WIDTH; //环的宽度
	int mFullPaintColor = 0xffffffff; //内环底色
	int mMainPaintColor = 0xffff8e64; //内环颜色
	int mSidePaintInterval = DEFAULT_INSIDE_VALUE; //环与整个控件的间隔
	boolean bFill = false; //是否是填充模式
	
	private int mFullProgress; //底色进度
	private int mMainProgress; //主进度
	private int mMaxProgress; //最大进度
	private Drawable mBackgroundPicture; //背景图片
	Context mContext;
	boolean clockwise = false;
	
	public CCircleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		defaultParam();
		setCurParam(context);
	}
	
	public CCircleBar(Context context){
		super(context);
		mContext = context;
		defaultParam();
		setCurParam(context);
	}
	
	/**
	 * Must run before setCurParam, which calls methods on the mCircleAttribute created here.
	 */
	private void defaultParam(){
		mCircleAttribute = new CircleAttribute(this);
		mMaxProgress = DEFAULT_MAX_VALUE;
		mFullProgress = 0;
		mMainProgress = 0;
	}
	
	private void setCurParam(Context context){
		mMaxProgress = DEFAULT_MAX_VALUE;
		mCircleAttribute.setFill(bFill);
		// bFill is always false at construction, so the ring is drawn in stroke mode with a 12dp
		// width, and the main paint is made 1.5dp wider than that inside
		// CircleAttribute.setPaintWidth.
		if(!bFill){
			mPaintWidth = AppUtil.dip2px(context, 12.0F);
			mCircleAttribute.setPaintWidth(mPaintWidth);
		}
		mCircleAttribute.setFullPaintColor(mFullPaintColor);
		mCircleAttribute.setMainPaintColor(mMainPaintColor);
		mCircleAttribute.setSidePaintInterval(mSidePaintInterval);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int iFillDegree = 360;
		// With clockwise false the sweep becomes -360, so the arcs grow counter-clockwise from the
		// start angle.
		if(!clockwise) {
			iFillDegree = -iFillDegree;
		}
		//背景
		if(mBackgroundPicture==null)
			canvas.drawArc(
					mCircleAttribute.mRoundOval, 0, iFillDegree, 
					mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mBottomPaint);

		//底色绘制
		float iReal = (float)mFullProgress / mMaxProgress;
		// Example: full progress 25 of max 100, counter-clockwise, gives 0.25 times -360, a -90
		// degree sweep from the top toward the left.
		float fTotalDegree = iFillDegree * iReal;
		canvas.drawArc(
				mCircleAttribute.mRoundOval, mCircleAttribute.mDrawPos, fTotalDegree, 
				mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mFullPaint);
		//主题色绘制
		iReal = (float)mMainProgress / mMaxProgress;
		fTotalDegree = iFillDegree * iReal;
		canvas.drawArc(
				mCircleAttribute.mRoundOval, mCircleAttribute.mDrawPos, fTotalDegree,
				mCircleAttribute.mBRoundPaintsFill, mCircleAttribute.mMainPaints);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int iDefaultWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int iDefaultHeight = MeasureSpec.getSize(heightMeasureSpec);
		int iDesiredWidth = iDefaultWidth;
		int iDesiredHeight = iDefaultHeight;
		
		//如果背景不为空，则使用背景的宽
		mBackgroundPicture = getBackground();
		// The background read here is what onDraw checks, so the plain ring is skipped whenever a
		// background drawable exists; the desired size then comes from that drawable's minimum
		// size.
		if(mBackgroundPicture != null){
			iDesiredWidth = mBackgroundPicture.getMinimumWidth();
			iDesiredHeight = mBackgroundPicture.getMinimumHeight();
		}
		
		//最终设置宽高
		final int w = resolveSize(iDesiredWidth, widthMeasureSpec);
		final int h = resolveSize(iDesiredWidth, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The oval must be recomputed whenever the view's size changes, or arcs would keep the old
		// bounds.
		mCircleAttribute.autoFix(w, h);
	}
	
	//public method
	public void setClockwise(boolean isClock) {
		this.clockwise = isClock;
	}
	
	public synchronized void setFilled(boolean bIsFill){
		bFill = bIsFill;
	}
	
	/**
	 * The argument becomes both the maximum and the full progress, so after clamping to at least 0
	 * the full arc is a whole ring, and later main progress is measured against this new maximum;
	 * for example setFullProgress(50) then setMainProgress(25) draws half a ring.
	 */
	public synchronized void setFullProgress(int _progress){
		mMaxProgress = _progress;
		mFullProgress = _progress;
		if(mFullProgress < 0){
			mFullProgress = 0;
		}
		if(mFullProgress > mMaxProgress){
			mFullProgress = mMaxProgress;
		}
		
		invalidate();
	}
	
	/**
	 * Clamped to the range 0 to max, so with max 100 a value of 150 draws a full ring and -5 draws
	 * nothing.
	 */
	public synchronized void setMainProgress(int _progress){
		mMainProgress = _progress;
		if(mMainProgress < 0){
			mMainProgress = 0;
		}
		if(mMainProgress > mMaxProgress){
			mMainProgress = mMaxProgress;
		}
		invalidate();
	}
	
	public synchronized void setPaintWidth(int _width){
		mPaintWidth = _width;
	}
	
	public synchronized void setSidePaintInterval(int _side){
		mSidePaintInterval = _side;
	}
}
