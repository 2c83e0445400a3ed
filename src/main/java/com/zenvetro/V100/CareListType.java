/*
 * A fastjson TypeReference that keeps ResponseVO<MyCareUserVO> at runtime, so deserialization
 * yields a MyCareUserVO payload instead of untyped JSON.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.MyCareUserVO;

class CareListType extends TypeReference<ResponseVO<MyCareUserVO>> {

	final UserInfoApi api;
	
	CareListType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
