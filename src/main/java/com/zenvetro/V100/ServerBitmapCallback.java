/*
 * Image-load callback for one service row. When the picture arrives, it fades it in through the
 * adapter, then resizes the picture and its surrounding layout based on the bitmap's pixel size.
 * Sizes come from ScalePicFactory.scalePic; if that returns null, only the fade is applied. The
 * holder is fixed at construction, so the callback writes into the row it was created for.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetro.hm.model.pic.ScalePicBean;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * 
 * @description ServerBitmapCallback   服务网格布局，加载显示
 *
 */
class ServerBitmapCallback extends DefaultBitmapLoadCallBack {
    final ServerListAdapter adapter;
    private ServerViewHolder holder;

    public ServerBitmapCallback(ServerListAdapter adapter, ServerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void showResizedBitmap(ImageView imageView, String uri,
            Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        adapter.showFadeImage(imageView, bitmap);

        final int oldWidth = bitmap.getWidth();
        final int oldHeight = bitmap.getHeight();

        // The scaled width and height, plus the OsWidth and OsHeight values used below, are
        // computed from the bitmap's original dimensions.
        ScalePicBean scalePicBean = ScalePicFactory
                .scalePic(adapter.mContext, oldWidth, oldHeight);
        if (scalePicBean != null) {
            final int newWidth = scalePicBean.width;
            final int newHeight = scalePicBean.height;

            final int osWidth = scalePicBean.OsWidth;
            final int osHeight = scalePicBean.OsHeight;

            LinearLayout.LayoutParams picParams = null;

            // Either orientation sets the picture to newWidth by newHeight.
            if (osHeight > osWidth) {
                // 纵向
                picParams = new LinearLayout.LayoutParams(newWidth, newHeight);

            } else {
                // 横向
                picParams = new LinearLayout.LayoutParams(newWidth, newHeight);
            }
            // A negative top margin of one tenth of OsWidth pulls the picture up; for example,
            // OsWidth 1080 gives a -108 pixel margin.
            picParams.setMargins(0, -osWidth * 1 / 10, 0, 0);
            picParams.gravity = Gravity.CENTER;
            holder.picture.setLayoutParams(picParams);

            int pWidth = osWidth;
            // The surrounding layout is OsWidth wide and 80% of that tall, for example 1080 by
            // 864, with the picture centred inside it.
            int pHeight = osWidth * 8 / 10;
            LinearLayout.LayoutParams picLayoutParams = new LinearLayout.LayoutParams(pWidth,
                    pHeight);
            picLayoutParams.gravity = Gravity.CENTER;
            holder.pictureLayout.setGravity(Gravity.CENTER);
            holder.pictureLayout.setLayoutParams(picLayoutParams);

        }

    }

    /**
     * Left empty, so no progress is drawn while loading.
     */
    public void showProgress(ImageView imageView, String uri,
            BitmapDisplayConfig config, long total, long current) {
    }

    @Override
    public void onLoadCompleted(View imageView, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from) {
        showResizedBitmap((ImageView) imageView, uri, bitmap, config, from);
    }

    @Override
    public void onLoading(View imageView, String uri,
            BitmapDisplayConfig config, long total, long current) {
        showProgress((ImageView) imageView, uri, config, total, current);
    }
}
