/*
 * Image-load callback for the photo grid. When a picture finishes loading, it hands the bitmap to
 * the owning adapter, which shows it with a fade-in instead of the library's default display.
 * Progress updates are received but nothing is drawn for them.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * 
 * @description PhotoBitmapCallback   相册加载网络图片,加图片显示动画
 *
 */

class PhotoBitmapCallback extends DefaultBitmapLoadCallBack {
    final PhotoGridAdapter adapter;

    public PhotoBitmapCallback(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void showBitmap(ImageView imageView, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from) {
        adapter.showFadeImage(imageView, bitmap);
    }

    /**
     * Left empty, so no progress indicator is drawn while the image downloads.
     */
    public void showProgress(ImageView imageView, String uri,
            BitmapDisplayConfig config, long total, long current) {
    }

    @Override
    public void onLoadCompleted(View imageView, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The cast assumes the view given to display() is an ImageView, which holds for the calls
        // PhotoGridAdapter makes.
        showBitmap((ImageView) imageView, uri, bitmap, config, from);
    }

    @Override
    public void onLoading(View imageView, String uri,
            BitmapDisplayConfig config, long total, long current) {
        showProgress((ImageView) imageView, uri, config, total, current);
    }
}
