/*
 * Fastjson type token keeping ResponseVO<PindaoHomeVO> at runtime for
 * ChannelApi.fetchHomeChannels.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.Pindao.PindaoHomeVO;
import com.zenvetro.hm.model.ResponseVO;

class HomeChannelsType extends TypeReference<ResponseVO<PindaoHomeVO>> {
}
