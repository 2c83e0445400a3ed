/*
 * Fixes ResponseVO<UserVO> as fastjson's target type, so parseObject creates a typed UserVO
 * payload despite erasure.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.UserVO;

class BasicInfoType extends TypeReference<ResponseVO<UserVO>> {
	
	final UserInfoApi api;
	
	BasicInfoType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
