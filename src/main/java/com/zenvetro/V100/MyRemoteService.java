/*
 * Builds and sends the personal-center requests on top of RemoteRequest. Each public method sets
 * the inherited baseUrl from an ApiMethod entry, stores the caller's requestType and assigns
 * params from getCommonParams(), adding URL-encoded values under ParamKey names where the call
 * takes any. It then calls sendGetRequest. All methods but requestPayMoneyWay pass null when
 * AppSession's serverHost equals NetworkConfig.Http's value, and otherwise pass the text of a
 * bundled asset file read with readAsset and log it. Because baseUrl, requestType and params are
 * instance fields, each call overwrites the values left by the previous request on the same
 * object.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 个人中心相关服务调用
 */
public class MyRemoteService extends RemoteRequest {

	/**
	 * Tag given to AppUtil.log. Most methods log only on the asset branch; requestPayMoneyWay logs
	 * on every call.
	 */
	private String logTag = "RemoteServiceData";

	/**
	 * Passes the context straight to RemoteRequest; beyond logTag this class keeps no state of its
	 * own.
	 */
	public MyRemoteService(Context context) {
		super(context);
	}

	/**
	 * 发起支付宝订单接口
	 */
	public void requestAliPayInfo(String requestType, float money, String payType) {
		// Any exception from building the table, reading the asset or sending is caught and only
		// printed. The method returns nothing, so the caller gets no error signal.
		try {
			baseUrl = ApiMethod.getAliPayInfo.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// String.valueOf on a float gives Java's float text, so 10.5f becomes "10.5" and 100f
			// becomes "100.0"; that text is what gets URL-encoded and sent.
			params.put(ParamKey.select_money.getValue(), this.urlEncode(String.valueOf(money)));
			params.put(ParamKey.pay_type.getValue(), this.urlEncode(payType));
			// The locally built table is stored in the inherited field here, before the send on
			// either branch.
			this.params = params;

			// equals is called on the constant, so a null serverHost takes the asset branch
			// instead of throwing.
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				// The asset branch still runs after baseUrl, requestType and params are set, so
				// those fields hold this request's values either way.
				String msgTxt = this.readAsset("My/getAliPayInfo.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getAliPayInfo 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取我关注的接口
	 */
	public void requestMyCare(String requestType, int offset, String latest_time) {
		try {
			baseUrl = ApiMethod.getMyCare.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// Hashtable rejects null values. If urlEncode yields null for a null latest_time, put
			// throws NullPointerException and the catch below only prints it.
			params.put(ParamKey.offset.getValue(), this.urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), this.urlEncode(latest_time));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getMyCare.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getMyCare 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除商品（服务）接口
	 */
	public void requestDelMyselfServer(String requestType, long serve_id) {
		try {
			// The asset branch reads My/getModMyServer.txt. requestModMyServerStatus,
			// requestDelMyPhoto and requestMyServerTopup read the same file.
			baseUrl = ApiMethod.getDelMyselfServer.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// The long id is sent as decimal text, for example 42 becomes "42".
			params.put(ParamKey.serveId.getValue(), this.urlEncode(String.valueOf(serve_id)));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getModMyServer.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getModMyServer 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改商品（服务）状态接口
	 */
	public void requestModMyServerStatus(String requestType, long serve_id, String status) {
		try {
			baseUrl = ApiMethod.getModMyServerStatus.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.serveId.getValue(), this.urlEncode(String.valueOf(serve_id)));
			// The status text is sent URL-encoded exactly as given; the method does not check it
			// against any set of values.
			params.put(ParamKey.status.getValue(), this.urlEncode(status));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getModMyServer.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getModMyServer 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取个人信息接口
	 */
	public void requestMyInfo(String requestType, Long user_id) {
		try {
			baseUrl = ApiMethod.getMyInfo.getUrl();
			this.requestType = requestType;
			// user_id is not put into the table, so the request carries only what
			// getCommonParams() supplies.
			this.params = getCommonParams();

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getMyInfo.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getMyInfo 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取商品列表
	 */
	public void requestMyServerList(String requestType, Long user_id, int offset, String latest_time) {
		try {
			baseUrl = ApiMethod.getMyServerList.getUrl();
			this.requestType = requestType;
			// As in requestMyInfo, user_id is not added; only offset, latest_time and the common
			// parameters are sent.
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.offset.getValue(), this.urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), this.urlEncode(latest_time));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				// This personal-center request reads its asset from the Shop/ folder rather than
				// My/.
				String msgTxt = this.readAsset("Shop/getShopServerListNew.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 Shop/getShopServerList 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加图片接口
	 */
	public void requestMySavePic(String requestType, String picUrl) {
		try {
			baseUrl = ApiMethod.getMySavePic.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// The picture URL is passed through urlEncode like every other value, so it travels as
			// an encoded query value.
			params.put(ParamKey.picUrl.getValue(), this.urlEncode(picUrl));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getMySavePic.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getMySavePic 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 绑定手机接口
	 */
	public void requestBindMobile(String requestType,String mobile,String passwd,String valid_code){
		try {
			baseUrl=ApiMethod.getBindMobile.getUrl();
			this.requestType=requestType;
			Hashtable<String, String> params=getCommonParams();
			params.put(ParamKey.mobile.getValue(), this.urlEncode(mobile));
			// The password is encrypted with the session's secretKey first and the result is then
			// URL-encoded. The mobile number and valid_code are only URL-encoded.
			params.put(ParamKey.passwd.getValue(), this.urlEncode(CryptoUtil.encrypt(passwd,AppSession.getInstance().secretKey)));
			params.put(ParamKey.valid_code.getValue(), this.urlEncode(valid_code));
			this.params=params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getBindMobile.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getBindMobile 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *	提交Kit信息（名称、账户、金额、类型）接口
	 */
	public void requestMyKit(String requestType, String kitName, String kitAccount, String kitAmount, String kitType) {
		try {
			baseUrl = ApiMethod.getMyKit.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// All four kit values arrive as strings and are sent as given. kitAmount gets no
			// numeric conversion, unlike the float money in the pay-order methods.
			params.put(ParamKey.KitName.getValue(), this.urlEncode(kitName));
			params.put(ParamKey.KitAccount.getValue(), this.urlEncode(kitAccount));
			params.put(ParamKey.KitAmount.getValue(), this.urlEncode(kitAmount));
			params.put(ParamKey.KitType.getValue(), this.urlEncode(kitType));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getMyKit.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getMyKit 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *	编辑服务接口
	 */
	public void requestServerEdit(String requestType, String serveId, String title, String
			picUrl, String intro, String soundIntroUrl){
		try{
			baseUrl = ApiMethod.getServerEdit.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// serveId is always added. Each remaining field is added only when
			// StringUtils.isNotEmpty accepts it, and rejected fields are left out rather than sent
			// blank. For example, a call with only a title sends serveId, title and the common
			// parameters.
			params.put(ParamKey.serveId.getValue(), this.urlEncode(serveId));
			if (StringUtils.isNotEmpty(title)) {
				params.put(ParamKey.title.getValue(), this.urlEncode(title));
			}
			if (StringUtils.isNotEmpty(picUrl)) {
				params.put(ParamKey.picUrl.getValue(), this.urlEncode(picUrl));
			}
			if (StringUtils.isNotEmpty(intro)) {
				params.put(ParamKey.intro.getValue(), this.urlEncode(intro));
			}
			if (StringUtils.isNotEmpty(soundIntroUrl)) {
				params.put(ParamKey.soundIntroUrl.getValue(), this.urlEncode(soundIntroUrl));
			}
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				// The asset branch reads My/getServerPub.txt.
				String msgTxt = this.readAsset("My/getServerPub.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getServerPub 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改个人信息接口
	 */
	public void requestModMyInfo(String requestType, String icon, String nickname, String age, String height, String emotion,
			String province, String city) {
		try {
			baseUrl = ApiMethod.getModMyInfo.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// All seven profile fields are optional in the same way, so a call that changes only
			// the nickname adds just one key to the common parameters. age and height are passed
			// as text, not numbers.
			if (StringUtils.isNotEmpty(icon)) {
				params.put(ParamKey.icon.getValue(), this.urlEncode(icon));
			}
			if (StringUtils.isNotEmpty(nickname)) {
				params.put(ParamKey.nickname.getValue(), this.urlEncode(nickname));
			}
			if (StringUtils.isNotEmpty(age)) {
				params.put(ParamKey.age.getValue(), this.urlEncode(age));
			}
			if (StringUtils.isNotEmpty(height)) {
				params.put(ParamKey.height.getValue(), this.urlEncode(height));
			}
			if (StringUtils.isNotEmpty(emotion)) {
				params.put(ParamKey.emotion.getValue(), this.urlEncode(emotion));
			}
			if (StringUtils.isNotEmpty(province)) {
				params.put(ParamKey.province.getValue(), this.urlEncode(province));
			}
			if (StringUtils.isNotEmpty(city)) {
				params.put(ParamKey.city.getValue(), this.urlEncode(city));
			}

			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getModMyInfo.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getModMyInfo 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发起微信支付订单接口
	 */
	public void requestWXPayInfo(String requestType, float money, String payType) {
		try {
			// Builds the same parameters as requestAliPayInfo, with float money turned into text
			// the same way, but uses a different ApiMethod entry and asset file.
			baseUrl = ApiMethod.getWXPayInfo.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.select_money.getValue(), this.urlEncode(String.valueOf(money)));
			params.put(ParamKey.pay_type.getValue(), this.urlEncode(payType));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getWXPayInfo.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getWXPayInfo 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除图片接口
	 */
	public void requestDelMyPhoto(String requestType, long pic_id) {
		try {
			baseUrl = ApiMethod.getDelMyPhoto.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// The picture id is sent under ParamKey.picId as decimal text.
			params.put(ParamKey.picId.getValue(), this.urlEncode(String.valueOf(pic_id)));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getModMyServer.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getModMyServer 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取个人相册列表接口
	 */
	public void requestMyPhotoList(String requestType, Long user_id, int offset, String latest_time) {
		try {
			baseUrl = ApiMethod.getMyPhotoList.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.offset.getValue(), this.urlEncode(String.valueOf(offset)));
			// offset and latest_time are sent as in requestMyServerList. user_id is not added, and
			// the asset comes from the Shop/ folder.
			params.put(ParamKey.latest_time.getValue(), this.urlEncode(latest_time));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("Shop/getShopPhotoListNew.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 Shop/getShopPhotoListNew 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 修改密码接口
	 */
	public void requestModPwd(String requestType,String passwd,String new_passwd,String confirm_passwd){
		try {
			baseUrl=ApiMethod.getModPwd.getUrl();
			this.requestType=requestType;
			Hashtable<String, String> params=getCommonParams();
			// Each of the three passwords is encrypted on its own with the same session secretKey
			// and then URL-encoded. new_passwd and confirm_passwd are not compared here; all three
			// are sent.
			params.put(ParamKey.passwd.getValue(), urlEncode(CryptoUtil.encrypt(passwd,AppSession.getInstance().secretKey)));
			params.put(ParamKey.new_passwd.getValue(), urlEncode(CryptoUtil.encrypt(new_passwd,AppSession.getInstance().secretKey)));
			params.put(ParamKey.confirm_passwd.getValue(), urlEncode(CryptoUtil.encrypt(confirm_passwd,AppSession.getInstance().secretKey)));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getModPwd.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getModPwd 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/** 
	 * 商品充值接口
	 */
	public void requestMyServerTopup(String requestType, long serve_id) {
		try {
			baseUrl = ApiMethod.getMyServerTopup.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// Only serveId is added to the common parameters.
			params.put(ParamKey.serveId.getValue(), this.urlEncode(String.valueOf(serve_id)));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getModMyServer.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getModMyServer 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送对要关注的用户的点击关注接口
	 */
	public void requestSendClickCare(String requestType, long targetUid) {
		try {
			baseUrl = ApiMethod.getSendClickCare.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// Sends the target user id as decimal text. The asset branch reads My/SaveMyCare.txt,
			// which requestSaveCare and requestCancelCare also use.
			params.put(ParamKey.targetUid.getValue(), this.urlEncode(String.valueOf(targetUid)));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/SaveMyCare.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/SaveMyCare 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *	添加关注接口
	 */
	public void requestSaveCare(String requestType, long targetUid) {
		try {
			baseUrl = ApiMethod.getSaveCare.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// Same parameters and asset as requestSendClickCare; only the ApiMethod entry differs.
			params.put(ParamKey.targetUid.getValue(), this.urlEncode(String.valueOf(targetUid)));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/SaveMyCare.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/SaveMyCare 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *	取消关注接口
	 */
	public void requestCancelCare(String requestType, long targetUid) {
		try {
			baseUrl = ApiMethod.getCancelCare.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// Same parameters and asset as requestSaveCare, but with the cancel endpoint.
			params.put(ParamKey.targetUid.getValue(), this.urlEncode(String.valueOf(targetUid)));
			this.params = params;

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/SaveMyCare.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/SaveMyCare 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取分享内容接口
	 */
	public void requestShareInfo(String requestType) {
		try {
			baseUrl = ApiMethod.getShareInfo.getUrl();
			this.requestType = requestType;
			// Nothing beyond the common parameters is sent.
			this.params = getCommonParams();

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getShareInfo.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getShareInfo 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设备支持的支付方式接口
	 */
	public void requestPayMoneyWay(String requestType) {
		try {

			// There is no serverHost branch here. The URL and common parameters are still
			// assigned, but the send below always receives the literal JSON, which lists the codes
			// alipay and wxpay.
			baseUrl = ApiMethod.getPayMoneyWay.getUrl();
			this.requestType = requestType;
			this.params = getCommonParams();

			// 始终返回固定的支付方式数据（支付宝、微信）
			String msgTxt = "{\"status\":0,\"msg\":\"支付方式获取成功\",\"compress\":1,\"data\":{" +
					"    \"payMoneys\":[" +
					"        {" +
					"            \"code\":\"alipay\"," +
					"            \"name\":\"支付宝充值\"" +
					"        }" +
					"        ,{" +
					"            \"code\":\"wxpay\"," +
					"            \"name\":\"微信充值\"" +
					"        }" +
					"    ]" +
					"}}";
			this.sendGetRequest(msgTxt);
			// Logged on every call, not only when an asset is read.
			AppUtil.log(this.logTag, "i", "返回的假数据 My/getPayMoneyWay 为："
					+ msgTxt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取余额信息接口
	 */
	public void requestBalance(String requestType) {
		try {
			baseUrl = ApiMethod.getBalance.getUrl();
			this.requestType = requestType;
			// Only the common parameters are sent.
			this.params = getCommonParams();

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getBalance.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getBalance 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取充值的金额信息接口
	 */
	public void requestPayMoneyLines(String requestType) {
		try {
			baseUrl = ApiMethod.getPayMoneyLines.getUrl();
			this.requestType = requestType;
			// Only the common parameters are sent; the asset branch reads My/getPayMoneyLines.txt.
			this.params = getCommonParams();

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("My/getPayMoneyLines.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 My/getPayMoneyLines 为："
						+ msgTxt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
