package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 店铺（他人主页）相关服务调用；结果以 requestType 为 action 广播
 */
public class ShopRequest extends RemoteRequest {
	private String logTag = "RemoteServiceData";

	public ShopRequest(Context context) {
		super(context);
	}

	/**
	 * 店铺主人资料
	 */
	public void requestShopInfo(String requestType, Long uid, int offset, String latestTime) {
		try {
			this.baseUrl = ApiMethod.getShopSinfo.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.targetUid.getValue(), urlEncode(String.valueOf(uid)));
			params.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Shop/getShopSinfo.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Shop/getShopSinfo 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 店铺服务列表
	 */
	public void requestShopServerList(String requestType, Long uid, int offset, String latestTime) {
		try {
			this.baseUrl = ApiMethod.getShopServerList.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.targetUid.getValue(), urlEncode(String.valueOf(uid)));
			params.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Shop/getShopServerList.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Shop/getShopServerList 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 店铺相册
	 */
	public void requestShopPhotoList(String requestType, Long uid, int offset, String latestTime) {
		try {
			this.baseUrl = ApiMethod.getShopPhotoList.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.targetUid.getValue(), urlEncode(String.valueOf(uid)));
			params.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Shop/getShopPhotoList.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Shop/getShopPhotoList 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
