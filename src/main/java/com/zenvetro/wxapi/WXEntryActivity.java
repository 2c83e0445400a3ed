/*
 * Receives WeChat SDK callbacks and runs WeChat login as two asynchronous requests whose replies
 * arrive as broadcasts. onCreate and onNewIntent pass the intent to IWXAPI, which calls onResp; a
 * successful auth reply carrying the login state starts requestWXToken. handleCBroadcast parses
 * the token reply into MSG_TOKEN_OK, and handleLoginBean then calls requestWXLogin, whose reply
 * becomes MSG_LOGIN_OK or MSG_TOKEN_ERROR. handleUserLogin stores the user details through
 * AnalyticsHelper and opens the main screen. Share and payment replies only send a broadcast or
 * show a toast and then close the activity.
 */
package com.zenvetro.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.AccountApi;
import com.zenvetro.V100.RegisterApi;
import com.zenvetro.V100.LoginService;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.LoginPlatform;
import com.zenvetro.V100.ResultCode2;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.login.LoginActivity;
import com.zenvetro.hm.activity.main.MainFragmentActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.LoginWXBean;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调类
 * 
 */
public class WXEntryActivity extends CBaseActivity implements IWXAPIEventHandler {

	/**
	 * char is an unsigned 16-bit type, so these literals widen to the int msg.what values 200, 201
	 * and 701 that the switch compares against.
	 */
	private final char MSG_TOKEN_OK = 200;
	private final char MSG_TOKEN_ERROR = 201;

	private final char MSG_LOGIN_OK = 701;

	private IWXAPI wxApi;

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The dialog is dismissed for every message before dispatch, so both the success path and
		// the error path close it.
		dismissProgressDialog();
		switch (msg.what) {
			case MSG_TOKEN_OK :
				// The parsed token bean starts the server login; a null bean or a missing token is
				// reported as a failure in handleLoginBean.
				handleLoginBean((LoginWXBean) msg.obj);
				break;
			// This code is posted only when the server login reply fails; the text comes from the
			// bundle set in handleCBroadcast and may be null.
			case MSG_TOKEN_ERROR :
				mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
				break;
			case MSG_LOGIN_OK :
				handleUserLogin((ResponseVO<UserVO>) msg.obj);
				break;
			default :
				break;
		}
	}

	private void handleUserLogin(ResponseVO<UserVO> responseVO) {
		// Only a response that carries a user continues; otherwise nothing happens and the
		// activity stays open.
		if (responseVO != null && responseVO.getData() != null && responseVO.getData().getUser() != null) {

			AnalyticsHelper.put(mContext, "user_LoginWay", LoginPlatform.WX.getValue());

			UserBO userBO = responseVO.getData().getUser();
			// The uid is recorded only when it differs from ZeroOneLongState.Default.
			if (userBO.getUid() != ZeroOneLongState.Default.getValue()) {
				AnalyticsHelper.put(mContext, "user_use_uid", Long.valueOf(userBO.getUid()));
			}
			if (userBO.getNickname() != null)
				AnalyticsHelper.put(mContext, "user_use_nickname", userBO.getNickname());
			if (userBO.getIcon() != null)
				AnalyticsHelper.put(mContext, "user_use_icon", userBO.getIcon());

			String provCode = null;
			if (userBO.getProv() != null)
				provCode = userBO.getProv().getCode();
			// A province or city is stored only when both its code and the label from
			// SysCodeHelper are non-empty; a lookup exception skips that pair and login continues.
			if (StringUtils.isNotEmpty(provCode)) {
				try {
					String provLabel = SysCodeHelper.getRegionLabel(mContext, provCode);
					if (StringUtils.isNotEmpty(provLabel)) {
						AnalyticsHelper.put(mContext, "myself_mod_prov_code_NEW", provCode);
						AnalyticsHelper.put(mContext, "myself_mod_prov_label", provLabel);
					}
				} catch (Exception e) {

				}
			}

			String cityCode = null;
			if (userBO.getCity() != null)
				cityCode = userBO.getCity().getCode();
			if (StringUtils.isNotEmpty(cityCode)) {
				try {
					String cityLabel = SysCodeHelper.getSubRegionLabel(mContext, cityCode);
					if (StringUtils.isNotEmpty(cityLabel)) {
						AnalyticsHelper.put(mContext, "myself_mod_city_code_NEW", cityCode);
						AnalyticsHelper.put(mContext, "myself_mod_city_label", cityLabel);
					}
				} catch (Exception e) {

				}
			}
			if (userBO.getToken() != null) {
				AnalyticsHelper.put(mContext, "login_token", userBO.getToken());
			}

			// Opens the main screen, asks AppSession to finish StartActivity by name, then
			// finishes this activity so that back does not return here.
			CStartActivity(this, MainFragmentActivity.class);
			AppSession.getInstance().finishByName(StartActivity.class.getName());

			finish();
		}
	}

	/**
	 * 处理微信登录返回数据
	 * 
	 * @param wxLoginBean
	 */
	private void handleLoginBean(LoginWXBean wxLoginBean) {
		// A missing bean or an empty access token shows the failure toast, and no server login is
		// made.
		if (wxLoginBean != null && StringUtils.isNotEmpty(wxLoginBean.getAccess_token())) {

			String access_token = wxLoginBean.getAccess_token();
			// Concatenating with the empty string turns the expiry into text, for example 7200
			// becomes "7200".
			String expires_in = "" + wxLoginBean.getExpires_in();
			String openId = wxLoginBean.getOpenid();
			String refresh_token = wxLoginBean.getRefresh_token();
			String scope = wxLoginBean.getScope();

			requestWXLogin(access_token, expires_in, openId, refresh_token, scope);

		} else {
			mToast.show("登录失败");
		}
	}

	/**
	 * 请求微信登陆的token
	 * 
	 */
	private void requestWXToken(String code) {
		String broadCastWXToken = HmAction.HM_ACTION_Login_WX_token.getValue();
		// The receiver is registered for this action before the request starts; handleCBroadcast
		// matches on the same action string.
		initBroadcastReceiver(broadCastWXToken);

		String wxappId = AppUtil.getWxAppId(mContext);
		String wxappSecret = AppUtil.getWxAppSecret(mContext);
		// The code from the auth reply is exchanged for a token with the authorization_code grant,
		// using the app id and secret from AppUtil.
		String grant_type = "authorization_code";

		LoginService loginService = new LoginService(mContext);
		loginService.requestWxLoginToken(broadCastWXToken, wxappId, wxappSecret, code, grant_type);
	}

	private void requestWXLogin(String access_token, String expires_in, String openId, String refresh_token,
							   String scope) {

		String progressTxt = getString(R.string.hm_request_login_title);
		loadProgressDialog(progressTxt);

		String broadCastLogin = HmAction.HM_ACTION_LoginWX.getValue();
		initBroadcastReceiver(broadCastLogin);

		new LoginService(mContext).registerAndLoginWx(broadCastLogin, access_token, expires_in, openId, refresh_token,
						scope);
	}

	/**
	 * BroadcastReceiver.onReceive(Context ...)
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// Both replies carry the raw response text under the MSG key, and the action string
		// decides which parser reads it.
		String result = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		ResponseVO<UserVO> responseVO = null;
		LoginWXBean wxLoginBean = null;
		Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();

		// The token reply is always posted as MSG_TOKEN_OK, even when parsing yields null, and
		// handleLoginBean decides what happens next.
		if (HmAction.HM_ACTION_Login_WX_token.getValue().equals(action)) {

			AccountApi api = new AccountApi(context);
			wxLoginBean = api.parseWeixinLogin(result);
			msg.what = MSG_TOKEN_OK;
			msg.obj = wxLoginBean;

		} else if (HmAction.HM_ACTION_LoginWX.getValue().equals(action)) {
			responseVO = new ResponseVO<UserVO>();
			RegisterApi api = new RegisterApi(context);
			responseVO = api.fetchRegisterUser(result);
			// Login succeeds only when the response is non-null and its status equals
			// ResultCode.Success; anything else becomes MSG_TOKEN_ERROR carrying the server
			// message.
			if (responseVO != null && responseVO.getStatus() == ResultCode.Success.getCode()) {

				msg.what = MSG_LOGIN_OK;
				msg.obj = responseVO;
			} else {

				msg.what = MSG_TOKEN_ERROR;
				data.putString(ParamKey2.MSG.getKey(), responseVO != null ? responseVO.getMsg() : null);
			}
		}

		// For an action that matches neither branch the message is still sent with what left at 0,
		// which the default case ignores.
		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * onCreate() method
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hm_wx_entry);

		// The API object must exist before handleIntent runs, and onNewIntent reuses it for later
		// callbacks.
		wxApi = WXAPIFactory.createWXAPI(this, AppUtil.getWxAppId(this), false);

		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() pointing at the latest callback intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// The branches below treat type 5 as a payment result, 1 as login and 2 as share, as their
		// own comments mark.
		if (resp.getType() == 5) {
			// 微信支付返回
			mToast.show("微信支付结果：" + resp.errStr);
			AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_MyKit_Finish.getValue(), "");
		} else if (resp.getType() == 1) { // 登录
			// Only a successful login reply whose state equals ResultCode2.CodeLoginRequest goes
			// on to the token request; every other outcome closes the activity.
			if (resp.errCode == 0) {
				String state = null;
				try {
					state = ((SendAuth.Resp) resp).state;
				} catch (Exception e) {
				}
				if (state.equals(ResultCode2.CodeLoginRequest.getValue())) {
					// 登陆
					requestWXToken(((SendAuth.Resp) resp).code);
				} else {
					finish();
				}
			} else {
				finish();
			}
		} else if (resp.getType() == 2) { // 分享
			if (resp.errCode == 0) {
				String result = null;
				try {
					// The result text is errCode again, so this compares errCode 0 with the share
					// success value from ResultCode2.
					result = "" + ((SendMessageToWX.Resp) resp).errCode;
				} catch (Exception e) {
				}
				if (result.equals(ResultCode2.CodeShareSuccess.getValue())) {
					AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_ShareWXSuccess.getValue(), "");
					finish();
				} else {
					finish();
				}
			} else {
				finish();
			}
		} else {
			// Other types are decided by errCode. On success the state of an auth reply is tried
			// first, then the errCode of a share reply, and that text chooses login, a share
			// broadcast, reopening LoginActivity, or closing.
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED :// 授权
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL :// 取消
					finish();
					break;
				case BaseResp.ErrCode.ERR_OK :

					String result = null;
					try {
						result = ((SendAuth.Resp) resp).state;
					} catch (Exception e) {
						try {
							result = "" + ((SendMessageToWX.Resp) resp).errCode;
						} catch (Exception e1) {
						}
					}

					// If neither cast produced a value, the activity just closes.
					if (result == null) {
						finish();
					} else if (result.equals(ResultCode2.CodeLoginRequest.getValue())) {
						// 登陆
						requestWXToken(((SendAuth.Resp) resp).code);
					} else if (result.equals(ResultCode2.CodeShareSuccess.getValue())) {
						AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_ShareWXSuccess.getValue(), "");
						finish();
					} else if (result.equals(ResultCode2.CodeOther222.getValue())) {
						// The CodeOther222 value reopens the login screen before this activity
						// closes.
						startActivity(new Intent(this, LoginActivity.class));
						finish();
					} else {
						finish();
					}

					break;
				default :
					finish();
					break;
			}
		}
	}
}
