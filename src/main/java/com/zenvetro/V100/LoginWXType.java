/*
 * Supplies LoginWXBean directly as a fastjson TypeReference target, so the JSON is decoded without
 * a ResponseVO wrapper.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.bean.LoginWXBean;

class LoginWXType extends TypeReference<LoginWXBean> {

	final AccountApi api;
	
	LoginWXType(AccountApi api) {
		super();
		this.api = api;
	}
}
