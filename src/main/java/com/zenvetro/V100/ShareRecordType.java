/*
 * Fastjson type token for ResponseVO<NoDataBean> used by ShareApi.recordShare.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.NoDataBean;

class ShareRecordType extends TypeReference<ResponseVO<NoDataBean>> {
}
