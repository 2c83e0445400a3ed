/*
 * Parses registration responses: a verification-code reply and the user returned by the final
 * registration step. fetchRegisterUser also compares AppSession's server host with the value of
 * NetworkConfig.Test. Only when they match does it replace the parsed user's uid with a number
 * read through AnalyticsHelper under a fixed key. Both methods return a fresh empty ResponseVO for
 * input StringUtils.isNotEmpty rejects, and both print rather than rethrow any exception.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CValidCodeBean;
import com.zenvetro.hm.model.user.UserVO;

/**
 * 用户注册 api
 *
 */
public class RegisterApi extends ParseLogger {

    /**
     * Kept only for the AnalyticsHelper lookup in fetchRegisterUser.
     */
    private Context context;

    public RegisterApi(Context context) {
        super(context);

        this.context = context;
    }

    /**
     * 获取验证码
     */
    public ResponseVO<CValidCodeBean> fetchValidCode(String ey) {
        logDecodedParam(ey, "现在是注册第一步，填写资料");
        ResponseVO<CValidCodeBean> page = new ResponseVO<CValidCodeBean>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            page = JSONObject.parseObject(ey, new ValidCodeType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 现在是注册的最后一步，绑定手机号   第三方登录：QQ登录，WX登录
     */
    public ResponseVO<UserVO> fetchRegisterUser(String ey) {
        logDecodedParam(ey, "现在是注册的最后一步，绑定手机号   第三方登录：QQ登录，WX登录");
        ResponseVO<UserVO> page = new ResponseVO<UserVO>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // page is assigned before the host check, so a failure in the uid override below still
            // returns the parsed response, just without the replaced uid.
            page = JSONObject.parseObject(ey, new RegisterUserType());

            // 判断是否测试环境
            if (!NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
                // For any other host the parsed response is returned as is; this call does not
                // touch page.
                AppSession.getInstance();
            } else {
                // 测试环境，获取服务器给返回的 uid
                Long uid = Long
                        .parseLong((String) AnalyticsHelper.get(context, "user_register_mobile_phone", ""));
                // Long.parseLong throws if the stored value is not a decimal long, and a null data
                // or user raises a NullPointerException here; both end in the catch below.
                page.getData().getUser().setUid(uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }
}
