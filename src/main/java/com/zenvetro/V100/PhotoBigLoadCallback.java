package com.zenvetro.V100;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetro.hm.model.pic.ScalePicBean;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Load callback for one photo row: fades the bitmap in, hides the spinner and positions the
 * picture and its tip bar.
 */
class PhotoBigLoadCallback extends DefaultBitmapLoadCallBack{
	
	final PhotoBigAdapter adapter;
	private PhotoViewHolder holder;

	public PhotoBigLoadCallback(PhotoBigAdapter adapter,PhotoViewHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	public void showLoadedBitmap(ImageView imageView, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		adapter.fadeInBitmap(imageView, bitmap);
		
		holder.loadingBar.setVisibility(View.GONE);
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		ScalePicBean spb = ScalePicFactory.scalePic(adapter.activity, width, height);
		
		// Without scaling info the picture keeps its existing layout params and the tip bar is not
		// moved.
		if (spb == null) {return;}
		
		int osWidth = spb.OsWidth;
		int osHeight = spb.OsHeight;
		
		RelativeLayout.LayoutParams pp = null;
		int topMargin =0;
		
		// Only when the screen is taller than wide is the picture pushed down; in landscape
		// topMargin stays 0.
		if (osHeight > osWidth) {
			
			pp = new RelativeLayout.LayoutParams(spb.width, spb.height);
			
			// Center the picture vertically on a portrait screen
			topMargin = (osHeight - spb.height)/2;
			
			pp.setMargins(0, topMargin, 0, 0);

		} else {
			
			pp = new RelativeLayout.LayoutParams(spb.width, spb.height);
		}
		
		holder.picView.setLayoutParams(pp);
		
		// Bottom edge of the picture: e.g. screen height 1280, picture 720 gives top 280 and
		// bottom 1000.
		int picLocalHeight = topMargin;
		
		picLocalHeight += spb.height;
		
		// Place the tip bar along the bottom edge of the picture
		int tipViewTopMaigin = picLocalHeight - AppUtil.dpToPx(adapter.activity, 22.0F);
		
		RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(adapter.activity, 22.0F));
		
		pp2.setMargins(0, tipViewTopMaigin, 0, 0);
		
		holder.tipView.setLayoutParams(pp2);
	}

	/**
	 * Any progress event shows the spinner; it is hidden again only when loading completes.
	 */
	public void showLoadingProgress(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
		holder.loadingBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		showLoadedBitmap((ImageView) container, uri, bitmap, config, from);
	}

	@Override
	public void onLoading(View container, String uri, BitmapDisplayConfig config, long total, long current) {
		showLoadingProgress((ImageView) container, uri, config, total, current);
	}
}
