/*
 * Builds the calls behind the instant-messaging contact features: the face store list with save
 * and delete, contact lookup by IM username or uid, add and delete, blacklist in and out, the IM
 * token, chat permission, the contact list and trial chat. Each method sets the inherited baseUrl
 * from an ApiMethod entry, sets requestType, and stores params built from getCommonParams plus its
 * own URL-encoded values. Only then does it call sendGetRequest, or fetchGet in the two
 * String-returning methods. Except in requestHxToken, a serverHost equal to NetworkConfig.Http
 * passes null; any other host reads a canned text file under IM/ in the assets and uses that text
 * instead.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class ImContactService extends RemoteRequest {
	
	/**
	 * Tag passed to AppUtil.log for every canned-data log line in this class.
	 */
	private String logTag = "RemoteServiceData";
	
	public ImContactService(Context context) {
		super(context);
	}

	
	/**
	 * 获取列表
	 */
	public void requestFaceStore(String requestType,int offset,String latest_time) {
		try {
			// baseUrl, requestType and params are instance fields shared by all methods here, so
			// they must all be set before the send call, and each call overwrites what the
			// previous call on this object left.
			this.baseUrl = ApiMethod.getFaceStore.getUrl();
			this.requestType = requestType;
			// Starts from the common parameter set and adds only this call's values; offset is
			// turned into text before encoding, so 0 is sent as "0".
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
			params.put(ParamKey.latest_time.getValue(), urlEncode(latest_time));
			this.params = params;
			// Host check decides the source: on an exact string match with NetworkConfig.Http,
			// sendGetRequest gets null; otherwise it gets the asset text.
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				// Canned reply read from the app assets; the same text is then logged under
				// logTag.
				String fakeResult = this.readAsset("IM/getFaceStore.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getFaceStore 为："+fakeResult);
			}
			
		} catch (Exception e) {
			// Any exception, including one from readAsset or urlEncode, is printed and swallowed,
			// so the caller gets no error and the send step may not have run.
			e.printStackTrace();
		}
	}
	
	/**
	 * 收藏
	 */
	public void saveFaceStore(String requestType,String thumbUrl,String picUrl) {
		try {
			this.baseUrl = ApiMethod.getFaceStoreSave.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.thumbUrl.getValue(), urlEncode(thumbUrl));
			params.put(ParamKey.picUrl.getValue(), urlEncode(picUrl));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				// The asset branch reads getFaceStoreSave.txt, the same file deleteFaceStore
				// reads.
				String fakeResult = this.readAsset("IM/getFaceStoreSave.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getFaceStoreSave 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除收藏
	 */
	public void deleteFaceStore(String requestType,long picId) {
		try {
			this.baseUrl = ApiMethod.getFaceStoreDel.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// picId is a long, so it is turned into its decimal text before encoding, for example
			// 42 becomes "42".
			params.put(ParamKey.picId.getValue(), urlEncode(String.valueOf(picId)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				// Reads the same asset as saveFaceStore, so delete and save produce identical
				// canned replies.
				String fakeResult = this.readAsset("IM/getFaceStoreSave.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getFaceStoreSave 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 按环信账号获取联系人信息
	 */
	public void requestContactInfoByHxId(String requestType,String contact_im_username) {
		try {
			this.baseUrl = ApiMethod.getHXContactsInfo_Byhxid.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.contact_im_username.getValue(), urlEncode(contact_im_username));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getHXContactsInfo_Byhxid.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContactsInfo_Byhxid 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 同步获取联系人
	 */
	public String getContactInfoByHxId(String requestType,String contact_im_username) {
		// Starts as the empty string, so if anything throws before an assignment, the caller
		// receives "" instead of null.
		String result = "";
		try {
			// Same endpoint and parameters as requestContactInfoByHxId, but the result comes back
			// to the caller through fetchGet or readAsset instead of sendGetRequest.
			this.baseUrl = ApiMethod.getHXContactsInfo_Byhxid.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.contact_im_username.getValue(), urlEncode(contact_im_username));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				// On the Http host the returned text is whatever fetchGet gives for the params set
				// just above.
				result = this.fetchGet(null);
			} else {
				// On any other host the asset text itself becomes the return value; nothing is
				// sent through sendGetRequest on this path.
				result = this.readAsset("IM/getHXContactsInfo_Byhxid.txt");
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContactsInfo_Byhxid 为："+result);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the last value assigned to result, or "" when an exception cut the method short.
		return result;
	}
	
	/**
	 * Looks a contact up by uid through getHXContactsInfo_ByTxUid; its asset branch reads the same
	 * Byhxid file as the lookup by IM username.
	 */
	public void requestContactInfoByUid(String requestType,String contact_uid) {
		try {
			this.baseUrl = ApiMethod.getHXContactsInfo_ByTxUid.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.contact_uid.getValue(), urlEncode(contact_uid));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getHXContactsInfo_Byhxid.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContactsInfo_Byhxid 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public void addContact(String requestType, String contact_uid) {
		try {
			this.baseUrl = ApiMethod.getHXContactsAdd.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// contact_uid is already a String, so String.valueOf leaves it as is unless it is
			// null, which becomes the text "null" before encoding.
			params.put(ParamKey.contact_uid.getValue(), urlEncode(String.valueOf(contact_uid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getHXContactsAdd.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContactsAdd 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public void deleteContact(String requestType, String contact_uid) {
		try {
			this.baseUrl = ApiMethod.getHXContactsDel.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.contact_uid.getValue(), urlEncode(String.valueOf(contact_uid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				// addContact, deleteContact and both blacklist methods all read
				// getHXContactsAdd.txt in the asset branch, so their canned replies are identical.
				String fakeResult = this.readAsset("IM/getHXContactsAdd.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContactsAdd 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same shape as deleteContact, with the getHXContacts_moveToBlacklist endpoint.
	 */
	public void moveContactToBlacklist(String requestType, String contact_uid) {
		try {
			this.baseUrl = ApiMethod.getHXContacts_moveToBlacklist.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.contact_uid.getValue(), urlEncode(String.valueOf(contact_uid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getHXContactsAdd.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContactsAdd 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reverse of moveContactToBlacklist, using the getHXContacts_outToBlacklist endpoint.
	 */
	public void removeContactFromBlacklist(String requestType, String contact_uid) {
		try {
			this.baseUrl = ApiMethod.getHXContacts_outToBlacklist.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.contact_uid.getValue(), urlEncode(String.valueOf(contact_uid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getHXContactsAdd.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContactsAdd 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前的环信账号
	 */
	public void requestHxToken(String requestType) {
		try {
			this.baseUrl = ApiMethod.getHXToken.getUrl();
			this.requestType = requestType;
			// Sends only the common parameters; no call-specific value is added.
			Hashtable<String, String> params = getCommonParams();
			this.params = params;
			// Here the test is reversed: canned data is used only when serverHost equals
			// NetworkConfig.Test, and any other host, even one that is neither Test nor Http,
			// takes the null path that the other methods use only for Http.
			if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
				String fakeResult = this.readAsset("IM/getHXToken.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXToken 为："+fakeResult);
			} else {
				sendGetRequest(null);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入聊天
	 */
	public void requestChatPermission(String requestType, String targetUid) {
		try {
			this.baseUrl = ApiMethod.getChatPremission.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			// targetUid identifies the other party of the chat; requestChatPermissionAgain and
			// both trial-chat methods send it under the same key.
			params.put(ParamKey.targetUid.getValue(), urlEncode(String.valueOf(targetUid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getChatPremission.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getChatPremission 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 请求联系人列表
	 */
	public void requestContacts(String requestType) {
		try {
			this.baseUrl = ApiMethod.getHXContacts.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getHXContacts.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getHXContacts 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 再次进入聊天
	 */
	public void requestChatPermissionAgain(String requestType, String targetUid) {
		try {
			// Same parameters as requestChatPermission, sent to the getChatPremissionAgain
			// endpoint with its own asset file.
			this.baseUrl = ApiMethod.getChatPremissionAgain.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.targetUid.getValue(), urlEncode(String.valueOf(targetUid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getChatPremissionAgain.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getChatPremissionAgain 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 试用聊天
	 */
	public void requestTryChat(String requestType, String targetUid) {
		try {
			this.baseUrl = ApiMethod.getTryChat.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.targetUid.getValue(), urlEncode(String.valueOf(targetUid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				sendGetRequest(null);
			} else {
				String fakeResult = this.readAsset("IM/getTryChat.txt");
				sendGetRequest(fakeResult);
				AppUtil.log(logTag, "i", "返回的假数据 IM/getTryChat 为："+fakeResult);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 试用聊天
	 */
	public String fetchTryChat(String requestType, String targetUid) {
		// Synchronous twin of requestTryChat: it uses the same endpoint and asset, but the text is
		// returned rather than passed to sendGetRequest, and "" is returned if an exception occurs
		// first.
		String result = "";
		try {
			this.baseUrl = ApiMethod.getTryChat.getUrl();
			this.requestType = requestType;
			Hashtable<String, String> params = getCommonParams();
			params.put(ParamKey.targetUid.getValue(), urlEncode(String.valueOf(targetUid)));
			this.params = params;
			if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
				result = this.fetchGet(null);
			} else {
				result = this.readAsset("IM/getTryChat.txt");
				AppUtil.log(logTag, "i", "返回的假数据 IM/getTryChat 为："+result);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
