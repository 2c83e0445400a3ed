package com.zenvetro.V100;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Used for both QQ and Qzone, and every success is reported under the QQ channel.
 */
class QqShareListener implements IUiListener {

	final ShareHelper helper;

	QqShareListener(ShareHelper helper) {
		this.helper = helper;
	}

	public void onComplete(final Object response) {
		// Assumes the SDK passes a JSONObject; any other type throws a ClassCastException here.
		onResult((JSONObject) response);
	}

	protected void onResult(JSONObject obj) {
		try {
			String ret = "";
			// Only ret "0" counts as success; a missing ret leaves it empty and nothing is
			// reported.
			if (obj != null && !obj.isNull("ret")) {
				ret = obj.getString("ret");
			}
			if (ret != null && ret.equals("0")) {
				this.helper.reportShareResult(ShareChannel.QQ.getValue());
			}
		} catch (Exception e) {
		}
	}

	public void onError(final UiError error) {
	}

	public void onCancel() {
	}
}
