// Stand-in for the xUtils 2 bitmap helpers: the screen size in pixels.
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapCommonUtils {

	public static BitmapSize getScreenSize(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return new BitmapSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
	}
}
