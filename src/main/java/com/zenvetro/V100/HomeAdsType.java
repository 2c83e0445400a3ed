/*
 * Fastjson type token keeping ResponseVO<HomeAdBannerVO> at runtime for ChannelApi.fetchHomeAds.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.Pindao.HomeAdBannerVO;
import com.zenvetro.hm.model.ResponseVO;

class HomeAdsType extends TypeReference<ResponseVO<HomeAdBannerVO>> {
}
