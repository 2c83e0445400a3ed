package com.zenvetro.V100;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

//按路径缓存解码后的图片，路径可以是文件路径或content:地址
public class BitmapCacheManager {

	private static BitmapCacheManager instance;

	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static synchronized BitmapCacheManager getInstance() {
		if (instance == null) {
			instance = new BitmapCacheManager();
		}
		return instance;
	}

	public synchronized Bitmap loadBitmap(String path, Context context) {
		Bitmap bitmap = cache.get(path);
		if (bitmap != null && !bitmap.isRecycled()) {
			return bitmap;
		}
		if (path.indexOf("content:") != -1) {
			try {
				InputStream is = context.getContentResolver().openInputStream(Uri.parse(path));
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			bitmap = BitmapFactory.decodeFile(path);
		}
		if (bitmap != null) {
			cache.put(path, bitmap);
		}
		return bitmap;
	}

	public synchronized void clear() {
		cache.clear();
	}
}
