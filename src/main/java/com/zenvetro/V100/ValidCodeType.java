/*
 * Fastjson type token keeping ResponseVO<CValidCodeBean> at runtime for
 * RegisterApi.fetchValidCode.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;

class ValidCodeType extends TypeReference<ResponseVO<CValidCodeBean>> {
}
