package com.zenvetro.V100;

import android.app.Activity;
import android.content.Context;

import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.model.user.UserBO;

import org.norrazo.monitor.online.client.OnlineMonitorClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * 全局状态：服务器设置（assets/server.properties）、登录后的用户信息、打开的Activity列表
 */
public class AppSession {

	private static AppSession instance;

	//服务器接口地址，以 / 结尾
	public String apiBaseUrl;
	//微信开放平台接口地址，以 / 结尾
	public String wxApiUrl;
	//http：请求服务器；test：读取assets里的假数据
	public String serverHost = NetworkConfig.Http.getValue();
	public boolean isDebugVersion = false;
	//在线监控服务器
	public String apiHost;
	public int fallbackPort;
	//密码加密用的key
	public String secretKey;
	//环信账号的默认密码
	public String DEFAULT_PWD;
	public String HX_password;

	//H5页面
	public String protocolUrl;
	public String helpUrl;
	public String aboutUrl;
	public String billSearchUrl;
	public String yyHelpUrl;
	public String activeIntroUrl;

	//存验证码有效时间的key
	public String VERIFY_EXPIRE_TIME = "verify_expire_time";
	//重发验证码的间隔（秒）
	public int RESEND_VALID_INTERVAL_TIME = 60;
	public int DEFAULT_VALIDATE_INTERVAL = 60;
	//密码最短长度
	public int USER_PASSWORD_LIMIT_Min = 6;
	public int passWordLength = 6;
	//昵称长度
	public int nickNameLenMin = 2;
	public int nickNameLenMax = 16;
	//身高范围（不含两端）
	public int manHeightMin = 100;
	public int manHeightMax = 250;
	//头像宽高
	public int shareBaseIconWH = 100;
	//分享缩略图宽高
	public int thumbnailWidth = 150;
	public int thumbnailHeight = 150;

	public MainFragmentActivity mainActivity;
	public OnlineMonitorClient monitorClient;
	public SysCodeMapBO sysCodeMap;
	//我的信息
	public UserBO otherUser;
	//当前商家的信息
	public UserBO currentUser;
	//当前商家的uid
	public Long shopUid = ZeroOneLongState.Default.getValue();
	public List<PhotoBean> photos;
	public int photoIndex;
	public int state;

	//server.properties的全部设置
	public Properties settings = new Properties();

	private List<Activity> activities = new ArrayList<Activity>();

	private AppSession() {
		Context context = CApplication.context;
		if (context == null) {
			return;
		}
		try {
			InputStream is = context.getAssets().open("server.properties");
			try {
				settings.load(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		apiBaseUrl = settings.getProperty("api_base_url");
		wxApiUrl = settings.getProperty("wx_api_url");
		apiHost = settings.getProperty("monitor_host");
		fallbackPort = Integer.parseInt(settings.getProperty("monitor_port", "0"));
		secretKey = settings.getProperty("secret_key");
		DEFAULT_PWD = settings.getProperty("im_password");
		HX_password = DEFAULT_PWD;

		protocolUrl = apiBaseUrl + "h5/protocol.html";
		helpUrl = apiBaseUrl + "h5/help.html";
		aboutUrl = apiBaseUrl + "h5/about.html";
		billSearchUrl = apiBaseUrl + "h5/bill.html";
		yyHelpUrl = apiBaseUrl + "h5/yyhelp.html";
		activeIntroUrl = apiBaseUrl + "h5/active.html";
	}

	public static synchronized AppSession getInstance() {
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	//关闭指定类名的Activity
	public void finishByName(String className) {
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (activity.getClass().getName().equals(className)) {
				activity.finish();
				it.remove();
			}
		}
	}

	//关闭所有Activity
	public void finishAll(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
