/*
 * Parses the reply to a share-record request into ResponseVO<NoDataBean> through ShareRecordType.
 * Rejected input gives a new empty ResponseVO, and parse exceptions are printed, leaving that
 * empty object as the result.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.NoDataBean;

/**
 * 分享
 *
 */
public class ShareApi extends ParseLogger {

    public ShareApi(Context context) {
        super(context);
    }


    /**
     * 记录分享
     */
    public ResponseVO<NoDataBean> recordShare(String ey) {
        logDecodedParam(ey, "分享点击事件  给我们服务器记录");
        ResponseVO<NoDataBean> page = new ResponseVO<NoDataBean>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            page = JSONObject.parseObject(ey, new ShareRecordType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }
}
