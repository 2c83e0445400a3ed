package com.zenvetro.V100;

import android.content.Context;

/**
 * 旧版页面用的请求入口；每个调用交给对应的服务类发出，结果同样以 action 广播
 */
public class ServerListRequest {
	private final Context context;

	public ServerListRequest(Context context) {
		this.context = context;
	}

	/**
	 * 首页服务列表（筛选条件）
	 */
	public void send(Context ctx, String action, String sex, String age, String height, String emotion,
			String serveContent, String province, String city, String payer, int offset, String latestTime) {
		new HomeServerListService(ctx).loadHomeServerList(action, sex, age, height, emotion, serveContent,
				province, city, payer, offset, latestTime);
	}

	/**
	 * 系统码表；flag 为本地保存的 version_flag
	 */
	public void send(Context ctx, String action, Long flag) {
		new CommonService(ctx).loadSystemCodeMap(action, flag);
	}

	public void requestVersionFlag(Context ctx, String action, Long flag) {
		new CommonService(ctx).loadSystemCodeMap(action, flag);
	}

	/**
	 * 某个用户的服务列表
	 */
	public void send(Context ctx, String action, Long uid, int offset, String latestTime, long source) {
		new ShopRequest(ctx).requestShopServerList(action, uid, offset, latestTime);
	}

	/**
	 * 某个用户的相册
	 */
	public void send(Context ctx, String action, Long uid, int offset, String latestTime) {
		new ShopRequest(ctx).requestShopPhotoList(action, uid, offset, latestTime);
	}

	public void requestHomeShopInfo(Context ctx, String action, Long uid) {
		new ShopRequest(ctx).requestShopInfo(action, uid, FlagType.Default.getValue(), "");
	}

	public void requestUserInfo(Context ctx, String action, Long uid) {
		new ShopRequest(ctx).requestShopInfo(action, uid, FlagType.Default.getValue(), "");
	}

	public void requestServerDetail(Context ctx, String action, Long serveId) {
		new ServerDetailService(ctx).loadServerDetail(action, serveId);
	}

	public void requestYyServe(Context ctx, String action, Long serveId, String transType) {
		new ServerDetailService(ctx).loadYyServe(action, serveId, transType);
	}

	public void requestYyPayXinbi(Context ctx, String action, String orderNo) {
		new YyOrderRequest(ctx).requestOrderPay(action, orderNo);
	}

	public void requestHXContactsAdd(Context ctx, String action, String contactUid) {
		new ImContactService(ctx).addContact(action, contactUid);
	}

	public void addContact(Context ctx, String action, String contactUid) {
		new ImContactService(ctx).addContact(action, contactUid);
	}

	/**
	 * 发布服务；onlineStatus 即交易方式，位置（lng、lat）总是空的，不发送
	 */
	public void requestServerPublish(Context ctx, String action, String picUrl, String serveContent,
			String title, String fee, String payer, String time, String timeUnit, String intro,
			String onlineStatus, String lng, String lat) {
		new ServiceDataRequest(ctx).requestServerPubDetail(action, serveContent, title, picUrl, fee, payer,
				time, timeUnit, intro, onlineStatus, "", "", "");
	}
}
