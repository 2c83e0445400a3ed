package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 签到相关服务调用；结果以 requestType 为 action 广播
 */
public class SignRequest extends RemoteRequest {
	private String logTag = "RemoteServiceData";

	public SignRequest(Context context) {
		super(context);
	}

	/**
	 * 签到状态
	 */
	public void requestSignCheck(String requestType) {
		try {
			this.baseUrl = ApiMethod.getSignCheck.getUrl();
			this.requestType = requestType;
			this.params = getCommonParams();
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Sign/getSignCheck.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Sign/getSignCheck 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 签到
	 */
	public void requestSignIn(String requestType) {
		try {
			this.baseUrl = ApiMethod.getSignIn.getUrl();
			this.requestType = requestType;
			this.params = getCommonParams();
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Sign/getSignIn.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Sign/getSignIn 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 签到任务列表；用户由公共参数 uid 带上
	 */
	public void requestSignTasks(String requestType, Long userId, int offset, String latestTime) {
		try {
			this.baseUrl = ApiMethod.getSignTask.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Sign/getSignTask.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Sign/getSignTask 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 领取签到任务奖励
	 */
	public void requestSignReward(String requestType, int taskId) {
		try {
			this.baseUrl = ApiMethod.getSignTaskReward.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.taskId.getValue(), urlEncode(String.valueOf(taskId)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("Sign/getSignTaskReward.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 Sign/getSignTaskReward 为：" + fakeResult);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
