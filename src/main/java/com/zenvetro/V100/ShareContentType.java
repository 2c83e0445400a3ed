/*
 * TypeReference capturing ResponseVO<ShareContentBO>, so fastjson can deserialize the nested
 * ShareContentBO instead of losing it to erasure.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.ShareContentBO;

class ShareContentType extends TypeReference<ResponseVO<ShareContentBO>> {
	
	final UserInfoApi api;
	
	ShareContentType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
