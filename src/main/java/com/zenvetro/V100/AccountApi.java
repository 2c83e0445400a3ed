package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.CValidCodeBean;
import com.zenvetro.hm.model.bean.LoginQQBean;
import com.zenvetro.hm.model.bean.LoginWXBean;
import com.zenvetro.hm.model.user.UserVO;

/**
 * Parses server JSON for account actions into typed results. Every method logs the input first,
 * never throws, and returns an empty object when the input is empty or parsing fails.
 */
public class AccountApi extends ParseLogger {
	private Context context2;
	
	public AccountApi(Context context) {
		super(context);
		// Kept in a separate field so parseLogin can read the stored login phone value.
		this.context2 = context;
	}
	
	/** 重置密码时验证码验证是否正确 */
	public ResponseVO<CValidCodeBean> parseValidCode(String jsonString) {
		// Logging happens before the empty check, so empty and null inputs are logged too.
		logDecodedParam(jsonString, "重置密码时验证码验证是否正确");
		ResponseVO<CValidCodeBean> retMessage = new ResponseVO<CValidCodeBean>();

		// For an empty or null string the fresh ResponseVO is returned, not null, so callers can
		// read it without a null check.
		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// On a parse exception retMessage keeps its empty default. The failure is only
				// printed, so callers cannot tell bad JSON from an empty reply.
				retMessage = JSONObject.parseObject(jsonString, new ValidCodeResponseType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 重置密码 */
	public ResponseVO<CBaseUserBean> parseResetPassword(String jsonString) {
		logDecodedParam(jsonString, "重置密码");
		ResponseVO<CBaseUserBean> retMessage = new ResponseVO<CBaseUserBean>();

		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				retMessage = JSONObject.parseObject(jsonString,
						new BaseUserResponseType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 登录 */
	public ResponseVO<UserVO> parseLogin(String jsonString) {
		logDecodedParam(jsonString, "登录");
		ResponseVO<UserVO> retMessage = new ResponseVO<UserVO>();

		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				// The parsed response is assigned before the uid override below. If that override
				// throws, the caller still gets the parsed response without the override.
				retMessage = JSONObject.parseObject(jsonString,
						new UserResponseType(this));
				//开发环境，伪造用户的id
				if(NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)
						||
						AppSession.getInstance().isDebugVersion)
				{
					// An empty stored value makes parseLong throw NumberFormatException. The
					// exception is caught, so the uid is left as the server sent it.
					String userIdString = (String) AnalyticsHelper.get(context2, "user_login_mobile_phone", "");
					Long nowId = Long.parseLong(userIdString);
					// A null data or user object throws a NullPointerException here. It is caught
					// the same way.
					UserVO userVO = retMessage.getData();
					userVO.getUser().setUid(nowId);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return retMessage;
	}
	
	/** 微信登录 */
	public LoginWXBean parseWeixinLogin(String jsonString) {
		logDecodedParam(jsonString, "微信登录的token");
		// These two methods return the bean itself, not a ResponseVO wrapper. Only the
		// TypeReference type differs from the methods above.
		LoginWXBean loginBean = new LoginWXBean();

		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				loginBean = JSONObject.parseObject(jsonString,
						new LoginWXType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return loginBean;
	}
	
	/** QQ登录 */
	public LoginQQBean parseQqLogin(String jsonString) {
		logDecodedParam(jsonString, "QQ登录的token");
		LoginQQBean loginBean = new LoginQQBean();

		if (StringUtils.isNotEmpty(jsonString)) {
			try
			{
				loginBean = JSONObject.parseObject(jsonString,
						new LoginQQType(this));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return loginBean;
	}
}
