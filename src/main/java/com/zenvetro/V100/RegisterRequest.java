package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 一次提交注册资料（含短信验证码）；回复里的 token 存为 verify_token
 */
public class RegisterRequest extends RemoteRequest {
	private String logTag = "RemoteServiceData";

	public RegisterRequest(Context context) {
		super(context);
	}

	public void register(String requestType, String validCode, String mobile, String passwd,
			String icon, String nickname, String sex, String age) {
		try {
			this.baseUrl = ApiMethod.getRegisterStart.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.valid_code.getValue(), urlEncode(validCode));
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
}
