/*
 * Builds the calls for login and account setup: exchanging a WeChat code for a token, checking a
 * password-reset code, resetting the password, registering or logging in through WeChat or QQ
 * tokens, and mobile and password login. Each method sets the inherited baseUrl, requestType and
 * params fields in that order, then calls a send method. On a serverHost equal to
 * NetworkConfig.Http that method gets null; otherwise it gets a canned file under Login/ in the
 * assets. Passwords pass through CryptoUtil.encrypt before URL encoding.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class LoginService extends RemoteRequest{
	/**
	 * Tag passed to AppUtil.log for the canned-data log lines.
	 */
	private String logTag = "RemoteServiceData";
	
	public LoginService(Context context) {
		super(context);
	}
	
	/**
	 * Unlike the other calls here, this one uses sendPostRequest and builds its params from an
	 * empty table, so none of the common parameters are sent, only appid, secret, code and
	 * grant_type under literal key names.
	 */
	public String requestWxLoginToken(String requestType, String appid,String secret,String code,String grant_type) {
		// Doubles as the return value: on the Http host it stays "", and in the asset branch it
		// holds the asset text. An exception after the read still returns the text already read.
		String fakeResult = "";
		try {
			this.baseUrl = ApiMethod.getFromWXServer_Login_WX_token.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("appid", urlEncode(appid));
			params.put("secret", urlEncode(secret));
			params.put("code", urlEncode(code));
			params.put("grant_type", urlEncode(grant_type));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendPostRequest(null);
			} else {
				fakeResult = this.readAsset("Login/getLogin_WX_token.txt");
				sendPostRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Login/getLogin_WX_token 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fakeResult;
	}
	
	public void verifyResetPwdCode(String requestType, String mobile,String valid_code) {
		try {
			// Sends mobile and valid_code to the reset-password code check; the log line carries a
			// ResetPwdCheckCode prefix to tell it from other verification calls that use the same
			// asset name.
			this.baseUrl = ApiMethod.getVerification_code_isok_ResetPwdCheckCode.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.mobile.getValue(), urlEncode(mobile));
			params.put(ParamKey.valid_code.getValue(), urlEncode(valid_code));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Login/getVerification_code_isok.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "ResetPwdCheckCode返回的假数据 Login/getVerification_code_isok 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void resetPassword(String requestType, String mobile,String passwd,String token) {
		try {
			this.baseUrl = ApiMethod.getResetPwd.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.mobile.getValue(), urlEncode(mobile));
			// The password is encrypted with a fixed key string and the ciphertext is then
			// URL-encoded; login does the same, so both send the password in one form.
			params.put(ParamKey.passwd.getValue(), urlEncode(CryptoUtil.encrypt(passwd, "YOUR_PASSWORD_KEY")));
			// token travels as a plain encoded value next to mobile and the encrypted password.
			params.put(ParamKey.token.getValue(), urlEncode(token));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Login/getResetPwd.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Login/getResetPwd 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void registerAndLoginWx(String requestType, String access_token,String expires_in,String openid,String refresh_token,String scope) {
		try {
			this.baseUrl = ApiMethod.getRegisterAndLoginWX.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// These token fields go through normalize rather than urlEncode, so their encoding is
			// whatever normalize applies, not the treatment the other methods give their values.
			params.put(ParamKey.access_token.getValue(), normalize(access_token));
			params.put(ParamKey.expires_in.getValue(), normalize(expires_in));
			params.put(ParamKey.openid.getValue(), normalize(openid));
			params.put(ParamKey.refresh_token.getValue(), normalize(refresh_token));
			params.put(ParamKey.scope.getValue(), normalize(scope));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Login/getRegisterAndLoginWX.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Login/getRegisterAndLoginWX 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as registerAndLoginWx, but for QQ fields pf, pf_key and pay_token in place of
	 * refresh_token and scope, sent to the getRegisterAndLoginQQ endpoint.
	 */
	public void registerAndLoginQq(String requestType, String access_token,String expires_in,String openid,String pf,String pf_key,String pay_token) {
		try {
			this.baseUrl = ApiMethod.getRegisterAndLoginQQ.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.access_token.getValue(), normalize(access_token));
			params.put(ParamKey.expires_in.getValue(), normalize(expires_in));
			params.put(ParamKey.openid.getValue(), normalize(openid));
			params.put(ParamKey.pf.getValue(), normalize(pf));
			params.put(ParamKey.pf_key.getValue(), normalize(pf_key));
			params.put(ParamKey.pay_token.getValue(), normalize(pay_token));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Login/getRegisterAndLoginQQ.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Login/getRegisterAndLoginQQ 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void login(String requestType, String mobile,String passwd) {
		try {
			this.baseUrl = ApiMethod.getLogin.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.mobile.getValue(), urlEncode(mobile));
			params.put(ParamKey.passwd.getValue(), urlEncode(CryptoUtil.encrypt(passwd, "YOUR_PASSWORD_KEY")));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Login/getLogin.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Login/getLogin 为："+fakeResult);
			}
			
		} catch (Exception e) {
			// Failures are printed and not rethrown, so a caller cannot tell from this method
			// whether the login call was made.
			e.printStackTrace();
		}
	}
}
