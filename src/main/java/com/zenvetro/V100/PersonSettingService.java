/*
 * Builds the calls for personal settings: reading another user's settings, one's own settings or
 * all settings, and saving a personal picture, the settings for voice greeting, background picture
 * and music, and a switch status. Each method sets the inherited baseUrl, requestType and params
 * fields in that order, then calls sendGetRequest. It passes null when serverHost equals
 * NetworkConfig.Http, and otherwise a canned text file from the IMSG/ asset folder.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class PersonSettingService extends RemoteRequest {

	/**
	 * Tag passed to AppUtil.log for the canned-data log lines.
	 */
	private String logTag = "RemoteServiceData";

	public PersonSettingService(Context context) {
		super(context);
	}

	/**
	 * 获取对方的个人设置
	 */
	public void requestTargetPersonSetting(String requestType, String targetUid) {
		try {
			this.baseUrl = ApiMethod.getTargetPersonSetting.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// targetUid names whose settings are read; the own-settings and all-settings requests
			// send only the common parameters.
			params.put(ParamKey.targetUid.getValue(), urlEncode(targetUid));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IMSG/getTargetPersonSetting.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IMSG/getTargetPersonSetting 为：" + fakeResult);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存个人照片设置
	 */
	public void saveMyPersonPic(String requestType,String picUrl,String thumbUrl) {
		try {
			this.baseUrl = ApiMethod.saveMyPersonPic.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// picUrl and thumbUrl go in the opposite order from saveFaceStore, but the table is
			// keyed, so the order does not affect the result.
			params.put(ParamKey.picUrl.getValue(), urlEncode(picUrl));
			params.put(ParamKey.thumbUrl.getValue(), urlEncode(thumbUrl));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IMSG/saveMyPersonPic.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IMSG/saveMyPersonPic 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存个人设置
	 */
	public void saveMyPersonSetting(String requestType,String voiceGreetingUrl,String bgPicCode,String bgMusicCode) {
		try {
			this.baseUrl = ApiMethod.saveMyPersonSetting.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.voiceGreetingUrl.getValue(), urlEncode(voiceGreetingUrl));
			// A background picture code that StringUtils.isNotEmpty rejects is replaced by "0", so
			// the key is always present; for example "" is sent as "0", while "12" is sent
			// unchanged.
			if (StringUtils.isNotEmpty(bgPicCode)) {
				params.put(ParamKey.bgPicCode.getValue(), urlEncode(bgPicCode));
			} else {
				params.put(ParamKey.bgPicCode.getValue(), urlEncode("0"));
			}
			// Same default as bgPicCode: an empty music code becomes "0", so the server never
			// receives a missing bgMusicCode.
			if (StringUtils.isNotEmpty(bgMusicCode)) {
				params.put(ParamKey.bgMusicCode.getValue(), urlEncode(bgMusicCode));
			} else {
				params.put(ParamKey.bgMusicCode.getValue(), urlEncode("0"));
			}
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IMSG/saveMyPersonSetting.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IMSG/saveMyPersonSetting 为：" + fakeResult);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存开关状态
	 */
	public void saveSwitch(String requestType, String status) {
		try {
			this.baseUrl = ApiMethod.saveSwitch.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// status is encoded as given; no default is applied here.
			params.put(ParamKey.status.getValue(), urlEncode(status));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				// The asset branch reads the saveMyPersonSetting file, so saving a switch and
				// saving settings give the same canned reply.
				String fakeResult = this.readAsset("IMSG/saveMyPersonSetting.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IMSG/saveMyPersonSetting 为：" + fakeResult);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取所有个人信息（如果没有正式服务器，则使用假数据）
	 */
	public void requestPersonSetting(String requestType) {
		try {
			this.baseUrl = ApiMethod.getPersonSetting.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			this.params = params;
			// On the Http host the null argument goes to sendGetRequest; on any other host it gets
			// the contents of IMSG/getPersonSetting.txt.
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IMSG/getPersonSetting.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IMSG/getPersonSetting 为：" + fakeResult);
			}

		} catch (Exception e) {
			// Exceptions are printed and swallowed, so no error reaches the caller.
			e.printStackTrace();
		}
	}

	/**
	 * 获取自己的个人设置
	 */
	public void requestMyPersonSetting(String requestType) {
		try {
			this.baseUrl = ApiMethod.getMyPersonSetting.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IMSG/getMyPersonSetting.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IMSG/getMyPersonSetting 为：" + fakeResult);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
