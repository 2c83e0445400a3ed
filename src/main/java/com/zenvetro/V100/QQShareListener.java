package com.zenvetro.V100;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Only a completed QQ or Qzone share with ret "0" is reported as a success; cancel and error do
 * nothing.
 */
class QQShareListener implements IUiListener {

	final ShareManager shareManager;
	
	QQShareListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}
	
	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
		handleResponse((JSONObject) response);
	}

	@Override
	public void onError(UiError e) {
	}
	
	/**
	 * A non-JSON response or any parse error is swallowed, and no report is made.
	 */
	protected void handleResponse(final JSONObject response) {
		try {
			String ret = "";
			if (response != null) {
				if (!response.isNull("ret")) {
					ret = response.getString("ret");
				}
			}

			// Both QQ and Qzone successes are reported under the QQ channel value.
			if (ret != null && ret.equals("0")) {
				shareManager.reportShare(ShareChannel.QQ.getValue());
			}
		} catch (Exception e) {}
	}

}
