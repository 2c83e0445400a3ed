/*
 * Sets up process-wide services once when the Android application object is created: the TCAgent
 * analytics agent, the shared ImageLoader with its memory and disk caches, the hxHelper chat
 * helper and the SpeechUtility speech engine. The static context and instance fields are filled at
 * the start of onCreate and read by other code afterwards. The contact-list, id, password and
 * logout methods only forward to the shared hxHelper, so state set through them lives in that
 * helper, not in this object.
 */
package com.zenvetro.common.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.domain.User;
import com.zenvetro.V100.AppUtil;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LargestLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.Map;

public class CApplication extends Application {

	/**
	 * Static application context, assigned in onCreate; it is null until onCreate has run, and
	 * getAppContext returns it.
	 */
	public static Context context;

	private static CApplication instance;

	/**
	 * Hands back the instance assigned in onCreate; a call made before onCreate builds a new
	 * object outside the Android lifecycle, with no base context.
	 */
	static public CApplication getInstance() {
		if (instance == null) {
			instance = new CApplication();
		}
		return instance;
	}

	/**
	 * Created when the class loads, before onCreate, but initialised only by hxHelper.onInit near
	 * the end of onCreate, so the forwarding methods should not be used before that.
	 */
	public static DemoHXSDKHelper hxHelper = new DemoHXSDKHelper();
	public static String userName = "";
	public final String usernameKey = "username";

	public Map<String, User> getContactList(){
		return hxHelper.getContactList();
	}
	public void setHXId(String userID){
		hxHelper.setHXId(userID);
	}
	public void setContactList(Map<String, User> contactList){
		hxHelper.setContactList(contactList);
	}
	public String getHXId(){
		return hxHelper.getHXId();
	}
	public void setPassword(String password){
		 hxHelper.setPassword(password);
	}

	public Context getAppContext(){
		return this.context;
	}
	
	public void logout(EMCallBack callback){
		hxHelper.logout(callback);
	}
	
	
	@Override
	public void onCreate() {

		super.onCreate();
		// Both statics are assigned first because the AppUtil lookups and library setup below all
		// read context.
		context = this;
		instance = this;
		TCAgent.LOG_ON=false;

		// TalkingData初始化
		TCAgent.init(this, AppUtil.getTalkingDataAppId(context), AppUtil.getChannelId(context));
		// Unhandled exceptions are passed to the analytics agent, set right after its init so
		// crashes during the rest of startup are reported too.
		TCAgent.setReportUncaughtExceptions(true);
		// 显示图片的配置
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();

		// Sizes are in bytes: 10 * 1024 * 1024 = 10,485,760 for memoryCacheSize, and the
		// LargestLimitedMemoryCache limit is 16 * 1024 * 1024 = 16,777,216.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheSize(10 * 1024 * 1024) // 内存缓存的最大值
				.memoryCache(new LargestLimitedMemoryCache(16 * 1024 * 1024)) // 可以缓存的内存大小
				.discCacheFileCount(20) // 缓存到sd卡上的最大文件
				.threadPoolSize(2) // 线程池内加载的数量
				.defaultDisplayImageOptions(options)
				.discCache(
						new UnlimitedDiscCache(new File(AppUtil.getImageCacheDir(context)))) // 自定义缓存路径
				.build();

		// ImageLoader is a process-wide singleton, and init on a loader that is already
		// initialised keeps the old configuration, so any earlier setup is destroyed first for
		// this config to take effect.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		ImageLoader.getInstance().init(config);
		
		// Runs after context is set, since the helper is handed that context.
		hxHelper.onInit(context);
		
		SpeechUtility.createUtility(context, AppUtil.getSpeechInitParams(context));

	}

}
