/*
 * Receives xUtils bitmap-loading callbacks for an ImageView and hands each finished bitmap to
 * ServerDetailActivityNew.invokeCrossfade together with the held activity. onLoadCompleted goes
 * through showBitmap and onLoading goes through updateProgress, and both are public methods that
 * can be overridden.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class ServerDetailImageLoadCallback2 extends DefaultBitmapLoadCallBack<ImageView> {
	private ImageView imageView;
	private LinearLayout layout;
	final ServerDetailActivityNew activity;

	public ServerDetailImageLoadCallback2(final ServerDetailActivityNew activity, final ImageView imageView) {
		super();

		this.activity = activity;
		
		this.imageView = imageView;
		this.layout = layout;
	}
	
	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		showBitmap(container, uri, bitmap, config, from);
	}

	@Override
	public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
		updateProgress(container, uri, config, total, current);
	}

	public void updateProgress(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
	}

	public void showBitmap(final ImageView imageView, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		// The container view the loader reports is used here, not the imageView field set in the
		// constructor, so the bitmap goes to whichever view the load was started for.
		ServerDetailActivityNew.invokeCrossfade(activity, imageView, bitmap);
	}
}
