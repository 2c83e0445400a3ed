/*
 * Parses JSON response strings into ResponseVO objects for service detail and reservation
 * payloads, each through its own TypeReference subclass. Both methods log the raw string first,
 * then fall back to an empty ResponseVO when the input is empty or parsing fails.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseServerBean;
import com.zenvetro.hm.model.server.ServiceDetailVO;

public class ServiceApi extends ParseLogger {

    public ServiceApi(Context mContext) {
        super(mContext);
    }

    public ResponseVO<ServiceDetailVO> getServiceDetail(String mStr) {
        logDecodedParam(mStr,"服务详情");
        // This empty default is replaced only by a successful parse, so an exception leaves this
        // object in place.
        ResponseVO<ServiceDetailVO> mResponse = new ResponseVO<ServiceDetailVO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new ServiceDetailRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<CBaseServerBean> reserveNow(String mStr) {
        logDecodedParam(mStr,"立即预约");
        ResponseVO<CBaseServerBean> mResponse = new ResponseVO<CBaseServerBean>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new ReserveRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

}
