package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 点击、分享上报；结果以 requestType 为 action 广播
 */
public class ClickReportRequest extends RemoteRequest {
	private String logTag = "RemoteServiceData";

	public ClickReportRequest(Context context) {
		super(context);
	}

	/**
	 * 应用分享点击上报；成功后才去分享
	 */
	public void reportShareClick(String requestType, String shareToken, String shareType) {
		try {
			this.baseUrl = ApiMethod.sendShareClickNorrazoApp.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.shareToken.getValue(), urlEncode(shareToken));
			params.put(ParamKey.shareType.getValue(), urlEncode(shareType));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/sendShareClick.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/sendShareClick 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 应用分享成功上报
	 */
	public void reportShareSuccess(String requestType, String shareToken, String shareType) {
		try {
			this.baseUrl = ApiMethod.sendShareSuccessNorrazoApp.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.shareToken.getValue(), urlEncode(shareToken));
			params.put(ParamKey.shareType.getValue(), urlEncode(shareType));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/sendShareSuccess.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/sendShareSuccess 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 服务分享点击上报；成功后才去分享
	 */
	public void reportShareClickService(String requestType, String shareToken, long serveId, String shareType) {
		try {
			this.baseUrl = ApiMethod.sendShareClickService.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.shareToken.getValue(), urlEncode(shareToken));
			params.put(ParamKey.serveId.getValue(), urlEncode(String.valueOf(serveId)));
			params.put(ParamKey.shareType.getValue(), urlEncode(shareType));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/sendShareClick.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/sendShareClick 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 服务分享成功上报
	 */
	public void reportShareSuccessService(String requestType, String shareToken, long serveId, String shareType) {
		try {
			this.baseUrl = ApiMethod.sendShareSuccessService.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.shareToken.getValue(), urlEncode(shareToken));
			params.put(ParamKey.serveId.getValue(), urlEncode(String.valueOf(serveId)));
			params.put(ParamKey.shareType.getValue(), urlEncode(shareType));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/sendShareSuccess.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/sendShareSuccess 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 活动页分享点击上报；成功后才去分享
	 */
	public void reportShareClickActiveH5(String requestType, String shareToken, long activeId, String shareType) {
		try {
			this.baseUrl = ApiMethod.sendShareClickActiveH5.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.shareToken.getValue(), urlEncode(shareToken));
			params.put(ParamKey.activeId.getValue(), urlEncode(String.valueOf(activeId)));
			params.put(ParamKey.shareType.getValue(), urlEncode(shareType));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/sendShareClick.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/sendShareClick 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 活动页分享成功上报
	 */
	public void reportShareSuccessActiveH5(String requestType, String shareToken, long activeId, String shareType) {
		try {
			this.baseUrl = ApiMethod.sendShareSuccessActiveH5.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.shareToken.getValue(), urlEncode(shareToken));
			params.put(ParamKey.activeId.getValue(), urlEncode(String.valueOf(activeId)));
			params.put(ParamKey.shareType.getValue(), urlEncode(shareType));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/sendShareSuccess.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/sendShareSuccess 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册按钮点击上报
	 */
	public void reportRegisterClick(String requestType) {
		try {
			this.baseUrl = ApiMethod.sendRegisterClick.getUrl();
			this.requestType = requestType;
			this.params = getCommonParams();
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Report/sendClick.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Report/sendClick 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 系统通知点击上报
	 */
	public void reportAdminNotifyClick(String requestType, String reportContent) {
		try {
			this.baseUrl = ApiMethod.sendAdminNotifyClick.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.reportContent.getValue(), urlEncode(reportContent));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Report/sendClick.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Report/sendClick 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 首页广告点击上报
	 */
	public void reportAdBannerClick(String requestType, String reportContent) {
		try {
			this.baseUrl = ApiMethod.sendAdBannerClick.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.reportContent.getValue(), urlEncode(reportContent));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Report/sendClick.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Report/sendClick 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
