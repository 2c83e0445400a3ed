package com.zenvetro.share;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.Active.RedpackVO;
import com.zenvetro.hm.model.ResponseVO;

class RedpackResponseType extends TypeReference<ResponseVO<RedpackVO>> {
}
