/*
 * Sends common requests for the system code map, a verification code and the app update check
 * through the inherited RemoteRequest members. Each method sets the inherited fields baseUrl,
 * requestType and params before it sends anything. The send calls receive no URL or parameters as
 * arguments, so these fields must be set first. When AppSession's serverHost equals
 * NetworkConfig.Http's value, a live request is made; otherwise the text of a bundled asset file
 * is used as the reply and logged.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class CommonService extends RemoteRequest {
    /**
     * Log tag for the asset-mode messages written by each method.
     */
    private String tag = "RemoteServiceData";

    public CommonService(Context context) {
        super(context);
    }

    /**
     * Requests the system code map for the given flag. A null flag is sent as the text "null",
     * because String.valueOf receives the Long as an object.
     */
    public void loadSystemCodeMap(String requestType, Long flag) {
        try {
            baseUrl = ApiMethod.getSystemCodeMap.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsMap = getCommonParams();

            paramsMap.put(ParamKey.flag.getValue(), urlEncode(String.valueOf(flag)));
            params = paramsMap;

            // The argument to sendGetRequest is the only difference between live and asset mode.
            // The URL and params set above are in place in both modes.
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(null);
            } else {
                String jsonContent = readAsset("Common/SystemCodeMap.txt");
                sendGetRequest(jsonContent);
                AppUtil.log(tag, "i", "返回的假数据 Common/SystemCodeMap 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * validCodeType is sent as its decimal text, so 2 becomes "2". mobile is URL-encoded as given.
     */
    public void loadVerificationCode(String requestType, String mobile, int validCodeType) {
        try {
            baseUrl = ApiMethod.getVerification_code.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsMap = getCommonParams();

            paramsMap.put(ParamKey.mobile.getValue(), urlEncode(mobile));
            paramsMap.put(ParamKey.valid_code_type.getValue(), urlEncode(String.valueOf(validCodeType)));

            params = paramsMap;

            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(null);
            } else {
                String jsonContent = readAsset("Common/getVerification_code.txt");
                sendGetRequest(jsonContent);
                AppUtil.log(tag, "i", "返回的假数据 Common/getVerification_code 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the load methods, this returns the reply text directly. In live mode that is
     * fetchPost's result and in asset mode it is the asset text. If anything throws first, it
     * returns "".
     */
    public String getUpdateApp(String requestType) {
        String result = "";
        try {
            baseUrl = ApiMethod.getUpdateApp.getUrl();
            this.requestType = requestType;
            params = getCommonParams();

            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                result = fetchPost(null);
            } else {
                String jsonContent = readAsset("Common/getUpdateApp.txt");
                result = jsonContent;
                AppUtil.log(tag, "i", "返回的假数据 Common/getUpdateApp 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
