package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 注册相关服务调用；结果以 requestType 为 action 广播
 */
public class AccountRequest extends RemoteRequest {
	private String logTag = "RemoteServiceData";

	public AccountRequest(Context context) {
		super(context);
	}

	/**
	 * 注册时校验短信验证码；回复里的 token 存为 verify_token。The password is encrypted as at login,
	 * so the account logs in with it afterwards.
	 */
	public void requestVerificationCode(String requestType, String mobile, String passwd, String validCode) {
		try {
			this.baseUrl = ApiMethod.getRegisterStart.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.mobile.getValue(), urlEncode(mobile));
			params.put(ParamKey.passwd.getValue(), urlEncode(CryptoUtil.encrypt(passwd, "YOUR_PASSWORD_KEY")));
			params.put(ParamKey.valid_code.getValue(), urlEncode(validCode));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Register/getRegisterStart.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Register/getRegisterStart 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册第一步：头像、昵称、性别、年龄；回复里的 token 供第二步使用
	 */
	public void requestRegisterStart(String requestType, String token, String mobile, String passwd,
			String icon, String nickname, String sex, String age) {
		try {
			this.baseUrl = ApiMethod.getRegisterStart.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.token.getValue(), urlEncode(token));
			params.put(ParamKey.mobile.getValue(), urlEncode(mobile));
			params.put(ParamKey.passwd.getValue(), urlEncode(CryptoUtil.encrypt(passwd, "YOUR_PASSWORD_KEY")));
			params.put(ParamKey.icon.getValue(), urlEncode(icon));
			params.put(ParamKey.nickname.getValue(), urlEncode(nickname));
			params.put(ParamKey.sex.getValue(), urlEncode(sex));
			params.put(ParamKey.age.getValue(), urlEncode(age));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Register/getRegisterStart.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Register/getRegisterStart 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册第二步：手机号、密码、短信验证码和第一步的 token；回复为注册好的用户
	 */
	public void requestRegisterFinish(String requestType, String mobile, String passwd, String validCode,
			String token) {
		try {
			this.baseUrl = ApiMethod.getRegisterFinish.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.mobile.getValue(), urlEncode(mobile));
			params.put(ParamKey.passwd.getValue(), urlEncode(CryptoUtil.encrypt(passwd, "YOUR_PASSWORD_KEY")));
			params.put(ParamKey.valid_code.getValue(), urlEncode(validCode));
			params.put(ParamKey.token.getValue(), urlEncode(token));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Register/getRegisterFinish.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Register/getRegisterFinish 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
