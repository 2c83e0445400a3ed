/*
 * Records ResponseVO<ServerTypeContentBO> for fastjson; parseBalance hands it to parseObject, so
 * balance JSON decodes into ServerTypeContentBO.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

class ServerTypeContentType extends TypeReference<ResponseVO<ServerTypeContentBO>> {

	final UserInfoApi api;
	
	ServerTypeContentType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
