/*
 * Adapts the QQ SDK's IUiListener so that only a completed call matters: onComplete casts the
 * response to JSONObject and passes it to handleJson, which subclasses override, while cancel and
 * error are ignored.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.StartActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 接口回调基类, 子类覆写 handleJson 处理返回值
 *
 */
public class BaseQqUiListener implements IUiListener {

	final StartActivity activity;

	/**
	 * 
	 * @param context
	 *            此处为Activity类型
	 */
	BaseQqUiListener(StartActivity context) {
		this.activity = context;
	}

	@Override
	public void onCancel() {
	}

	/**
	 * 登录成功
	 */
	@Override
	public void onComplete(Object response) {
		handleJson((JSONObject) response);

	}

	/**
	 * 子类必须继承此方法 用以处理解析的值
	 * 
	 * @param response
	 */
	protected void handleJson(JSONObject response) {

	}

	@Override
	public void onError(UiError e) {

	}

}
