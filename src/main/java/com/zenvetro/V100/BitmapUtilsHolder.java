/*
 * Holds xUtils BitmapUtils loaders set to RGB_565, memory and disk caching and three loading
 * threads. getBitmapUtils builds one shared instance on its first call and reuses it, capped at
 * the screen size scaled down by 1, while createBitmapUtils builds a new one on every call, capped
 * at the screen size scaled down by the given factor.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;

public class BitmapUtilsHolder {
	
	private static BitmapUtils cachedUtils;	
	private static BitmapUtils scaledUtils;
	
	// 获取实例
	public static BitmapUtils getBitmapUtils(Context context){
		if(null==cachedUtils){
			cachedUtils = new BitmapUtils(context);
			cachedUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
			cachedUtils.configMemoryCacheEnabled(true);
			cachedUtils.configDiskCacheEnabled(true);
			cachedUtils.configThreadPoolSize(3);     //设置异步加载图片的线程不能超过3个
			cachedUtils.configDefaultBitmapMaxSize(
					BitmapCommonUtils.getScreenSize(context).scaleDown(1)
					);
		}
		return cachedUtils;
	}
	
	// 按指定的缩放比例每次新建BitmapUtils
	public static BitmapUtils createBitmapUtils(Context context, int scaleDown){
			// Each call overwrites scaledUtils, so only the most recent instance stays in the
			// field; callers should keep the returned object.
			scaledUtils = new BitmapUtils(context);
			scaledUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
			scaledUtils.configMemoryCacheEnabled(true);
			scaledUtils.configDiskCacheEnabled(true);
			scaledUtils.configThreadPoolSize(3);     //设置异步加载图片的线程不能超过3个
			scaledUtils.configDefaultBitmapMaxSize(
					BitmapCommonUtils.getScreenSize(context).scaleDown(scaleDown)
					);
		return scaledUtils;
	}

}
