package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.BO.HXContactsBO;
import com.zenvetro.hm.BO.PhotoBO;
import com.zenvetro.hm.BO.ResponseBO;
import com.zenvetro.hm.BO.ServerListBO;
import com.zenvetro.hm.BO.SysCodeMapBO;
import com.zenvetro.hm.BO.UserAndServerListBO;
import com.zenvetro.hm.bean.CBaseServerBean;
import com.zenvetro.hm.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.bean.CBaseUserBean;

/**
 * 旧版页面的回复解析（ResponseBO）；回复为空或解析失败时返回 null
 */
public class ResponseParser {
	private String tag = "Parse_Data";

	private <T> ResponseBO<T> parse(String json, TypeReference<ResponseBO<T>> type, String name) {
		AppUtil.log(tag, "w", "----" + name + "---->" + json);
		if (!StringUtils.isNotEmpty(json)) {
			return null;
		}
		try {
			return JSONObject.parseObject(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 发布服务 */
	public ResponseBO<CBaseUserAndServerBean> parseUserAndServer(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<CBaseUserAndServerBean>>() {}, "发布服务");
	}

	/** 系统码表 */
	public ResponseBO<SysCodeMapBO> parseSysCodeMap(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<SysCodeMapBO>>() {}, "系统码表");
	}

	/** 服务详情 */
	public ResponseBO<CBaseUserAndServerBean> parseServerDetail(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<CBaseUserAndServerBean>>() {}, "服务详情");
	}

	/** 邀约、心币支付 */
	public ResponseBO<CBaseServerBean> parseServerResponse(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<CBaseServerBean>>() {}, "邀约");
	}

	/** 添加好友 */
	public ResponseBO<HXContactsBO> parseHXContacts(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<HXContactsBO>>() {}, "添加好友");
	}

	public ResponseBO<HXContactsBO> parseContactsAdd(Context context, String json) {
		return parseHXContacts(context, json);
	}

	/** 用户资料 */
	public ResponseBO<CBaseUserBean> parseUserBean(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<CBaseUserBean>>() {}, "用户资料");
	}

	public ResponseBO<CBaseUserBean> parseHomeShopInfo(Context context, String json) {
		return parseUserBean(context, json);
	}

	/** 某个用户的服务列表 */
	public ResponseBO<ServerListBO> parseServerList(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<ServerListBO>>() {}, "服务列表");
	}

	/** 首页服务列表（带用户） */
	public ResponseBO<UserAndServerListBO> parseUserAndServerList(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<UserAndServerListBO>>() {}, "首页服务列表");
	}

	/** 相册 */
	public ResponseBO<PhotoBO> parsePhotoList(Context context, String json) {
		return parse(json, new TypeReference<ResponseBO<PhotoBO>>() {}, "相册");
	}
}
