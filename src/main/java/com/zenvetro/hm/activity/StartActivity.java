/*
 * Provides the entry screen for users who are not logged in. It offers account login and
 * registration, which open their own activities, plus QQ and WeChat login through the Tencent SDKs
 * created in initViews. A QQ result passed to forwardQqLogin is parsed, stored on the Tencent
 * client and sent to the server through LoginService. The reply arrives in handleCBroadcast, which
 * posts loginSuccessMsg or loginFailMsg. handleBaseMessage then saves the user's details and opens
 * the main screen, or shows the error. The same handler chains the logo, login-button and
 * register-button animations through delayed messages.
 */
package com.zenvetro.hm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.AccountApi;
import com.zenvetro.V100.RegisterApi;
import com.zenvetro.V100.LoginService;
import com.zenvetro.V100.ClickReportRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.LoginPlatform;
import com.zenvetro.V100.ResultCode2;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.StartQqLoginListener;
import com.zenvetro.V100.AppUpdater;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.login.LoginActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.LoginQQBean;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class StartActivity extends CBaseActivity implements View.OnClickListener {
	private RelativeLayout startLogoLayout;
	private FrameLayout registerBtnLayout, loginBtnLayout;
	private Button  registerButton, loginButton;
	private View qqLoginLayout,weixinLoginLayout;
	private ImageView midImage;

	/**
	 * The char constants serve as Message.what codes and switch case labels. The animation codes
	 * are 301–303 and the login codes are 200–201.
	 */
	private final char logoShowMsg = 301;
	private final char loginBtnShowMsg = 302;
	private final char registerBtnShowMsg = 303;
	/**
	 * The animations stay null unless assigned; onDestroy cancels only the non-null ones.
	 */
	private Animation logoAnim = null;
	private Animation extraAnim = null;
	private Animation registerLayoutAnim = null;
	private Animation loginLayoutAnim = null;
	private Animation registerButtonAnim = null;
	private Animation loginButtonAnim = null;
	private final char loginSuccessMsg = 200;
	private final char loginFailMsg = 201;
	
	private IWXAPI wxApi;
	private Tencent tencent;

	private void initViews() {
		startLogoLayout = (RelativeLayout) findViewById(R.id.start_logo_layout);
		registerBtnLayout = (FrameLayout) findViewById(R.id.register_btn_layout);
		registerButton = (Button) findViewById(R.id.register_btn);
		loginBtnLayout = (FrameLayout) findViewById(R.id.login_btn_layout);
		loginButton = (Button) findViewById(R.id.login_btn);

		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
		// 检测软件更新：默认不带提示
		AppUpdater updater = new AppUpdater(mContext, false);
		// The update check runs only when the session's server host equals the NetworkConfig.Http
		// value; any other host skips it.
		if(NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)){
			updater.startCheck();
		}
		
		qqLoginLayout= findViewById(R.id.login_btn_qq_layout);
		weixinLoginLayout= findViewById(R.id.login_btn_weixin_layout);
		qqLoginLayout.setOnClickListener(this);
		weixinLoginLayout.setOnClickListener(this);
		
		// The SDK clients are created once per activity instance; the WeChat client is registered
		// with its app id right after creation.
		if(tencent == null){
            tencent = Tencent.createInstance(AppUtil.getQqAppId(mContext),this);
        }
	
		if(wxApi == null){
			wxApi = WXAPIFactory.createWXAPI(StartActivity.this, AppUtil.getWxAppId(mContext),false);
			wxApi.registerApp(AppUtil.getWxAppId(mContext));
		}
		
		midImage=(ImageView)findViewById(R.id.midImg);
	}
	
    /**
     * A static entry point, so code holding the activity can hand a QQ login result to the private
     * parser.
     */
    public static void forwardQqLogin(StartActivity activity,String params) {
    	activity.parseQqLoginResponse(params);
	}
    
    private void handleLoginResponse(ResponseVO<UserVO> response) {
		// Proceeds only when the response, its data and its user are all non-null; otherwise
		// nothing is stored and the screen stays open. The login way is always recorded as QQ.
		if (response != null && response.getData() != null && response.getData().getUser() != null) {
			AnalyticsHelper.put(mContext, "user_LoginWay",
					LoginPlatform.QQ.getValue());
			
			UserBO user = response.getData().getUser();
			// The uid is stored only when it differs from the ZeroOneLongState default.
			if (user.getUid() != ZeroOneLongState.Default.getValue()) {
				AnalyticsHelper.put(mContext, "user_use_uid", user.getUid());
			}
			if (user.getNickname() != null) {
				AnalyticsHelper.put(mContext, "user_use_nickname", user.getNickname());
			}
			if (user.getIcon() != null) {
				AnalyticsHelper.put(mContext, "user_use_icon", user.getIcon());
			}
			String prov = user.getProv() != null ? user.getProv().getCode() : null;
			// The province code and label are stored only when the code is non-empty and the
			// region lookup returns a non-empty label. An exception in the lookup skips just this
			// field; the city is handled the same way below.
			if (StringUtils.isNotEmpty(prov)) {
				try {
					String provText = SysCodeHelper.getRegionLabel(mContext, prov);
					if (StringUtils.isNotEmpty(provText)) {
						AnalyticsHelper.put(mContext, "myself_mod_prov_code_NEW", prov);
						AnalyticsHelper.put(mContext, "myself_mod_prov_label",provText);
					}
				} catch (Exception ex) {
				}
			}
			String city = user.getCity() != null ? user.getCity().getCode() : null;
			if (StringUtils.isNotEmpty(city)) {
				try {
					String cityText = SysCodeHelper.getSubRegionLabel(mContext, city);
					if (StringUtils.isNotEmpty(cityText)) {
						AnalyticsHelper.put(mContext, "myself_mod_city_code_NEW", city);
						AnalyticsHelper.put(mContext, "myself_mod_city_label",cityText);
					}
				} catch (Exception ex) {
				}
			}
			if (user.getToken() != null) {
				AnalyticsHelper.put(mContext, "login_token", user.getToken());
			}
			
			// Finishing keeps the back button from returning to this screen after login.
			CStartActivity(this, MainFragmentActivity.class);
			finish();
		}
	}
	
	private void parseQqLoginResponse(String params) {
		try {
			AccountApi api=new AccountApi(mContext);
			LoginQQBean bean=api.parseQqLogin(params);
			if (bean!=null){
				final String accessToken = bean.getAccess_token();
				final String expires = String.valueOf(bean.getExpires_in());
				final String openId = bean.getOpenid();
				final String ret = bean.getPf();
				final String pfKey = bean.getPfkey();
				final String payToken = bean.getPfkey();
				// The token, expiry and openid must all be non-empty. Only then is the session set
				// on the Tencent client, the splash image shown over the screen and the server
				// login started. Any exception during parsing ends the attempt silently.
				if (!TextUtils.isEmpty(accessToken) && 
						!TextUtils.isEmpty(expires) &&  !TextUtils.isEmpty(openId)) {
					tencent.setAccessToken(accessToken, expires);
					tencent.setOpenId(openId);
					midImage.setImageResource(R.drawable.hm_splash);
					midImage.setVisibility(View.VISIBLE);
					requestQqLogin(accessToken, expires, openId,ret,pfKey,payToken);
				}
			}				
		} catch (Exception ex) {
		}
	}
	
	// 将QQ登录信息发送到后台登录
	private void requestQqLogin(String accesstoken,String expires,String openid,String ret,String pfkey,String paytoken) {
		// The dialog is dismissed in handleBaseMessage when the broadcast's message arrives.
		loadProgressDialog(getString(R.string.hm_request_login_title));
		String action = HmAction.HM_ACTION_LoginQQ.getValue();
		// The receiver is registered before the request, so the LoginQQ result broadcast reaches
		// handleCBroadcast.
		initBroadcastReceiver(action);
		new LoginService(mContext).registerAndLoginQq(action, accesstoken, expires, openid,ret,pfkey,paytoken);
	}
	
	// 单击qq登陆按钮
	private void qqLogin(){
		if (tencent != null) {
			// Logging out first clears any previous QQ session before a new login; the result goes
			// to qqListener.
			tencent.logout(this);
			tencent.login(this, "all", qqListener);
		}
	}

	// 单击微信登陆按钮
	private void weixinLogin(){
		// 判断是否安装微信
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			// Shown only when the WeChat client exists and reports that the app is not installed.
			mToast.show("您还未安装微信客户端");
		} else if (wxApi != null) {
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				// WeChat echoes the state back in its response, which lets the request be matched
				// to its reply.
				req.state = ResultCode2.CodeLoginRequest.getValue();
				wxApi.sendReq(req);
		}
	}

	/**
	 * 通知服务器用户启动注册
	 */
	private void requestInitData() {
		String action = HmAction.get_1.getValue();
		// Only reports the register click; no receiver is registered for this action here, so the
		// reply is not handled.
		new ClickReportRequest(mContext).reportRegisterClick(action);
	}
	
	@Override
	protected void handleBaseMessage(Message msg) {
		// 判断消息类型
		super.handleBaseMessage(msg);
		// Every message dismisses the progress dialog, including the animation steps.
		dismissProgressDialog();
		switch (msg.what) {
		// 主界面表层图片出现
		// 登陆快捷按钮出现
		// 注册快捷按钮出现
		case logoShowMsg:
			// The logo shows first, the login button 300 ms later, and the register button 100 ms
			// after that; each step posts the next one.
			startLogoLayout.setVisibility(View.VISIBLE);
			// 图标出现
			startLogoLayout.startAnimation(logoAnim);
			mBaseHandler.sendEmptyMessageDelayed(loginBtnShowMsg, 300);
			break;
		case loginBtnShowMsg:
			loginButton.setVisibility(View.VISIBLE);
			loginBtnLayout.startAnimation(loginLayoutAnim);
			loginButton.startAnimation(loginButtonAnim);
			mBaseHandler.sendEmptyMessageDelayed(registerBtnShowMsg, 100);
			break;
		case registerBtnShowMsg:
			registerButton.setVisibility(View.VISIBLE);
			registerBtnLayout.startAnimation(registerLayoutAnim);
			registerButton.startAnimation(registerButtonAnim);
			break;
			
		case loginSuccessMsg:
			// The object is the ResponseVO placed in msg.obj by handleCBroadcast for
			// loginSuccessMsg.
			handleLoginResponse((ResponseVO<UserVO>)msg.obj);				
			break;
		case loginFailMsg:
			// The text comes from the bundle filled by handleCBroadcast for loginFailMsg.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		default:
			break;
		}

	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String jsonStr = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		if (HmAction.HM_ACTION_LoginQQ.getValue().equals(action)) {
			ResponseVO<UserVO> response = new ResponseVO<UserVO>();
			response = new RegisterApi(context).fetchRegisterUser(jsonStr);
			// 相应信息，带有登陆用户信息
			if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
				msg.what = loginSuccessMsg;
				msg.obj = response;
			} else { // 请求错误
				msg.what = loginFailMsg;
				bundle.putString(ParamKey2.MSG.getKey(), response.getMsg());
			}
		}
		// For other actions the message keeps what 0 and reaches the default case.
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}
	
	@Override
	public void onClick(View v) {
		// Rapid repeated taps are ignored, so a double tap cannot start two screens or two logins.
		if(!AppUtil.isFastDoubleClick()){
		switch (v.getId()) {
		case R.id.login_btn:
			// 在表层布局中点击了登陆按钮
			CStartActivity(this, LoginActivity.class);
			finish();
			break;
		case R.id.register_btn:
			// 在表层布局中点击了注册按钮
			requestInitData() ;
			CStartActivity(this, RegisterUserInfoActivity.class);
			finish();
			break;
		case R.id.login_btn_qq_layout:
		// Both the layout and its inner button id lead to the same login, so a tap anywhere in the
		// area works.
		case R.id.login_btn_qq:
			// 登陆qq
			qqLogin();
			break;
		case R.id.login_btn_weixin_layout:
		case R.id.login_btn_weixin:
			// 登陆微信
			weixinLogin();
			break;
		default:
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(StartActivity.this);
		setContentView(R.layout.hm_activity_start);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every animation that was assigned, so none keeps running on views of a destroyed
		// activity.
		if (logoAnim != null) {
			logoAnim.cancel();
		}
		if (extraAnim != null) {
			extraAnim.cancel();
		}
		if (registerLayoutAnim != null) {
			registerLayoutAnim.cancel();
		}
		if (loginLayoutAnim != null) {
			loginLayoutAnim.cancel();
		}
		if (registerButtonAnim != null) {
			registerButtonAnim.cancel();
		}
		if (loginButtonAnim != null) {
			loginButtonAnim.cancel();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	//接收用户登录成功返回信息
	 IUiListener qqListener = new StartQqLoginListener(StartActivity.this);
}
