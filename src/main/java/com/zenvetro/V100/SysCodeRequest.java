/*
 * Parses JSON response strings into typed ResponseVO objects for five payloads: SysCodeMapBO, a
 * validation code, version info, an uploaded photo and an uploaded voice recording. Each method
 * hands the raw string and a label to the inherited logDecodedParam before any check, so null or
 * empty input is still passed along. Parsing runs only for non-empty input, through a new
 * TypeReference subclass instance, and any exception is printed and swallowed, which leaves the
 * empty default in place.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.UpdateApp.VersionInfoBO;
import com.zenvetro.hm.model.bean.CValidCodeBean;
import com.zenvetro.hm.model.bean.RecordVoiceBean;
import com.zenvetro.hm.model.myself.PhotoBO;
import com.zenvetro.hm.model.syscode.SysCodeMapBO;

public class SysCodeRequest extends ParseLogger {

    public SysCodeRequest(Context mContext) {
        super(mContext);
    }

    public ResponseVO<SysCodeMapBO> getSysCodeMap(String mStr) {
        logDecodedParam(mStr,"字典信息（包含服务分类等等）");
        // Callers receive this empty ResponseVO, not an exception, when the input is blank or
        // cannot be parsed.
        ResponseVO<SysCodeMapBO> mResponse = new ResponseVO<SysCodeMapBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new SysCodeMapRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<CValidCodeBean> getValidCode(String mStr) {
        logDecodedParam(mStr,"获取验证码 + 再次获取验证码");
        ResponseVO<CValidCodeBean> mResponse = new ResponseVO<CValidCodeBean>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new ValidCodeRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<VersionInfoBO> checkVersionUpdate(String mStr) {
        logDecodedParam(mStr,"检查版本升级");
        ResponseVO<VersionInfoBO> mResponse = new ResponseVO<VersionInfoBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                // VersionInfoRef fixes the payload type to VersionInfoBO; a null or empty string
                // skips parsing entirely.
                mResponse = JSONObject.parseObject(mStr, new VersionInfoRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    public ResponseVO<PhotoBO> uploadPhoto(String mStr) {
        logDecodedParam(mStr,"上传图片成功后，图片的地址返回");
        ResponseVO<PhotoBO> mResponse = new ResponseVO<PhotoBO>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                // PhotoRef targets ResponseVO<PhotoBO>, the same type ImApi.addEmojiFavorite
                // parses through EmojiAddRef.
                mResponse = JSONObject.parseObject(mStr, new PhotoRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

    /**
     * Same flow as uploadPhoto, except that the payload type is RecordVoiceBean, set through
     * RecordVoiceRef.
     */
    public ResponseVO<RecordVoiceBean> uploadRecordVoice(String mStr) {
        logDecodedParam(mStr,"上传图片成功后，录音的地址返回");
        ResponseVO<RecordVoiceBean> mResponse = new ResponseVO<RecordVoiceBean>();
        if(StringUtils.isNotEmpty(mStr)) {
            try {
                mResponse = JSONObject.parseObject(mStr, new RecordVoiceRef(this));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResponse;
    }

}
