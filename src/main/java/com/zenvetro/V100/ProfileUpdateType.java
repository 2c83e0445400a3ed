/*
 * Carries ResponseVO<CBaseUserBean> into fastjson at runtime; it captures the same type as
 * PasswordChangeType, so both decode JSON identically.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

class ProfileUpdateType extends TypeReference<ResponseVO<CBaseUserBean>> {
	
	final UserInfoApi api;
	
	ProfileUpdateType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
