/*
 * Type token through which HomeApi.getHomeServiceList parses JSON into
 * ResponseVO<UserAndServerListBO>; it keeps its HomeApi owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.UserAndServerListBO;

class HomeServiceListRef extends TypeReference<ResponseVO<UserAndServerListBO>> {
    final HomeApi owner;

    HomeServiceListRef(HomeApi owner){
        this.owner = owner;
    }
}
