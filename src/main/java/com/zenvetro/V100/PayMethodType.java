/*
 * Keeps ResponseVO<PayMoneyBO> visible to fastjson at runtime, the same captured type as
 * RechargeItemsType, AlipayInfoType and WeixinPayType.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.PayMoneyBO;

class PayMethodType extends TypeReference<ResponseVO<PayMoneyBO>> {

	final UserInfoApi api;
	
	PayMethodType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
