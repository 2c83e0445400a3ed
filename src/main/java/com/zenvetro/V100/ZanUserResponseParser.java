package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.Service.ServiceHomeBO;
import com.zenvetro.hm.model.Service.ServiceHomeVO;
import com.zenvetro.hm.model.Service.ZanUserVO;

/**
 * 频道服务列表、点赞、赞过的人（hm.model.Service 的类型）
 */
public class ZanUserResponseParser extends ParseLogger {

	public ZanUserResponseParser(Context context) {
		super(context);
	}

	private <T> ResponseVO<T> parse(String ey, TypeReference<ResponseVO<T>> type, String name) {
		logDecodedParam(ey, name);
		ResponseVO<T> page = new ResponseVO<T>();
		if (!StringUtils.isNotEmpty(ey)) {
			// 返回空对象
			return page;
		}
		try {
			page = JSONObject.parseObject(ey, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}

	/**
	 * 点赞、看过的用户群
	 */
	public ResponseVO<ZanUserVO> parseZanUsers(String ey) {
		return parse(ey, new TypeReference<ResponseVO<ZanUserVO>>() {}, "点赞的用户群");
	}

	/**
	 * 服务 列表
	 */
	public ResponseVO<ServiceHomeVO> parseServiceList(String ey) {
		return parse(ey, new TypeReference<ResponseVO<ServiceHomeVO>>() {}, "服务 - 列表");
	}

	/**
	 * 服务 - 点赞
	 */
	public ResponseVO<ServiceHomeBO> parsePraise(String ey) {
		return parse(ey, new TypeReference<ResponseVO<ServiceHomeBO>>() {}, "服务点赞 ");
	}
}
