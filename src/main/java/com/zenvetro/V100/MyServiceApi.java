/*
 * Parses JSON responses for service info, shop photos and shop user profiles into typed ResponseVO
 * objects. Each method logs its input with a label and returns a new empty ResponseVO when
 * StringUtils.isNotEmpty rejects the string. Otherwise it parses the string with fastjson through
 * a TypeReference subclass that fixes the data type. Parse exceptions are printed and not
 * rethrown, leaving that empty object as the result. The class declares no fields and only
 * forwards the Context to its parent.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServiceHomeVO;
import com.zenvetro.hm.model.shop.ShopPhotoVO;
import com.zenvetro.hm.model.user.UserVO;

/**
 * 服务 - 我的服务
 *
 */
public class MyServiceApi extends ParseLogger {

    public MyServiceApi(Context context) {
        super(context);
    }

    /**
     * * 我的服务信息
     */
    public ResponseVO<ServiceHomeVO> fetchMyServiceInfo(String ey) {
        logDecodedParam(ey, "我的服务信息");
        ResponseVO<ServiceHomeVO> page = new ResponseVO<ServiceHomeVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // ServiceHomeVO is the same data type ServiceApi2.fetchServiceHome produces, parsed
            // here through a separate token, MyServiceInfoType.
            page = JSONObject.parseObject(ey, new MyServiceInfoType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * * 获取 店铺 - 指定用户照片列表
     */
    public ResponseVO<ShopPhotoVO> fetchShopPhotos(String ey) {
        logDecodedParam(ey, "获取 店铺 - 指定用户照片列表");
        ResponseVO<ShopPhotoVO> page = new ResponseVO<ShopPhotoVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // ShopPhotosType fixes ShopPhotoVO as the data type; a malformed string leaves page
            // empty.
            page = JSONObject.parseObject(ey, new ShopPhotosType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }



    /**
     * * 获取 店铺 - 指定用户个人资料信息
     */
    public ResponseVO<UserVO> fetchShopUserInfo(String ey) {
        logDecodedParam(ey, "获取 店铺 - 指定用户个人资料信息");
        ResponseVO<UserVO> page = new ResponseVO<UserVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // ShopUserInfoType targets UserVO, the same data type RegisterApi.fetchRegisterUser
            // parses.
            page = JSONObject.parseObject(ey, new ShopUserInfoType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

}
