/*
 * Pins ResponseVO<PayMoneyBO> as a fastjson parse target; parseWeixinPay hands an instance of it
 * to parseObject.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.PayMoneyBO;

class WeixinPayType extends TypeReference<ResponseVO<PayMoneyBO>> {

	final UserInfoApi api;
	
	WeixinPayType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
