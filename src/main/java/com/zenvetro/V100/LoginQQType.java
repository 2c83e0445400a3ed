/*
 * Gives fastjson's parseObject LoginQQBean as its target type, with no ResponseVO wrapper around
 * it.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.bean.LoginQQBean;

class LoginQQType extends TypeReference<LoginQQBean> {

	final AccountApi api;
	
	LoginQQType(AccountApi api) {
		super();
		this.api = api;
	}
}
