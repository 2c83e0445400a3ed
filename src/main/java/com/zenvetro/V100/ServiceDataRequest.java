package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 发布服务、服务留言和回复；结果以 requestType 为 action 广播
 */
public class ServiceDataRequest extends RemoteRequest {
	private String logTag = "RemoteServiceData";

	public ServiceDataRequest(Context context) {
		super(context);
	}

	/**
	 * 发布服务（频道里）
	 */
	public void requestServerPub(String requestType, String topicId, String title, String picUrl, String intro, String soundIntroUrl, String fee, String time) {
		try {
			this.baseUrl = ApiMethod.getServerPub.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.topicId.getValue(), urlEncode(topicId));
			params.put(ParamKey.title.getValue(), urlEncode(title));
			params.put(ParamKey.picUrl.getValue(), urlEncode(picUrl));
			params.put(ParamKey.intro.getValue(), urlEncode(intro));
			params.put(ParamKey.soundIntroUrl.getValue(), urlEncode(soundIntroUrl));
			params.put(ParamKey.fee.getValue(), urlEncode(fee));
			params.put(ParamKey.time.getValue(), urlEncode(time));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Service/getServerPub.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Service/getServerPub 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发布服务（按服务类型）
	 */
	public void requestServerPubDetail(String requestType, String serveContent, String title, String picUrl, String fee, String payer, String time, String timeUnit, String intro, String transType, String province, String city, String soundIntroUrl) {
		try {
			this.baseUrl = ApiMethod.getServerPub.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.serve_content.getValue(), urlEncode(serveContent));
			params.put(ParamKey.title.getValue(), urlEncode(title));
			params.put(ParamKey.serve_pic_url.getValue(), urlEncode(picUrl));
			params.put(ParamKey.fee.getValue(), urlEncode(fee));
			params.put(ParamKey.payer.getValue(), urlEncode(payer));
			params.put(ParamKey.serve_time.getValue(), urlEncode(time));
			params.put(ParamKey.serve_time_unit.getValue(), urlEncode(timeUnit));
			params.put(ParamKey.intro.getValue(), urlEncode(intro));
			params.put(ParamKey.trans_type.getValue(), urlEncode(transType));
			params.put(ParamKey.province.getValue(), urlEncode(province));
			params.put(ParamKey.city.getValue(), urlEncode(city));
			params.put(ParamKey.sound_intro_url.getValue(), urlEncode(soundIntroUrl));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Service/getServerPub.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Service/getServerPub 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 服务留言；留言人的 uid、头像、时间和昵称随请求参数（ReqParam）回到界面
	 */
	public void requestServiceMsg(String requestType, String serveId, String content, String soundContentUrl, String messageUId, String messageIcon, String messageTime, String nickname) {
		try {
			this.baseUrl = ApiMethod.getServerMsg.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.serveId.getValue(), urlEncode(serveId));
			params.put(ParamKey.content.getValue(), urlEncode(content));
			params.put(ParamKey.soundContentUrl.getValue(), urlEncode(soundContentUrl));
			params.put(ParamKey.messageUId.getValue(), urlEncode(messageUId));
			params.put(ParamKey.messageIcon.getValue(), urlEncode(messageIcon));
			params.put(ParamKey.messageTime.getValue(), urlEncode(messageTime));
			params.put(ParamKey.nickname.getValue(), urlEncode(nickname));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Service/getServerMsg.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Service/getServerMsg 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回复留言
	 */
	public void requestServiceMsgReply(String requestType, String serveId, String content, String soundContentUrl, String receiveUid, String messageUId, String messageIcon, String messageTime, String nickname) {
		try {
			this.baseUrl = ApiMethod.getServerMsgHuifu.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.serveId.getValue(), urlEncode(serveId));
			params.put(ParamKey.content.getValue(), urlEncode(content));
			params.put(ParamKey.soundContentUrl.getValue(), urlEncode(soundContentUrl));
			params.put(ParamKey.receiveUid.getValue(), urlEncode(receiveUid));
			params.put(ParamKey.messageUId.getValue(), urlEncode(messageUId));
			params.put(ParamKey.messageIcon.getValue(), urlEncode(messageIcon));
			params.put(ParamKey.messageTime.getValue(), urlEncode(messageTime));
			params.put(ParamKey.nickname.getValue(), urlEncode(nickname));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Service/getServerMsgHuifu.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Service/getServerMsgHuifu 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void publishMessage(String requestType, String serveId, String content, String soundContentUrl,
			String messageUId, String messageIcon, String messageTime, String nickname) {
		requestServiceMsg(requestType, serveId, content, soundContentUrl, messageUId, messageIcon,
				messageTime, nickname);
	}

	public void replyMessage(String requestType, String serveId, String content, String soundContentUrl,
			String receiveUid, String messageUId, String messageIcon, String messageTime, String nickname) {
		requestServiceMsgReply(requestType, serveId, content, soundContentUrl, receiveUid, messageUId,
				messageIcon, messageTime, nickname);
	}
}
