/*
 * Captures the generic type ResponseVO<RedpackVO> so that fastjson can deserialize the nested
 * payload.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.Active.RedpackVO;
import com.zenvetro.hm.model.ResponseVO;

class RedpackResponseType extends TypeReference<ResponseVO<RedpackVO>> {
}
