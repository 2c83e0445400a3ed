/*
 * Converts JSON response strings into ResponseVO objects carrying chat background setting
 * payloads, with each public method tied to one payload type through its own TypeReference
 * subclass. Each method follows the same path: it passes the raw string and a label to the
 * inherited logDecodedParam, starts from an empty ResponseVO, and replaces that only when the
 * string is non-empty and fastjson parses it without throwing.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.IM.ChatBgSettingBO;
import com.zenvetro.hm.model.IM.ChatMyBgSettingBO;
import com.zenvetro.hm.model.ResponseVO;

public class ChatSettingApi extends ParseLogger {

    public ChatSettingApi(Context mContext) {
        super(mContext);
    }

    public ResponseVO<ChatBgSettingBO> getChatBgSetting(String mStr) {
        logDecodedParam(mStr,"获取用户个性设置常量(背景图和背景音乐)");
        // This default is returned for null or empty input and whenever parsing throws, so callers
        // get a ResponseVO object instead of an exception.
        ResponseVO<ChatBgSettingBO> mResponse = new ResponseVO<ChatBgSettingBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                // A fresh ChatBgSettingRef on each call supplies the full generic type; malformed
                // text such as "{" raises inside parseObject and lands in the catch.
                mResponse = JSONObject.parseObject(mStr, new ChatBgSettingRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<ChatMyBgSettingBO> getMyChatSetting(String mStr) {
        logDecodedParam(mStr,"我的个性设置");
        ResponseVO<ChatMyBgSettingBO> mResponse = new ResponseVO<ChatMyBgSettingBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new MyChatSettingRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * getMyChatSetting and getOtherChatSetting parse into the same ChatMyBgSettingBO payload type,
     * each through its own Ref class.
     */
    public ResponseVO<ChatMyBgSettingBO> getOtherChatSetting(String mStr) {
        logDecodedParam(mStr,"他的个性设置");
        ResponseVO<ChatMyBgSettingBO> mResponse = new ResponseVO<ChatMyBgSettingBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new OtherChatSettingRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<ChatBgSettingBO> saveChatSetting(String mStr) {
        logDecodedParam(mStr,"保存用户个性设置");
        ResponseVO<ChatBgSettingBO> mResponse = new ResponseVO<ChatBgSettingBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new SaveChatSettingRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

}
