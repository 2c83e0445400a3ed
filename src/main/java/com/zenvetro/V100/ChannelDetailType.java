/*
 * Subclassing TypeReference captures ResponseVO<PindaoTopicVO> for ChannelApi.getChannelDetail
 * parsing.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.Pindao.PindaoTopicVO;
import com.zenvetro.hm.model.ResponseVO;

class ChannelDetailType extends TypeReference<ResponseVO<PindaoTopicVO>> {
}
