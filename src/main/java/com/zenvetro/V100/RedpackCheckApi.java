/*
 * Turns the raw JSON returned by the red-packet activity check into a ResponseVO<RedpackVO>, first
 * logging the payload through the inherited ParseLogger.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.Active.RedpackVO;
import com.zenvetro.hm.model.ResponseVO;

public class RedpackCheckApi extends ParseLogger {

    public RedpackCheckApi(Context context) {
        super(context);
    }

    public ResponseVO<RedpackVO> checkRedpack(String json) {
        logDecodedParam(json, "抢红包活动检查");

        ResponseVO<RedpackVO> redpackVO = new ResponseVO();
        // Blank input, or an exception thrown while parsing, leaves in place the empty ResponseVO
        // created above.
        if (StringUtils.isNotBlank(json)) {
            try {
                redpackVO =
                        JSONObject.parseObject(json, new RedpackResponseType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return redpackVO;
    }
}
