/*
 * Makes ResponseVO<ServiceHomeVO> available to fastjson at runtime, letting parseObject construct
 * a typed ServiceHomeVO payload.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServiceHomeVO;

class ServiceHomeType extends TypeReference<ResponseVO<ServiceHomeVO>> {

	final UserInfoApi api;
	
	ServiceHomeType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
