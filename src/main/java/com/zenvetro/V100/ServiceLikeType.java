/*
 * Fastjson type token keeping ResponseVO<ServiceHomeBO> at runtime for ServiceApi2.likeService.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServiceHomeBO;

class ServiceLikeType extends TypeReference<ResponseVO<ServiceHomeBO>> {
}
