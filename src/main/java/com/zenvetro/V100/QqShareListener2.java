/*
 * Receives the QQ SDK's share callback and reports a QQ share success when the JSON response
 * carries ret "0"; cancel and error callbacks do nothing.
 */
package com.zenvetro.V100;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqShareListener2 implements IUiListener {
	final ShareHelper2 helper;

	QqShareListener2(ShareHelper2 helper) {
		this.helper=helper;
	}

	protected void handleResult(JSONObject response) {

		try {

			String ret = "";
			// A missing or null "ret" leaves ret empty, so nothing is reported; any parsing
			// exception is swallowed.
			if (response != null && !response.isNull("ret")) {
				ret = response.getString("ret");
			}

			if (ret != null && ret.equals("0")) {

				helper.reportShareResult(ShareChannel.QQ.getValue());
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object arg0) {
		// The SDK result is cast directly to JSONObject.
		JSONObject response = (JSONObject) arg0;

		handleResult(response);
	}

	@Override
	public void onError(UiError arg0) {
	}
}
