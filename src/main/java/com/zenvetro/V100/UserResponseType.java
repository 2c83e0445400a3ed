/*
 * Captures ResponseVO<UserVO> for fastjson, the same type BasicInfoType captures, but this one
 * takes an AccountApi.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.user.UserVO;

class UserResponseType extends TypeReference<ResponseVO<UserVO>> {

	final AccountApi api;
	
	UserResponseType(AccountApi api) {
		super();
		this.api = api;
	}
}
