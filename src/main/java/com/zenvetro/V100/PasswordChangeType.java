/*
 * Holds ResponseVO<CBaseUserBean> as fastjson's runtime target, the same captured type as
 * ProfileUpdateType and WithdrawRequestType.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

class PasswordChangeType extends TypeReference<ResponseVO<CBaseUserBean>> {
	
	final UserInfoApi api;
	
	PasswordChangeType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
