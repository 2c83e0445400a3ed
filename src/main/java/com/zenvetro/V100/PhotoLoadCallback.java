package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Routes xUtils load callbacks into the adapter's fade-in for the picture.
 */
public class PhotoLoadCallback extends DefaultBitmapLoadCallBack {
	final MyPhotoAdapter adapter;

    public PhotoLoadCallback(MyPhotoAdapter adapter){
        super();
        this.adapter = adapter;
    }

    public void showLoaded(ImageView imageView, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom loadFrom) {
    	adapter.showBitmap(imageView, bitmap);
    }

    /**
     * Loading progress is ignored.
     */
    public void showLoading(ImageView imageView, String url, BitmapDisplayConfig config, long total, long current) {}

	/**
	 * Casts the container to ImageView, so this callback must only be used with ImageView targets.
	 */
	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		showLoaded((ImageView)container, uri, bitmap, config, from);
	}

	@Override
	public void onLoading(View container, String uri, BitmapDisplayConfig config, long total, long current) {
		showLoading((ImageView)container, uri, config, total, current);
	}
}
