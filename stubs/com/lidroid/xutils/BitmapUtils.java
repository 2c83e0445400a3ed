// Stand-in for the xUtils 2 picture loader: display() hands the work to Universal Image Loader
// (initialised here when the app has not done it yet) and reports to the xUtils callback.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

	// The last URI asked for each view: a recycled list row shows only its latest picture.
	private static final Map<View, String> loadingUris = new WeakHashMap<View, String>();

	private final Context context;
	private final BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();
	private boolean memoryCacheEnabled = true;
	private boolean diskCacheEnabled = true;
	private int threadPoolSize = 3;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
		defaultDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		defaultDisplayConfig.setBitmapConfig(config);
		return this;
	}

	public BitmapUtils configDefaultBitmapMaxSize(BitmapSize maxSize) {
		defaultDisplayConfig.setBitmapMaxSize(maxSize);
		return this;
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
		return this;
	}

	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
		return this;
	}

	public BitmapUtils configThreadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
		return this;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new DefaultBitmapLoadCallBack<T>());
	}

	public <T extends View> void display(final T container, final String uri,
			final DefaultBitmapLoadCallBack<T> callBack) {
		// A picture displayed into no view has nowhere to go.
		if (container == null) {
			return;
		}
		loadingUris.put(container, uri);
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		final BitmapDisplayConfig config = defaultDisplayConfig;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(memoryCacheEnabled)
				.cacheOnDisc(diskCacheEnabled)
				.bitmapConfig(config.getBitmapConfig())
				.build();
		ImageSize size = new ImageSize(config.getBitmapMaxSize().getWidth(), config.getBitmapMaxSize().getHeight());
		// A picture in the memory cache is handed back before loadImage returns.
		final boolean[] fromMemory = {true};
		loader().loadImage(uri, size, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (bitmap != null && uri.equals(loadingUris.get(container))) {
					callBack.onLoadCompleted(container, uri, bitmap, config,
							fromMemory[0] ? BitmapLoadFrom.MEMORY_CACHE : BitmapLoadFrom.URI);
				}
			}
		});
		fromMemory[0] = false;
	}

	public void clearMemoryCache() {
		loader().clearMemoryCache();
	}

	public void pauseTasks() {
		loader().pause();
	}

	public void resumeTasks() {
		loader().resume();
	}

	private ImageLoader loader() {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(new ImageLoaderConfiguration.Builder(context).threadPoolSize(threadPoolSize).build());
		}
		return imageLoader;
	}
}
