/*
 * Fastjson type token for the raw PindaoSearchVO page that ChannelApi.searchChannelsAndContacts
 * converts.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.Pindao.PindaoSearchVO;
import com.zenvetro.hm.model.ResponseVO;

class SearchChannelsContactsType extends TypeReference<ResponseVO<PindaoSearchVO>> {
}
