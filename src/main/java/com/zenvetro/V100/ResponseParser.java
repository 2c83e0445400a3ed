package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServerListBO;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.server.ServiceHomeVO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;
import com.zenvetro.hm.model.YY.UserAndServerListBO;
import com.zenvetro.hm.model.bean.CBaseServerBean;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.model.user.UserVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版页面的回复解析（ResponseVO）；回复为空或解析失败时返回 null
 */
public class ResponseParser {
	private String tag = "Parse_Data";

	/** 换成旧版页面读的类型：状态和消息照搬，data 由调用者填 */
	private <T> ResponseVO<T> statusOf(ResponseVO<?> reply) {
		ResponseVO<T> result = new ResponseVO<T>();
		result.setStatus(reply.getStatus());
		result.setMsg(reply.getMsg());
		return result;
	}

	private <T> ResponseVO<T> parse(String json, TypeReference<ResponseVO<T>> type, String name) {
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
	public ResponseVO<CBaseUserAndServerBean> parseUserAndServer(Context context, String json) {
		return parse(json, new TypeReference<ResponseVO<CBaseUserAndServerBean>>() {}, "发布服务");
	}

	/** 系统码表 */
	public ResponseVO<SysCodeMapBO> parseSysCodeMap(Context context, String json) {
		return parse(json, new TypeReference<ResponseVO<SysCodeMapBO>>() {}, "系统码表");
	}

	/** 服务详情 */
	public ResponseVO<CBaseUserAndServerBean> parseServerDetail(Context context, String json) {
		return parse(json, new TypeReference<ResponseVO<CBaseUserAndServerBean>>() {}, "服务详情");
	}

	/** 邀约、心币支付 */
	public ResponseVO<CBaseServerBean> parseServerResponse(Context context, String json) {
		return parse(json, new TypeReference<ResponseVO<CBaseServerBean>>() {}, "邀约");
	}

	/** 添加好友 */
	public ResponseVO<HXContactsVO> parseHXContacts(Context context, String json) {
		return parse(json, new TypeReference<ResponseVO<HXContactsVO>>() {}, "添加好友");
	}

	public ResponseVO<HXContactsVO> parseContactsAdd(Context context, String json) {
		return parseHXContacts(context, json);
	}

	/** 用户资料 */
	public ResponseVO<CBaseUserBean> parseUserBean(Context context, String json) {
		return parse(json, new TypeReference<ResponseVO<CBaseUserBean>>() {}, "用户资料");
	}

	/**
	 * 店铺主人资料：ShopRequest.requestShopInfo 请求的是 getUserDetailInfo.json，回复 {user}（计数在 report 里，
	 * prov、city 是码对象），按旧版页面读的 CBaseUserBean 交出
	 */
	public ResponseVO<CBaseUserBean> parseHomeShopInfo(Context context, String json) {
		ResponseVO<UserVO> reply = parse(json, new TypeReference<ResponseVO<UserVO>>() {}, "店铺资料");
		if (reply == null) {
			return null;
		}
		ResponseVO<CBaseUserBean> result = statusOf(reply);
		if (reply.getData() != null && reply.getData().getUser() != null) {
			UserBO user = reply.getData().getUser();
			CBaseUserBean bean = new CBaseUserBean();
			bean.setUid(user.getUid());
			bean.setNickname(user.getNickname());
			bean.setIcon(user.getIcon());
			bean.setSex(user.getSex());
			bean.setProv(user.getProv() != null ? user.getProv().getCode() : null);
			bean.setCity(user.getCity() != null ? user.getCity().getCode() : null);
			bean.setHXUserId(user.getHXUserId());
			if (user.getReport() != null) {
				bean.setServeNum(user.getReport().getServeNum());
				bean.setPicNum(user.getReport().getPicNum());
				bean.setPresentNum(user.getReport().getPrecentNum());
			}
			result.setData(bean);
		}
		return result;
	}

	/**
	 * 某个用户的服务列表：ServerListRequest 请求的是 getUserServes.json，回复 serves{list, page}，
	 * 按旧版页面读的 services（serveId、title、pic、fee、time）、ntof、latest_time 交出
	 */
	public ResponseVO<ServerListBO> parseServerList(Context context, String json) {
		ResponseVO<ServiceHomeVO> reply = parse(json, new TypeReference<ResponseVO<ServiceHomeVO>>() {}, "服务列表");
		if (reply == null) {
			return null;
		}
		ResponseVO<ServerListBO> result = statusOf(reply);
		if (reply.getData() != null && reply.getData().getServes() != null) {
			ModelPageList<ServiceHomeBO> serves = reply.getData().getServes();
			List<CBaseServerBean> services = new ArrayList<CBaseServerBean>();
			for (ServiceHomeBO serve : serves.getList()) {
				CBaseServerBean bean = new CBaseServerBean();
				bean.setServeId(serve.getId());
				bean.setTitle(serve.getTitle());
				bean.setPic(serve.getPicUrl());
				bean.setFee(serve.getFee());
				bean.setTime(serve.getTime());
				services.add(bean);
			}
			result.setData(new ServerListBO());
			result.getData().setServices(services);
			result.getData().setNtof(serves.getPage().getNtof());
			result.getData().setLatest_time(serves.getPage().getLatestTime());
		}
		return result;
	}

	/** 首页服务列表（带用户） */
	public ResponseVO<UserAndServerListBO> parseUserAndServerList(Context context, String json) {
		return parse(json, new TypeReference<ResponseVO<UserAndServerListBO>>() {}, "首页服务列表");
	}

	/** 相册：getServerPics.json 回复 pics{list, page}，按旧版页面读的 PhotoBO.pics 交出 */
	public ResponseVO<PhotoBO> parsePhotoList(Context context, String json) {
		ResponseVO<ShopPhotoVO> reply = parse(json, new TypeReference<ResponseVO<ShopPhotoVO>>() {}, "相册");
		if (reply == null) {
			return null;
		}
		ResponseVO<PhotoBO> result = statusOf(reply);
		if (reply.getData() != null && reply.getData().getPics() != null) {
			result.setData(new PhotoBO());
			result.getData().setPics(reply.getData().getPics().getList());
		}
		return result;
	}
}
