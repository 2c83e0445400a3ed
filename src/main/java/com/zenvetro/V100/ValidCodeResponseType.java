/*
 * Fastjson TypeReference subclass fixing ResponseVO<CValidCodeBean> at runtime, so parseObject
 * yields a typed CValidCodeBean payload.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;

class ValidCodeResponseType extends TypeReference<ResponseVO<CValidCodeBean>> {

	final AccountApi api;

	ValidCodeResponseType(AccountApi api) {
		super();
		this.api = api;
	}

}
