/*
 * Preserves ResponseVO<CBaseUserBean> for fastjson at runtime; parseWithdrawRequest uses it, so
 * withdrawal replies decode into CBaseUserBean.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;

class WithdrawRequestType extends TypeReference<ResponseVO<CBaseUserBean>> {
	
	final UserInfoApi api;
	
	WithdrawRequestType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
