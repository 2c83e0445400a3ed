/*
 * Floating image that bounces across the screen. move() starts a background thread whose loop
 * shifts the bitmap's drawing position a step each cycle. It reverses horizontally near the screen
 * edges and vertically within a band around mid-screen, then posts a redraw to a Handler. At each
 * edge, and once on coming back to the starting x, the Handler asks the attached activity to show
 * a pop image near the bitmap. The loop runs while the static IsRunning flag is true, so clearing
 * that flag stops every instance.
 */
package com.zenvetro.hm.widgets.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.V100.AppUtil;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

/**
 * @ClassName: DynamicTranslateView
 * @Description: 漂浮图动画
 * 
 */
public class DynamicTranslateView extends View implements Runnable {
	public static boolean IsRunning = true;

	public DynamicTranslateView(Context context, int id, int left, int top,
			int maxHeight) {
		super(context);
		this.context = context;
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
		setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		bitmap = BitmapFactory.decodeResource(getResources(), id);
		this.left = left;
		this.top = top;
		this.leftFirst = left;
		if (bitmap != null) {
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
		}

	}

	/**
	 * Starts the animation loop on a new thread. Only clearing IsRunning ends that loop.
	 */
	public void move() {
		new Thread(this).start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (bitmap != null) {
			canvas.drawBitmap(bitmap, left, top, null);
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
		}
	}

	private int dx = 1, dy = 1;
	private final char MSG_REFRESH = 1;
	private final char MSG_START_ANIM_c = 2;
	private final char MSG_START_ANIM_c_r_to_l = 5;
	private int leftFirst = 0;
	int bitmapWidth = 0, bitmapHeight = 0;
	int yOffset = 100, frameWidth = 40;

	@Override
	public void run() {
		if (bitmap != null) {

			int screenHeight = AppUtil.getScreenHeight(context);
			int screenWidth = AppUtil.getScreenWidth(context);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			while (IsRunning) {

				if (bitmap != null) {
					if (left > screenWidth) {
					}
				}

				// Fires when the image is back exactly at its starting x after an edge bounce has
				// set isCenter. The message chosen depends on the current direction of travel.
				if (left == leftFirst && isCenter) {
					if (isToLeft) {
						handler.sendEmptyMessage(MSG_START_ANIM_c_r_to_l);
					} else {
						handler.sendEmptyMessage(MSG_START_ANIM_c);
					}
					isCenter = false;
				}

				// Within 15 px of the left edge, the image turns right and a pop is requested.
				if (left <= 15) {
					isToLeft = false;
					isCenter = true;
					minT = left;
					handler.sendEmptyMessage(MSG_START_ANIM_c);
				}

				// The right bound is screenWidth - width - 15. For example, with a 1080 px screen
				// and a 200 px bitmap, the image turns back once left reaches 865.
				if (left >= screenWidth - width - 15) {
					isToLeft = true;
					maxL = left;
					handler.sendEmptyMessage(MSG_START_ANIM_c);
					isCenter = true;
					AppUtil.log("MSG_REFRESH", "i", " right");
				}

				if (isToLeft) {
					left -= AppUtil.dpToPx(context, dx);

				} else {
					left += AppUtil.dpToPx(context, dx);
				}

				if (isToTop)
					top -= AppUtil.dpToPx(context, dy);
				else
					top += AppUtil.dpToPx(context, dy);

				// top swings between screenHeight/2 - height - 25dp and screenHeight/2 - height +
				// 25dp. For example, with a 1920 px screen and a 200 px bitmap, that is 760 px ±
				// 25dp.
				if (top >= screenHeight / 2 - height + AppUtil.dpToPx(context, 25)) {
					maxT = top;
					isToTop = true;
				}

				if (top <= screenHeight / 2 - height - AppUtil.dpToPx(context, 25)) {
					minT = top;
					isToTop = false;
				}

				// invalidate must run on the Handler's thread, so the worker posts a message
				// instead of calling it directly.
				handler.sendEmptyMessage(MSG_REFRESH);

				try {
					// A 21 ms sleep gives about 48 steps per second.
					Thread.sleep(21);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	boolean isToLeft = false;
	boolean isToTop = false;

	int maxT = 0;
	int minT = 0;

	int maxL = 0;
	int minL = 0;

	boolean isCenter = true;
	/**
	 * Created with the looper of the thread that constructs the view, which is the thread that
	 * redraws it.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				DynamicTranslateView.this.invalidate();

				break;
			// The pop appears yOffset dp below the image's top, centred horizontally on the image.
			case MSG_START_ANIM_c:
				startHua(top + AppUtil.dpToPx(context, yOffset), left + bitmapWidth
						/ 2);
				AppUtil.log("viewTranslate", "i",
						"中间left=" + left + " top=" + top + " bw=" + bitmapWidth
								+ " bh=" + bitmapHeight);
				break;
			// When the image is moving left, the pop appears 110 dp below its top and 30 dp left
			// of its centre.
			case MSG_START_ANIM_c_r_to_l:
				startHua(top + AppUtil.dpToPx(context, 110), left
						+ bitmapWidth / 2 - AppUtil.dpToPx(context, 30));
				break;
			}
		}

	};

	int left, top;

	private Bitmap bitmap;

	Context context;

	private QuickYYActivity quickYYActivity;

	public void setActivity(QuickYYActivity quickYYActivity) {
		this.quickYYActivity = quickYYActivity;
	}

	/**
	 * The arguments come in (top, left) order. Nothing happens until setActivity has been called.
	 */
	public void startHua(int top, int left) {
		if (quickYYActivity != null) {
			if (bitmap != null) {
				bitmapWidth = bitmap.getWidth();
				bitmapHeight = bitmap.getHeight();
			}
			quickYYActivity.showPopImage(top, left);
		}
	}
}
