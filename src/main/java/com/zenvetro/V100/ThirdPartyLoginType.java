/*
 * Keeps ResponseVO<BaseUserBO> as fastjson's runtime target type, so the parsed payload is a
 * BaseUserBO object.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.BaseUserBO;

class ThirdPartyLoginType extends TypeReference<ResponseVO<BaseUserBO>> {
	
	final UserInfoApi api;
	
	ThirdPartyLoginType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
