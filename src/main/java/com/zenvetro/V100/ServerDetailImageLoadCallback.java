/*
 * Bitmap load callback that, once an image has loaded, fades it in and sizes both an ImageView and
 * its LinearLayout container from the bitmap's dimensions. ScalePicFactory.scalePic, given the
 * activity's picLayout and the bitmap size, supplies the sizes. When it returns null, only the
 * fade-in happens. Progress events go to onLoadProgress, which does nothing.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;
import com.zenvetro.hm.model.pic.ScalePicBean;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

@SuppressWarnings("deprecation")
public class ServerDetailImageLoadCallback extends
		DefaultBitmapLoadCallBack {
	private ImageView imageView;
	private LinearLayout layout;
	final ServerDetailActivity activity;

	public ServerDetailImageLoadCallback(ServerDetailActivity serverDetailActivity,
			LinearLayout layout, ImageView imageView) {
		super();
		activity = serverDetailActivity;
		this.imageView = imageView;
		this.layout = layout;
	}

	/**
	 * 自适应图片
	 */
	public void adjustImageLayout(ImageView imageView, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// Fade-in runs before any sizing, so the image is shown even when scalePic gives no sizes.
		ServerDetailActivity.fadeInImageOf(activity, imageView, bitmap);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		ScalePicBean sizeBean = ScalePicFactory.scalePic(activity.picLayout,
				w, h);

		if (sizeBean == null) {
			return;
		}

		LinearLayout.LayoutParams layoutParam = null;

		// In both branches the container takes the full OsWidth and nine tenths of it as height.
		// For example, OsWidth 720 gives a 720x648 container, and integer division turns 719 into
		// 647.
		int imageContWidth = sizeBean.OsWidth;
		int imageContHeight = 0;

		if (sizeBean.OsHeight > sizeBean.OsWidth) {
			imageContHeight = sizeBean.OsWidth * 9 / 10;
			layoutParam = new LinearLayout.LayoutParams(sizeBean.width,
					sizeBean.height);
		} else {
			imageContHeight = sizeBean.OsWidth * 9 / 10;
			layoutParam = new LinearLayout.LayoutParams(sizeBean.width,
					sizeBean.height);
		}

		// The sizing goes to the ImageView given at construction, not to the view passed in for
		// the fade-in. It gets sizeBean.width by sizeBean.height, which can differ from the
		// container.
		this.imageView.setLayoutParams(layoutParam);// 设置imageview内的layoutparams

		layoutParam = new LinearLayout.LayoutParams(imageContWidth,
				imageContHeight);
		layout.setLayoutParams(layoutParam);// 设置imageview 容器的layoutparams
	}

	@Override
	public void onLoading(View container, String uri,
			BitmapDisplayConfig config, long total, long current) {
		onLoadProgress((ImageView) container, uri, config, total, current);
	}

	@Override
	public void onLoadCompleted(View container, String uri,
			Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {

		// The container is cast to ImageView, so this callback must only load into ImageView
		// targets, or a ClassCastException is thrown.
		adjustImageLayout((ImageView) container, uri, bitmap, config, from);
	}

	public void onLoadProgress(ImageView container, String uri,
			BitmapDisplayConfig config, long total, long current) {
	}
}
