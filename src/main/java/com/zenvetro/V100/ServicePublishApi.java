/*
 * Parses the JSON reply to a service publication into ResponseVO<CBaseUserAndServerBean>. It logs
 * the input and returns a new empty ResponseVO when StringUtils.isNotEmpty rejects the string.
 * Otherwise it parses with ServicePublishType, printing any exception and returning the empty
 * object.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

/**
 * 服务发布
 *
 */
public class ServicePublishApi extends ParseLogger {

    public ServicePublishApi(Context context) {
        super(context);
    }

    /**
     * 服务发布提交
     */
    public ResponseVO<CBaseUserAndServerBean> publishService(String ey) {
        logDecodedParam(ey, "服务发布提交");
        ResponseVO<CBaseUserAndServerBean> page = new ResponseVO<CBaseUserAndServerBean>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            page = JSONObject.parseObject(ey, new ServicePublishType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }
}
