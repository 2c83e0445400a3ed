/*
 * Fastjson type token keeping ResponseVO<ShareContentBO> at runtime for
 * ServiceApi2.fetchShareContent.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.ShareContentBO;

class ShareContentType2 extends TypeReference<ResponseVO<ShareContentBO>> {
}
