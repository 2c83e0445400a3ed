/*
 * Acts as the app's launch screen: it checks the package name, then decides between a returning
 * launch and a first launch (or an app version change), and fetches the system code map before
 * moving on. On a returning launch, checkInstallState shows the splash layout and posts message 1
 * after 200 ms. On a first launch or version change, saveLaunchInfo stores device and app details
 * and posts message 2. handleBaseMessage records that choice in step and requests the code map.
 * handleCBroadcast caches the returned map and opens the next screen based on step.
 */
package com.zenvetro.hm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.zenvetro.R;
import com.zenvetro.V100.DateFormatUtil;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.CommonService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ZeroOneLongOption;
import com.zenvetro.V100.SysCodeCache;
import com.zenvetro.V100.UserConfigStore;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.guide.ViewPagerActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;

// 应用启动界面
public class SplashActivity extends CBaseActivity {
	
	// 要开始界面
	private final int firstStepCode = 1;
	// 首次启动，进入引导页面
	private final int secondStepCode =2; 
	/**
	 * Set only in handleBaseMessage, before the code map request, because handleCBroadcast reads
	 * it to pick the next screen. Any value other than firstStepCode, including the initial 0,
	 * leads to the guide pager.
	 */
	private int step=0;
	/**
	 * statusBarHeight and titleBarHeight are filled in pixels by saveBarHeights from the window
	 * frame.
	 */
	int statusBarHeight=0,titleBarHeight=0,navBarHeight=0;
	/**
	 * Stays -1 when the launching intent lacks the extra; it is passed on to MainFragmentActivity
	 * for logged-in users.
	 */
	private int pageId=-1;      // 系统消息传入的pageId

	/**
	 * Returns the system navigation bar height in pixels, but only when the platform's
	 * config_showNavigationBar resource is true. Example: navigation_bar_height is 144 px but the
	 * flag is false, so the result is 0. The result is also 0 when either resource is missing or
	 * any exception is thrown.
	 */
	public static int getNavigationBarHeight(Activity activity) {
	    int result = 0;
	    try {
	        Resources resources = activity.getResources();
	        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
	        boolean hasNavigationBar = false;
	        if (resourceId > 0) {
	            hasNavigationBar = resources.getBoolean(resourceId);
	            Log.d("sam test",""+hasNavigationBar);
	        }
	        resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
	        if (resourceId > 0) {
	            result = resources.getDimensionPixelSize(resourceId);
	            Log.d("sam test",""+result);
	            // The height is read first and then zeroed here, so a missing flag resource also
	            // yields 0.
	            if(!hasNavigationBar) {
	                result = 0;
	            }
	        }
	    } catch(Exception e) {
	    }
	    return result;
	} 

	/**
	 * The status bar height is the top of the visible frame, and the title bar height is the
	 * content view's top minus that. Example: frame.top 72 and content top 240 give a title bar of
	 * 168. Each stored value is written only while its stored copy is -1 (absent), so the first
	 * measurement is kept and later pauses do not overwrite it.
	 */
	private void saveBarHeights(){
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;
		titleBarHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() - statusBarHeight;
		
		int ctitleBarHeight= (Integer) UserConfigStore.get(mContext, "ctitleBarHeight", -1);
		int cstatusBarHeight= (Integer) UserConfigStore.get(mContext, "cstatusBarHeight", -1);
		int csbottomBarHeight= (Integer) UserConfigStore.get(mContext, "csbottomBarHeight", -1);
		if (ctitleBarHeight==-1){
			UserConfigStore.put(mContext, "ctitleBarHeight", titleBarHeight);
		}
		if (cstatusBarHeight==-1){
			UserConfigStore.put(mContext, "cstatusBarHeight", statusBarHeight);
		}
		if (csbottomBarHeight==-1){
			int navigationBarHeight=this.getNavigationBarHeight(mContext);
			UserConfigStore.put(mContext, "csbottomBarHeight", navigationBarHeight);
		}
	}
	
	// 在onCreate方法中调用该方法，检测安装状态
	// 注意，要使用mContext
	private void checkInstallState() {
		// When the package name differs, only a message and the splash layout are shown; no
		// handler message is posted, so the launch flow stops here.
		if (!AppUtil.getPackageName((Context)mContext).equals("com.zenvetro")) {
			mToast.show(getString(R.string.hm_notCOA));
			mContext.setContentView(R.layout.hm_activity_splash);
		} else {
			// Read before the version check so it is available later in handleCBroadcast.
			pageId=this.getIntent().getIntExtra(ParamKey2.Pageid.getKey(),-1);
			// 判断是否第一次启动该应用
			if (AppUtil.getVersionName(mContext).equals(
					String.valueOf(UserConfigStore.get(mContext, "version_name", "")))) {
				// Reached when the stored version_name equals the current one; on a fresh install
				// the stored default "" differs, so the outer else runs instead. is_first_enter
				// defaults to true, and saveLaunchInfo sets it to false, so later launches take
				// the else branch.
				if ((Boolean) UserConfigStore.get(mContext, "is_first_enter", true)) {
					saveLaunchInfo();
				} else {
					mContext.setContentView(R.layout.hm_activity_splash);
					// Message 1 marks a returning launch and is handled in handleBaseMessage.
					mBaseHandler.sendEmptyMessageDelayed(1, 200);
				}
			} else {
				// 更版本号，重新保存一次启动基本信息
				saveLaunchInfo();
			}
		}
	}
	
	// 保存应用启动信息
	private void saveLaunchInfo() {
		// Writing is_first_enter and version_name here makes the next launch of the same version
		// take the returning path in checkInstallState.
		UserConfigStore.put(mContext, "is_first_enter", false);
		UserConfigStore.put(mContext, "pack_name", AppUtil.getPackageName((Context)mContext));
		UserConfigStore.put(mContext, "version_code", AppUtil.getVersionCode(mContext));
		UserConfigStore.put(mContext, "version_name", AppUtil.getVersionName(mContext));
		UserConfigStore.put(mContext, "os_density", AppUtil.getDensity(mContext));
		UserConfigStore.put(mContext, "screen_width", AppUtil.getScreenWidth(mContext));
		UserConfigStore.put(mContext, "screen_height", AppUtil.getScreenHeight(mContext));
		UserConfigStore.put(mContext, "brand", AppUtil.getBrand());
		UserConfigStore.put(mContext, "model", AppUtil.getModel());
		UserConfigStore.put(mContext, "mac", AppUtil.getMacAddress(mContext));
		UserConfigStore.put(mContext, "imei", AppUtil.getImei(mContext));
		UserConfigStore.put(mContext, "ca", AppUtil.getCa(mContext));
		UserConfigStore.put(mContext, "appid", AppUtil.getAppId(mContext));
		UserConfigStore.put(mContext, "channelid", AppUtil.getChannelId(mContext));
		AppUtil.saveInstallInfo(mContext);
		// Posted only after every value is stored; message 2 marks the first-launch path.
		mBaseHandler.sendEmptyMessageDelayed(2, 200);
	}
	
	// 拉取系统代码的版本标识flag
	private void requestVersionFlag() {
		String action = HmAction.HM_ACTION_Version_Flag.getValue();
		// The receiver is registered before the request is started, so the broadcast carrying the
		// result can be received.
		initBroadcastReceiver(action);
		// Sends the previously stored version flag, or the ZeroOneLongOption default when none is
		// stored.
		long defaultVersion = (Long) AnalyticsHelper.get(mContext, "version_flag",ZeroOneLongOption.Default.getValue());
		new CommonService(mContext).loadSystemCodeMap(action, defaultVersion);
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();
		switch (msg.what) {
		case 1:// 已启动过
			// The step must be set before requestVersionFlag, because the broadcast handler
			// branches on it.
			step=firstStepCode;
			requestVersionFlag();
			break;
		case 2:// 首次启动
			step=secondStepCode;
			requestVersionFlag();
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String json = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		if (HmAction.HM_ACTION_Version_Flag.getValue().equals(action)) {
			ResponseVO<SysCodeMapBO> response = new ResponseVO<SysCodeMapBO>();
			response = new SysCodeRequest(context).getSysCodeMap(json);
			// 保存最新的系统代码
			if (response != null && response.getStatus() == ResultCode.Success.getCode() && response.getData() != null) {
				// 记录本次获取系统代码的时间（整点）
				AppSession.getInstance().sysCodeMap = null;
				SysCodeCache.put(mContext, "Key_syscodemap", json);
				// The timestamp is truncated to the hour. Example: a fetch at 14:37 stores
				// "yyyy-MM-dd 14:00:00" with the current date.
				SysCodeCache.put(mContext, "Key_syscodemap_time", DateFormatUtil.formatNow("yyyy-MM-dd HH")+":00:00");
				SysCodeHelper.cacheAllIntroPics(mContext);
			}
			
			// This navigation runs whether or not the fetch succeeded; a failed response only
			// skips updating the cache.
			if (step==firstStepCode){
				// 如果已登录
				if (AppUtil.isLoggedIn(mContext)) {
					Intent mIntent = new Intent(mContext, MainFragmentActivity.class);
					mIntent.putExtra(ParamKey2.Pageid.getKey(),pageId);
					CStartActivity(this, mIntent);
				} else {
					// 未登陆，开始
					CStartActivity(this, new Intent(mContext, StartActivity.class));
				}
				// Finishing removes the splash screen from the back stack.
				finish();
			}
			else{
				// 引导页面
				CStartActivity(this, ViewPagerActivity.class);
				finish();
			}			
		}
		// This message keeps the what value 0 from obtainMessage, so handleBaseMessage takes its
		// default case and only dismisses the progress dialog.
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(SplashActivity.this);
		// 监测安装状态，未安装提示，安装则进行启动
		checkInstallState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, but saveBarHeights persists each height only once.
		saveBarHeights();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
