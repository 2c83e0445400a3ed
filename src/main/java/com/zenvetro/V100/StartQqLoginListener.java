/*
 * QQ login callback for StartActivity: the completed response JSON is turned back into text and
 * handed, with the activity, to StartActivity.forwardQqLogin.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.StartActivity;

import org.json.JSONObject;

/**
 * 
 * 登陆服务器
 * 
 * @see {@link BaseQqUiListener}
 *
 */
public class StartQqLoginListener extends BaseQqUiListener {

	final StartActivity activity2;

	public StartQqLoginListener(StartActivity activityContext) {
		super(activityContext);
		this.activity2 = activityContext;
	}

	/**
	 * 如果登陆成功,就开始向服务器发送请求
	 */
	@Override
	protected void handleJson(JSONObject response) {
		String reponseJson = response.toString();
		StartActivity.forwardQqLogin(activity2, reponseJson);
	}

}
