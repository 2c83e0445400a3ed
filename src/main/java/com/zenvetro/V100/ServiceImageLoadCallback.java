/*
 * xUtils bitmap callback for the feed picture: on completion it fades the bitmap in through the
 * adapter, then sizes the picture and its container from ScalePicFactory's result. The holder
 * given at construction is the row whose views receive the new layout params. Progress reports go
 * to onLoadingProgress, which has an empty body.
 */
package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetro.hm.model.pic.ScalePicBean;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

class ServiceImageLoadCallback extends DefaultBitmapLoadCallBack {

  private ServiceItemHolder holder;
  final ServiceHomeAdapter owner;

  public ServiceImageLoadCallback(ServiceHomeAdapter owner, ServiceItemHolder holder) {
    super();
    this.owner = owner;
    this.holder = holder;
  }

  /**
   * The bitmap is always faded in first; the layout is left unchanged when scalePic returns null.
   */
  public void adjustLayoutForBitmap(ImageView imageView, String url,
      Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {

      owner.setFadeInBitmap(imageView, bitmap);
      int picWidth = bitmap.getWidth();
      int picHeight = bitmap.getHeight();

      ScalePicBean bean = ScalePicFactory.scalePic(owner.activity, picWidth, picHeight);
      if (bean != null) {
          // OsWidth sizes the container: width OsWidth and height 8/10 of it, so an OsWidth of
          // 1000 gives a 1000 x 800 container.
          int positiveHeight = bean.OsWidth;
          int width, height = 0;
          if (bean.OsHeight > positiveHeight) {
              width = bean.width;
              height = bean.height;

          } else {
              width = bean.width;
              height = bean.height;
          }

          System.out.println("===="+"00"+" pic_width:"+picWidth+" pic_heigth:"+picHeight);
          // Bitmaps whose width is no greater than their height get a negative top margin of a
          // tenth of OsWidth (1000 gives -100), which pulls the picture up; wider bitmaps get no
          // margin.
          if (picWidth <= picHeight) {
              android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(width, height);
              params.setMargins(0, -(positiveHeight * 1 / 10), 0, 0);
              params.gravity = Gravity.CENTER;
              holder.pic.setLayoutParams(params);
              // RelativeLayout params on picLayout require that its parent in the row layout is a
              // RelativeLayout.
              RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(positiveHeight, (positiveHeight * 8) / 10);
              layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
              layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
              holder.picLayout.setLayoutParams(layoutParams);
              holder.picLayout.setGravity(Gravity.CENTER);
          } else {
              android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(width, height);
              params.setMargins(0, 0, 0, 0);
              params.gravity = Gravity.CENTER;
              holder.pic.setLayoutParams(params);
              RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(positiveHeight, (positiveHeight * 8) / 10);
              layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
              layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
              holder.picLayout.setLayoutParams(layoutParams);
              holder.picLayout.setGravity(Gravity.CENTER);
          }
      }
  }

  @Override
  public void onLoadCompleted(View container, String uri, Bitmap bitmap,
      BitmapDisplayConfig config, BitmapLoadFrom from) {
    // The cast assumes the container is an ImageView, as holder.pic is when ServiceHomeAdapter
    // starts the load.
    adjustLayoutForBitmap((ImageView)container, uri, bitmap, config, from);
  }

  @Override
  public void onLoading(View container, String uri,
      BitmapDisplayConfig config, long total, long current) {
    onLoadingProgress((ImageView)container, uri, config, total, current);
  }

  public void onLoadingProgress(ImageView imageView, final String uri, BitmapDisplayConfig config, long total, long current){

  }
}
