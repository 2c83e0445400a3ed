/*
 * Fastjson type token for ResponseVO<ShopPhotoVO> in MyServiceApi.fetchShopPhotos.
 */
package com.zenvetro.V100;

import com.alibaba.fastjson.TypeReference;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;

class ShopPhotosType extends TypeReference<ResponseVO<ShopPhotoVO>> {
}
