/*
 * Sends the server-detail, appointment-serve and message-list requests. Each fills the inherited
 * baseUrl, requestType and params fields and then calls sendGetRequest, either live or with a
 * bundled DetailService asset as the reply. Nothing is returned to the caller; what happens to the
 * reply is up to RemoteRequest. Every method prints and swallows any exception, so a failed setup
 * or send leaves the caller with no signal.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class ServerDetailService extends RemoteRequest {
    /**
     * Log tag for the asset-mode messages.
     */
    private String tag = "RemoteServiceData";

    public ServerDetailService(Context context) {
        super(context);
    }

    public void loadServerDetail(String requestType, Long serveId) {
        try {
            baseUrl = ApiMethod.getServerDetail.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsMap = getCommonParams();
            // serveId is a Long here, so null is sent as "null". loadMessageList takes serveId as
            // a String instead.
            paramsMap.put(ParamKey.serveId.getValue(), urlEncode(String.valueOf(serveId)));
            params = paramsMap;

            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(null);
            } else {
                String jsonContent = readAsset("DetailService/getServerDetail.txt");
                sendGetRequest(jsonContent);
                AppUtil.log(tag, "i", "返回的假数据 DetailService/getServerDetail 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * appointmentTo, online or offline (OnlineFilter), is sent as the transType code.
     */
    public void loadYyServe(String requestType, Long serveId, String appointmentTo) {
        // Same flow as loadServerDetail with trans_type added. appointmentTo is URL-encoded as
        // given, without checking its value.
        try {
            baseUrl = ApiMethod.getYyServe.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsMap = getCommonParams();
            paramsMap.put(ParamKey.serveId.getValue(), urlEncode(String.valueOf(serveId)));
            paramsMap.put(ParamKey.trans_type.getValue(), urlEncode(appointmentTo));
            params = paramsMap;

            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(null);
            } else {
                String jsonContent = readAsset("DetailService/getYyServe.txt");
                sendGetRequest(jsonContent);
                AppUtil.log(tag, "i", "返回的假数据 DetailService/getYyServe 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paging uses offset plus latestTime, as the home list does. serveId arrives here already as
     * text.
     */
    public void loadMessageList(String requestType, String serveId, int offset, String latestTime) {
        try {
            baseUrl = ApiMethod.getMessages.getUrl();
            Hashtable<String, String> paramsMap = getCommonParams();
            paramsMap.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
            paramsMap.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
            paramsMap.put(ParamKey.serveId.getValue(), urlEncode(serveId));
            // requestType is set after getCommonParams here, while the other methods set it
            // before. It is still set before any send call.
            this.requestType = requestType;
            params = paramsMap;

            // In asset mode the canned text is passed where live mode passes null, and it is then
            // logged under tag.
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(null);
            } else {
                String jsonContent = readAsset("DetailService/getMessageList.txt");
                sendGetRequest(jsonContent);
                AppUtil.log(tag, "i", "返回的假数据 DetailService/getMessageList 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
