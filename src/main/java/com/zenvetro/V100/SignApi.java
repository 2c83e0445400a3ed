/*
 * Parses JSON responses for the sign-in check, the sign-in itself, sign-in tasks and sign-in
 * rewards into typed ResponseVO objects. Each method logs its input and returns a new empty
 * ResponseVO for input StringUtils.isNotEmpty rejects. Otherwise it parses with fastjson through a
 * TypeReference subclass that fixes the data type. Exceptions are printed and the method falls
 * back to the empty object.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.sign.RewardBO;
import com.zenvetro.hm.model.sign.SignBO1;
import com.zenvetro.hm.model.sign.UserSignTaskVO;

/**
 * 签到
 *
 */
public class SignApi extends ParseLogger {

    public SignApi(Context context) {
        super(context);
    }


    /**
     * 签到检查
     */
    public ResponseVO<SignBO1> checkSign(String ey) {
        logDecodedParam(ey, "签到检查");
        ResponseVO<SignBO1> page = new ResponseVO<>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // SignCheckType fixes SignBO1 as the data type; a malformed string leaves page as the
            // empty object.
            page = JSONObject.parseObject(ey, new SignCheckType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }


    /**
     * 签到
     */
    public ResponseVO<RewardBO> signIn(String ey) {
        logDecodedParam(ey, "签到");
        ResponseVO<RewardBO> page = new ResponseVO<>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // signIn and fetchSignReward both yield ResponseVO<RewardBO>, through SignRewardType
            // and SignRewardAltType respectively, so changing one token does not affect the other
            // method.
            page = JSONObject.parseObject(ey, new SignRewardType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 签到任务
     */
    public ResponseVO<UserSignTaskVO> fetchSignTasks(String ey) {
        logDecodedParam(ey, "签到任务");
        ResponseVO<UserSignTaskVO> page = new ResponseVO<>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            // SignTaskType fixes UserSignTaskVO as the data type of the task response.
            page = JSONObject.parseObject(ey, new SignTaskType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

    /**
     * 签到 奖励
     */
    public ResponseVO<RewardBO> fetchSignReward(String ey) {
        logDecodedParam(ey, "签到jiangli");
        ResponseVO<RewardBO> page = new ResponseVO<>();
        if (!StringUtils.isNotEmpty(ey)) {
            // 返回空对象
            return page;
        }

        try {
            page = JSONObject.parseObject(ey, new SignRewardAltType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return page;
    }

}
