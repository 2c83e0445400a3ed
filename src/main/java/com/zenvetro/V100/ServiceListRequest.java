package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 频道服务列表、点赞、赞过/看过的人和分享内容；结果以 requestType 为 action 广播
 */
public class ServiceListRequest extends RemoteRequest {
	private String logTag = "RemoteServiceData";

	public ServiceListRequest(Context context) {
		super(context);
	}

	/**
	 * 分享服务的内容
	 */
	public void requestServiceShare(String requestType, long serveId) {
		try {
			this.baseUrl = ApiMethod.getServiceShare.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.serveId.getValue(), urlEncode(String.valueOf(serveId)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/getServiceShare.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/getServiceShare 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享活动页的内容
	 */
	public void requestShareInfoActiveH5(String requestType, long activeId) {
		try {
			this.baseUrl = ApiMethod.getShareInfoActiveH5.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.activeId.getValue(), urlEncode(String.valueOf(activeId)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Share/getShareInfoActiveH5.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Share/getShareInfoActiveH5 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 频道的服务列表
	 */
	public void requestServiceList(String requestType, String topicId, int offset, String latestTime) {
		try {
			this.baseUrl = ApiMethod.getServiceLists.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.topicId.getValue(), urlEncode(topicId));
			params.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Service/getServiceLists.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Service/getServiceLists 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点赞；postion 随请求参数（ReqParam）回到界面
	 */
	public void requestServicePraise(String requestType, long serveId, int postion) {
		try {
			this.baseUrl = ApiMethod.getServicePraise.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.serveId.getValue(), urlEncode(String.valueOf(serveId)));
			params.put(ParamKey.postion.getValue(), urlEncode(String.valueOf(postion)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Service/getServicePraise.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Service/getServicePraise 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 赞过（isZan）或看过一条服务的人
	 */
	public void requestServiceUsers(String requestType, String serveId, int offset, String latestTime, boolean isZan) {
		try {
			if (isZan) {
				this.baseUrl = ApiMethod.getZanUser.getUrl();
			} else {
				this.baseUrl = ApiMethod.getVisibleUser.getUrl();
			}
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.serveId.getValue(), urlEncode(serveId));
			params.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Service/getZanUser.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Service/getZanUser 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
