/*
 * Captures ResponseVO<KitRuleBean> for fastjson, whose parseObject needs this subclass to see the
 * KitRuleBean argument past erasure.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.KitRuleBean;

class KitRuleType extends TypeReference<ResponseVO<KitRuleBean>> {
	
	final UserInfoApi api;
	
	KitRuleType(UserInfoApi api) {
		super();
		this.api = api;
	}
}
