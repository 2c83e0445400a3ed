/*
 * Records ResponseVO<CBaseUserBean> as a runtime generic type through fastjson's TypeReference, so
 * parsing fills a typed CBaseUserBean payload.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

class BaseUserResponseType extends TypeReference<ResponseVO<CBaseUserBean>> {

	final AccountApi api;
	
	BaseUserResponseType(AccountApi api) {
		super();
		this.api = api;
	}
}
