/*
 * Fastjson type token for ResponseVO<ZanUserVO> in ServiceApi2.fetchZanUsers.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ZanUserVO;

class ZanUsersType extends TypeReference<ResponseVO<ZanUserVO>> {
}
