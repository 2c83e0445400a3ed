/*
 * Parses JSON responses for the service list, service messages, a like action, share content and
 * the users who liked a service into typed ResponseVO objects. Every method follows one pattern:
 * log the input with a label, then return a new empty ResponseVO when StringUtils.isNotEmpty
 * rejects it. Otherwise the method parses the string with fastjson against a TypeReference
 * subclass that fixes the data type. Any exception is printed and the method falls back to the
 * empty object. The class declares no fields, so the methods keep nothing between calls and can
 * run in any order.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.myself.ShareContentBO;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.server.ServiceHomeVO;
import com.zenvetro.hm.model.server.ZanUserVO;
import com.zenvetro.hm.model.serverMessage.ServiceMsgVO;

/**
 * 服务
 *
 */
public class ServiceApi2 extends ParseLogger {

    public ServiceApi2(Context context) {
        super(context);
    }

    /**
     * 服务 列表
     */
    public ResponseVO<ServiceHomeVO> fetchServiceHome(String ey) {
        logDecodedParam(ey, "服务 - 列表");
        ResponseVO<ServiceHomeVO> page = new ResponseVO<ServiceHomeVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            page = JSONObject.parseObject(ey, new ServiceHomeType2());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 服务消息 列表
     */
    public ResponseVO<ServiceMsgVO> fetchServiceMessages(String ey) {
        // Logs under the same label as fetchServiceHome and fetchZanUsers, so log lines alone do
        // not tell these three calls apart.
        logDecodedParam(ey, "服务 - 列表");
        ResponseVO<ServiceMsgVO> page = new ResponseVO<ServiceMsgVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // ServiceMsgType fixes ServiceMsgVO as the data type; parse failures leave page as the
            // empty object.
            page = JSONObject.parseObject(ey, new ServiceMsgType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }



    /**
     * 服务 - 点赞
     */
    public ResponseVO<ServiceHomeBO> likeService(String ey) {
        logDecodedParam(ey, "服务点赞 ");
        ResponseVO<ServiceHomeBO> page = new ResponseVO<ServiceHomeBO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // The like reply parses into ServiceHomeBO, not the ServiceHomeVO that the list call
            // uses.
            page = JSONObject.parseObject(ey, new ServiceLikeType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 分享的资料
     */
    public ResponseVO<ShareContentBO> fetchShareContent(String ey) {
        logDecodedParam(ey, "分享的资料");
        ResponseVO<ShareContentBO> page = new ResponseVO<ShareContentBO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // ShareContentType2 fixes ShareContentBO as the data type of the share response.
            page = JSONObject.parseObject(ey, new ShareContentType2());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 点赞的用户群
     */
    public ResponseVO<ZanUserVO> fetchZanUsers(String ey) {
        logDecodedParam(ey, "服务 - 列表");
        ResponseVO<ZanUserVO> page = new ResponseVO<ZanUserVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // ZanUsersType fixes ZanUserVO as the data type; parse failures leave page empty.
            page = JSONObject.parseObject(ey, new ZanUsersType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }
}
