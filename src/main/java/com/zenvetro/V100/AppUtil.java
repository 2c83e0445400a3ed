package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.easemob.hx.activity.VideoCallActivity;
import com.easemob.hx.activity.VoiceCallActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zenvetro.R;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.model.YY.OrderBO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * 公共工具：日志、尺寸、网络、设备信息、文件路径、广播、登录状态、图片显示配置等
 */
public class AppUtil {

	//两次点击的最短间隔
	private static final long CLICK_INTERVAL = 500;
	private static long lastClickTime;
	private static long lastDoubleClickTime;
	private static long lastClickTime2;
	private static long lastBlockedTime;
	private static long lastBusyTime;

	//环信令牌一小时一刷新
	private static final long HX_TOKEN_INTERVAL = 60L * 60L * 1000L;

	// ---------------- 日志 ----------------

	//level：v/d/i/w/e
	public static void log(String tag, String level, String msg) {
		if ("e".equals(level)) {
			Log.e(tag, msg);
		} else if ("w".equals(level)) {
			Log.w(tag, msg);
		} else if ("d".equals(level)) {
			Log.d(tag, msg);
		} else if ("v".equals(level)) {
			Log.v(tag, msg);
		} else {
			Log.i(tag, msg);
		}
	}

	public static void logDebug(String tag, String level, String msg) {
		log(tag, level, msg);
	}

	public static void logEvent(String tag, String level, String msg) {
		log(tag, level, msg);
	}

	public static void logMessage(String tag, String level, String msg) {
		log(tag, level, msg);
	}

	// ---------------- 尺寸 ----------------

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenHeightPx(Context context) {
		return getScreenHeight(context);
	}

	public static String getScreenWidthStr(Context context) {
		return String.valueOf(getScreenWidth(context));
	}

	public static String getScreenHeightStr(Context context) {
		return String.valueOf(getScreenHeight(context));
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getViewWidth(View view) {
		return view.getWidth();
	}

	//按id名称找View
	public static View findViewByName(Context context, String idName, View parent) {
		int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
		return parent.findViewById(id);
	}

	// ---------------- 防止重复点击 ----------------

	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime;
		if (0 < interval && interval < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastDoubleClickTime;
		if (0 < interval && interval < CLICK_INTERVAL) {
			return true;
		}
		lastDoubleClickTime = time;
		return false;
	}

	public static synchronized boolean isFastClick2() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime2;
		if (0 < interval && interval < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime2 = time;
		return false;
	}

	//提交太快时受限
	public static synchronized boolean isBlocked() {
		long time = System.currentTimeMillis();
		long interval = time - lastBlockedTime;
		if (0 < interval && interval < CLICK_INTERVAL) {
			return true;
		}
		lastBlockedTime = time;
		return false;
	}

	//切换太快时忙
	public static synchronized boolean isBusy() {
		long time = System.currentTimeMillis();
		long interval = time - lastBusyTime;
		if (0 < interval && interval < CLICK_INTERVAL) {
			return true;
		}
		lastBusyTime = time;
		return false;
	}

	// ---------------- 网络 ----------------

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	//wifi / mobile，没有网络时为空
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	// ---------------- 设备和应用信息 ----------------

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm == null ? null : tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	//运营商
	public static String getCa(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String ca = tm == null ? null : tm.getSimOperatorName();
		return ca == null ? "" : ca;
	}

	public static String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getAppName(Context context) {
		ApplicationInfo info = context.getApplicationInfo();
		return String.valueOf(context.getPackageManager().getApplicationLabel(info));
	}

	//下面的id都来自 assets/server.properties，没有时为空
	private static String getSetting(String key) {
		return AppSession.getInstance().settings.getProperty(key, "");
	}

	public static String getAppId(Context context) {
		return getSetting("app_id");
	}

	public static String getChannelId(Context context) {
		return getSetting("channel_id");
	}

	public static String getChannel(Context context) {
		return getChannelId(context);
	}

	public static String getTalkingDataAppId(Context context) {
		return getSetting("talkingdata_app_id");
	}

	public static String getWxAppId(Context context) {
		return getSetting("wx_app_id");
	}

	public static String getWxAppSecret(Context context) {
		return getSetting("wx_app_secret");
	}

	public static String getQqAppId(Context context) {
		return getSetting("qq_app_id");
	}

	//讯飞初始化参数
	public static String getSpeechInitParams(Context context) {
		return "appid=" + getSetting("speech_app_id");
	}

	//记录安装（首次启动）时间
	public static void saveInstallInfo(Context context) {
		UserConfigStore.put(context, "install_time", DateFormatUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
	}

	// ---------------- 键盘、对话框、页面 ----------------

	public static boolean isSoftInputShown(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm != null && imm.isActive();
	}

	public static void hideSoftInput(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && context instanceof Activity
				&& ((Activity) context).getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
		}
	}

	public static boolean isDialogShowing(Dialog dialog) {
		return dialog != null && dialog.isShowing();
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	//页面还在时才处理返回的数据
	public static boolean isContextAvailable(Context context) {
		return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
	}

	// ---------------- 字符串、时间 ----------------

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	//时间和本地时间相差不超过seconds秒
	public static boolean isRecent(long time, int seconds) {
		return Math.abs(System.currentTimeMillis() - time) <= seconds * 1000L;
	}

	// ---------------- 广播 ----------------

	public static void sendBroadcast(Context context, String action, String msg) {
		Intent intent = new Intent(action);
		intent.putExtra(ParamKey2.MSG.getKey(), msg);
		context.sendBroadcast(intent);
	}

	//带请求参数的广播：参数放在ReqParam里（HashMap）
	public static void sendBroadcastWithParams(Context context, String action, String msg,
			Hashtable<String, String> params) {
		Intent intent = new Intent(action);
		intent.putExtra(ParamKey2.MSG.getKey(), msg);
		if (params != null) {
			intent.putExtra(ParamKey2.ReqParam.getKey(), new HashMap<String, String>(params));
		}
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void sendStatEvent(Context context, String action, String msg,
			Hashtable<String, String> params) {
		sendBroadcastWithParams(context, action, msg, params);
	}

	//请求返回的结果以请求的action广播出去
	public static void showResult(Context context, String action, String result,
			Hashtable<String, String> params) {
		//请求参数是 urlEncode 过的值，随结果回到界面时还原成原文
		Hashtable<String, String> plain = null;
		if (params != null) {
			plain = new Hashtable<String, String>();
			for (Map.Entry<String, String> e : params.entrySet()) {
				try {
					plain.put(e.getKey(), java.net.URLDecoder.decode(e.getValue(), "UTF-8"));
				} catch (Exception ex) {
					plain.put(e.getKey(), e.getValue());
				}
			}
		}
		sendBroadcastWithParams(context, action, result, plain);
	}

	//图片处理完成，广播图片路径
	public static void sendActionWithPath(Context context, String action, String path) {
		sendBroadcast(context, action, path);
	}

	// ---------------- 登录 ----------------

	public static boolean isLoggedIn(Context context) {
		Object uid = AnalyticsHelper.get(context, "user_use_uid",
				Long.valueOf(ZeroOneLongState.Default.getValue()));
		return uid instanceof Long && ((Long) uid).longValue() != ZeroOneLongState.Default.getValue();
	}

	public static boolean isLogin(Context context) {
		return isLoggedIn(context);
	}

	//登录后才加载
	public static boolean canLoad(Context context) {
		return isLoggedIn(context);
	}

	public static String getUserId(Context context) {
		return String.valueOf(AnalyticsHelper.get(context, "user_use_uid",
				Long.valueOf(ZeroOneLongState.Default.getValue())));
	}

	public static String getNickname(Context context) {
		return String.valueOf(AnalyticsHelper.get(context, "user_use_nickname", ""));
	}

	public static String getAvatar(Context context) {
		return String.valueOf(AnalyticsHelper.get(context, "user_use_icon", ""));
	}

	//没有环信账号或令牌超过一小时时需要重新取令牌
	public static boolean needsHxToken(Context context) {
		String hxUid = String.valueOf(AnalyticsHelper.get(context, "user_use_HX_uid", ""));
		String tokenTime = String.valueOf(AnalyticsHelper.get(context, "user_use_HX_token_time", ""));
		if (!StringUtils.isNotEmpty(hxUid) || !StringUtils.isNotEmpty(tokenTime)) {
			return true;
		}
		try {
			Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(tokenTime);
			return time.getTime() + HX_TOKEN_INTERVAL <= System.currentTimeMillis();
		} catch (ParseException e) {
			return true;
		}
	}

	//去登录（启动页）
	public static void startLogin(Context context) {
		context.startActivity(new Intent(context, StartActivity.class));
	}

	public static void goToLogin(Context context) {
		startLogin(context);
	}

	//登录页返回：回到启动页
	public static void goBack(Context context) {
		startLogin(context);
		((Activity) context).finish();
	}

	//清除登录状态，需要重新登录
	public static void clearLoginState(Context context) {
		AnalyticsHelper.remove(context, "user_use_uid");
		AnalyticsHelper.remove(context, "login_token");
		AnalyticsHelper.remove(context, "user_use_HX_uid");
		AnalyticsHelper.remove(context, "user_use_HX_pwd");
		AnalyticsHelper.remove(context, "user_use_HX_token_time");
	}

	public static void clearLoginInfo(Context context) {
		clearLoginState(context);
	}

	//退出登录：清除用户的全部本地数据
	public static void clearLocalData(Context context) {
		context.getSharedPreferences(AnalyticsHelper.FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

	//退出登录后关闭所有页面，回到启动页
	public static void finishLogout(Activity activity) {
		activity.startActivity(new Intent(activity, StartActivity.class));
		AppSession.getInstance().finishAll(activity);
		activity.finish();
	}

	// ---------------- 联系人、通话 ----------------

	public static void putContactUser(String hxUserId, User user) {
		CApplication.getInstance().getContactList().put(hxUserId, user);
	}

	//写入联系人（内存和数据库）
	public static void saveContactInfo(Context context, String hxUserId, String uid,
			String nickname, String icon) {
		User user = new User();
		user.setUsername(hxUserId);
		user.setNick(nickname);
		user.setAvatar(icon);
		user.setType(UserRole.Normal.getValue());
		user.setUid(uid);
		Map<String, User> contacts = CApplication.getInstance().getContactList();
		contacts.put(hxUserId, user);
		new UserDao(context).saveContactList(new ArrayList<User>(contacts.values()));
	}

	public static void saveHxContact(Context context, String hxUserId, String uid,
			String nickname, String icon) {
		saveContactInfo(context, hxUserId, uid, nickname, icon);
	}

	public static void saveContact(Context context, CBaseUserBean contact) {
		if (contact == null || !StringUtils.isNotEmpty(contact.getHXUserId())) {
			return;
		}
		saveContactInfo(context, contact.getHXUserId(), String.valueOf(contact.getUid()),
				contact.getNickname(), contact.getIcon());
	}

	public static void makeVoiceCall(CApplication app, Context context, View v, OrderBO order) {
		if (order.getUser() != null && StringUtils.isNotEmpty(order.getUser().getHXUserId())) {
			context.startActivity(new Intent(context, VoiceCallActivity.class)
					.putExtra("username", order.getUser().getHXUserId())
					.putExtra("isComingCall", false)
					.putExtra(ParamKey2.OrderId.getKey(), order.getOrderNo()));
		} else {
			Toast.makeText(context, R.string.hm_login_ta_userid_isnodata, Toast.LENGTH_SHORT).show();
		}
	}

	public static void makeVideoCall(CApplication app, Context context, View v, OrderBO order) {
		if (order.getUser() != null && StringUtils.isNotEmpty(order.getUser().getHXUserId())) {
			context.startActivity(new Intent(context, VideoCallActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("username", order.getUser().getHXUserId())
					.putExtra("isComingCall", false)
					.putExtra(ParamKey2.OrderId.getKey(), order.getOrderNo()));
		} else {
			Toast.makeText(context, R.string.hm_login_ta_userid_isnodata, Toast.LENGTH_SHORT).show();
		}
	}

	// ---------------- 目录和文件 ----------------

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean hasSdCard() {
		return isSdCardAvailable();
	}

	//应用的文件目录下的子目录，以 / 结尾
	private static String getDir(Context context, String name) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File dir = new File(base, name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}

	public static String getCameraDir(Context context) {
		return getDir(context, "camera");
	}

	public static String getPhotoDirPath(Context context) {
		return getDir(context, "photo");
	}

	public static String getPicDir(Context context) {
		return getDir(context, "pic");
	}

	public static String getImageDir(Context context) {
		return getDir(context, "image");
	}

	public static String getDownloadDir(Context context) {
		return getDir(context, "download");
	}

	public static String getImageCacheDir(Context context) {
		return getDir(context, "imagecache");
	}

	//网址的最后一段作为文件名
	private static String fileNameOf(String url) {
		String name = url;
		int query = name.indexOf('?');
		if (query != -1) {
			name = name.substring(0, query);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		return name.length() == 0 ? String.valueOf(url.hashCode()) : name;
	}

	//下载的图片保存的路径
	public static String getPicSavePath(Context context, String url) {
		return getDir(context, "piccache") + fileNameOf(url);
	}

	public static String getPicCachePath(Context context, String url) {
		return getPicSavePath(context, url);
	}

	public static String getImageCachePath(Context context, String url) {
		return getPicSavePath(context, url);
	}

	public static void deleteFile(Context context, String path) {
		new File(path).delete();
	}

	// ---------------- 录音和语音 ----------------

	//讯飞听写保存录音的路径，也是上传的录音文件
	public static String getAsrAudioPath(Context context) {
		return getDir(context, "voice") + "record.wav";
	}

	public static String getVoiceFilePath(Context context) {
		return getAsrAudioPath(context);
	}

	public static String getRecordFilePath(Context context) {
		return getAsrAudioPath(context);
	}

	public static String getVoiceRecordPath(Context context) {
		return getAsrAudioPath(context);
	}

	public static boolean hasVoiceFile(Context context) {
		return new File(getAsrAudioPath(context)).isFile();
	}

	public static boolean hasRecordFile(Context context) {
		return hasVoiceFile(context);
	}

	public static boolean hasVoiceRecord(Context context) {
		return hasVoiceFile(context);
	}

	public static void deleteVoiceFile(Context context) {
		new File(getAsrAudioPath(context)).delete();
	}

	public static void deleteRecordFile(Context context) {
		deleteVoiceFile(context);
	}

	public static void clearRecordFile(Context context) {
		deleteVoiceFile(context);
	}

	//返回键：丢掉没有发出的录音
	public static boolean shouldHandleBackKey(Context context) {
		return hasVoiceFile(context);
	}

	public static void handleBackKey(Context context) {
		deleteVoiceFile(context);
	}

	//语音网址在本地的缓存路径
	public static String getVoiceLocalPath(Context context, String url) {
		return getDir(context, "audio") + fileNameOf(url);
	}

	public static String getAudioFilePath(Context context, String url) {
		return getVoiceLocalPath(context, url);
	}

	public static String getLocalAudioPath(Context context, String url) {
		return getVoiceLocalPath(context, url);
	}

	public static String getLocalVoicePath(Context context, String url) {
		return getVoiceLocalPath(context, url);
	}

	//录音上传成功后，把录音文件存为这个网址的本地缓存
	public static void cacheAudio(Context context, String url) {
		File record = new File(getAsrAudioPath(context));
		if (!record.isFile() || !StringUtils.isNotEmpty(url)) {
			return;
		}
		try {
			InputStream in = new FileInputStream(record);
			try {
				OutputStream out = new FileOutputStream(getVoiceLocalPath(context, url));
				try {
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveAudioUrl(Context context, String url) {
		cacheAudio(context, url);
	}

	public static void saveVoiceFile(Context context, String url) {
		cacheAudio(context, url);
	}

	public static void saveVoiceUrl(Context context, String url) {
		cacheAudio(context, url);
	}

	// ---------------- 图片显示配置 ----------------

	public static DisplayImageOptions getDisplayOptions() {
		return new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	//圆角，radius为像素
	private static DisplayImageOptions getRoundedOptions(int radius) {
		return new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new RoundedBitmapDisplayer(radius))
				.build();
	}

	public static DisplayImageOptions getDisplayOptions(Context context) {
		return getDisplayOptions();
	}

	public static DisplayImageOptions getDisplayOptions(Context context, int radius) {
		return getRoundedOptions(radius);
	}

	public static DisplayImageOptions getImageOptions() {
		return getDisplayOptions();
	}

	public static DisplayImageOptions getImageOptions(Context context) {
		return getDisplayOptions();
	}

	public static DisplayImageOptions getImageOptions(Context context, int radius) {
		return getRoundedOptions(radius);
	}

	public static DisplayImageOptions getDisplayImageOptions() {
		return getDisplayOptions();
	}

	public static DisplayImageOptions getDisplayImageOptions(Context context) {
		return getDisplayOptions();
	}

	public static DisplayImageOptions getDefaultImageOptions() {
		return getDisplayOptions();
	}

	public static DisplayImageOptions createDefaultOptions() {
		return getDisplayOptions();
	}

	public static DisplayImageOptions getTypeIconOptions() {
		return getDisplayOptions();
	}

	public static DisplayImageOptions getUploadDisplayOptions(Context context) {
		return getDisplayOptions();
	}

	public static DisplayImageOptions buildDisplayOptions(Context context, int radius) {
		return getRoundedOptions(radius);
	}

	//头像：圆形
	public static DisplayImageOptions createIconOptions(Context context, int iconWH) {
		return getRoundedOptions(iconWH / 2);
	}

	public static DisplayImageOptions getAvatarOptions(Context context) {
		return createIconOptions(context, AppSession.getInstance().shareBaseIconWH);
	}

	public static DisplayImageOptions getAvatarDisplayOptions(Context context) {
		return getAvatarOptions(context);
	}

	public static DisplayImageOptions getIconOptions(Context context) {
		return getAvatarOptions(context);
	}

	public static DisplayImageOptions getIconImageOptions(Context context) {
		return getAvatarOptions(context);
	}

	public static DisplayImageOptions getUserIconOptions(Context context) {
		return getAvatarOptions(context);
	}

	public static DisplayImageOptions createHeadOptions(Context context) {
		return getAvatarOptions(context);
	}
}
