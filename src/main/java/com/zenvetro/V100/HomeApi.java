/*
 * Parses the JSON string for the home service list into a ResponseVO<UserAndServerListBO>, after
 * first handing the string to the inherited logDecodedParam.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.UserAndServerListBO;

public class HomeApi extends ParseLogger {

    public HomeApi(Context mContext) {
        super(mContext);
    }

    public ResponseVO<UserAndServerListBO> getHomeServiceList(String mStr) {
        logDecodedParam(mStr,"首页的服务列表");
        // This empty object stays the return value when the string is null or empty, or when
        // fastjson throws on malformed text.
        ResponseVO<UserAndServerListBO> mResponse = new ResponseVO<UserAndServerListBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new HomeServiceListRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

}
