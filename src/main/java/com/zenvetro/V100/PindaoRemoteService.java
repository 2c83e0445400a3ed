/*
 * Builds and sends channel-related requests on RemoteRequest, following the same steps as the
 * personal-center service: pick baseUrl, store requestType and build params from getCommonParams()
 * plus URL-encoded values. It then calls sendGetRequest with null when serverHost equals
 * NetworkConfig.Http's value, or with bundled asset text otherwise. requestPindaoSearch picks its
 * endpoint, parameters and asset from a SearchField value, and requestPindaoMore picks them from a
 * TopicType code. Exceptions are caught and printed, so callers get no error signal.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

/**
 * 频道相关服务调用
 */
public class PindaoRemoteService extends RemoteRequest {

	private String logTag="RemoteServiceData";

	public PindaoRemoteService(Context context) {
		super(context);
	}

	/**
	 * 搜索频道接口(综合搜索，根据行业搜索)
	 */
	public void requestPindaoSearch(String requestType, String topicName, int offset, String latest_time, String searchtype) {
		try {

			// equals is called on the argument, so a null searchtype throws NullPointerException
			// before any field is set, and the catch only prints it. Category selects the type
			// endpoint; Name and any other value use getSearchPindaos.
			if(searchtype.equals(SearchField.Category.getValue())){
                baseUrl = ApiMethod.getSearchPindaosType.getUrl();
            }else {
                baseUrl = ApiMethod.getSearchPindaos.getUrl();
            }

			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.offset.getValue(), this.urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), this.urlEncode(latest_time));

			// topicName goes under a different key per type: content for Name and categoryCode for
			// Category. For example, Category with "5" sends categoryCode=5 to the type endpoint.
			// A searchtype matching neither value sends only offset, latest_time and the common
			// parameters.
			if(searchtype.equals(SearchField.Name.getValue())){
                params.put(ParamKey.content.getValue(), this.urlEncode(topicName));
            }

            if (searchtype.equals(SearchField.Category.getValue())) {
                params.put(ParamKey.categoryCode.getValue(), this.urlEncode(topicName));
            }
			this.params = params;
			
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
                String msgTxt;
                // Only Category reads getPindaoSearch.txt. Name and every other value read the
                // _HaveUser file.
                if (searchtype.equals(SearchField.Category.getValue())){
                    msgTxt = this.readAsset("Pindao/getPindaoSearch.txt");
                } else {
                    msgTxt = this.readAsset("Pindao/getPindaoSearch_HaveUser.txt");
                }
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 Pindao/getPindaoSearch Text.txt为："
						+ msgTxt);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * 获取频道详情接口
	 */
	public void requestPindaoInfo(String requestType, String topicId) {
		try {
			baseUrl = ApiMethod.getPindaoInfo.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// topicId is already a string and is sent URL-encoded as given.
			params.put(ParamKey.topicId.getValue(), this.urlEncode(topicId));
			this.params = params;
			
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("Pindao/getPindaoInfo.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据getPindaoInfo.txt为："
						+ msgTxt);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 首页的频道列表接口
	 */
	public void requestHomePindaos(String requestType) {
		try {
			baseUrl = ApiMethod.getHomePindaos.getUrl();
			this.requestType= requestType;
			// Only the common parameters are sent.
			this.params=getCommonParams();

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt= this.readAsset("Pindao/getHomePindaoList.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据 Pindao/getHomePindaoList 为："
						+ msgTxt);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 首页的广告接口
	 */
	public void requestHomeAd(String requestType) {
		try {
			baseUrl = ApiMethod.getHOmeAd.getUrl();
			this.requestType=requestType;
			// Only the common parameters are sent; the asset branch reads Pindao/getHomeAd.txt.
			this.params=getCommonParams();

			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt=this.readAsset("Pindao/getHomeAd.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag,"i","返回的假数据getHomeAd.txt为："
						+msgTxt);

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/** 
	 * 加载更多频道(最新、我关注的、搜索结果)接口
	 */
	public void requestPindaoMore(String requestType, int offset,
			String latest_time, String topicType, String others) {
		try {
			// 根据频道类型选择接口
			if (TopicType.newTopic.getCode().equals(topicType)) {
				// Each comparison calls equals on the enum's code, so a null topicType matches
				// nothing instead of throwing. topicType must be one of these four codes for this
				// call to assign baseUrl.
				baseUrl = ApiMethod.getPindaoNewMore.getUrl();
			} else if (TopicType.myTopic.getCode().equals(topicType)) {
				baseUrl = ApiMethod.getPindaoMyMore.getUrl();
			} else if (TopicType.searchComingTopic.getCode().equals(topicType)) {
				baseUrl = ApiMethod.getPindaoSearchComingTopic.getUrl();
			} else if (TopicType.searchComingUser.getCode().equals(topicType)){
				baseUrl = ApiMethod.getPindaoSearchComingUser.getUrl();
			}

			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.offset.getValue(), this.urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), this.urlEncode(latest_time));
			// Only the two search types send others, under ParamKey.content. For newTopic and
			// myTopic the others argument is not used.
			if (TopicType.searchComingTopic.getCode().equals(topicType)) {
				params.put(ParamKey.content.getValue(), this.urlEncode(others));
			} else if (TopicType.searchComingUser.getCode().equals(topicType)) {
				params.put(ParamKey.content.getValue(), this.urlEncode(others));
			}

			this.params = params;
			
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt;
				// Only searchComingUser reads the _HaveUser asset; the other types share
				// getPindaoMore.txt.
				if (TopicType.searchComingUser.getCode().equals(topicType)) {
					msgTxt = this.readAsset("Pindao/getPindaoMore_HaveUser"
							+ ".txt");
				} else {
					msgTxt = this.readAsset("Pindao/getPindaoMore.txt");
				}
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据getPindaoMore.txt为："
						+ msgTxt);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 关注/取消关注频道接口
	 */
	public void requestPindaoFocus(String requestType, String topicId, String careStatus) {
		try {
			baseUrl = ApiMethod.getPindaoFocus.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.topicId.getValue(), this.urlEncode(topicId));
			// careStatus is not checked here; it is sent URL-encoded exactly as given, next to
			// topicId.
			params.put(ParamKey.careStatus.getValue(), this.urlEncode(careStatus));
			this.params = params;
			
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("Pindao/getPindaoFocus.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据getPindaoInfo.txt为："
						+ msgTxt);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 
	 * 创建频道接口
	 */
	public void requestPindaoCreate(String requestType, String name, String desc, int categoryCode, String payerCode) {
		try {
			baseUrl = ApiMethod.getPindaoCreate.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// The int category code is sent as decimal text, for example 12 becomes "12". The desc
			// argument is sent under ParamKey.intro, not under a key of its own.
			params.put(ParamKey.categoryCode.getValue(), this.urlEncode(String.valueOf(categoryCode)));
			params.put(ParamKey.payerCode.getValue(), this.urlEncode(payerCode));
			params.put(ParamKey.name.getValue(), this.urlEncode(name));
			params.put(ParamKey.intro.getValue(), this.urlEncode(desc));
			this.params = params;
			
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				this.sendGetRequest(null);
			} else {
				String msgTxt = this.readAsset("Pindao/getPindaoCreate.txt");
				this.sendGetRequest(msgTxt);
				AppUtil.log(this.logTag, "i", "返回的假数据getPindaoCreate.txt为："
						+ msgTxt);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
