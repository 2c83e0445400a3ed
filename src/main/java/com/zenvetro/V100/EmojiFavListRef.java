/*
 * Type token for ImApi.getEmojiFavorites that resolves JSON into ResponseVO<ShopPhotoVO>; it holds
 * the calling ImApi as owner.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;

class EmojiFavListRef extends TypeReference<ResponseVO<ShopPhotoVO>> {
    final ImApi owner;

    EmojiFavListRef(ImApi owner){
        this.owner = owner;
    }
}
