/*
 * Fetches the red-packet check reply as raw text, either live through fetchGet or from the bundled
 * Active/getRedpackCheck.txt asset, depending on AppSession's serverHost.
 */
package com.zenvetro.V100;

import android.content.Context;

/**
 * 红包检测
 */
public class RedpackCheckService extends RemoteRequest {
    private String tag = "RemoteServiceData";

    public RedpackCheckService(Context context) {
        super(context);
    }

    /**
     * Sends only the common params. Returns "" if setup or the fetch throws, because result starts
     * empty and the catch leaves it that way, so callers cannot tell this from an empty reply.
     */
    public String getRedpackCheck(String requestType) {
        String result = "";
        try {
            baseUrl = ApiMethod.getRedpackCheck.getUrl();
            this.requestType = requestType;
            params = getCommonParams();

            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                result = fetchGet(null);
            } else {
                String jsonContent = readAsset("Active/getRedpackCheck.txt");
                result = jsonContent;
                AppUtil.log(tag, "i", "返回的假数据 Active/getRedpackCheck 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
