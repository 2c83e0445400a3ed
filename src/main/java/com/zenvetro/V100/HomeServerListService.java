/*
 * Requests the home list of servers, filtered by the given criteria and paged by offset and
 * latestTime, either live or from bundled asset files. Each argument is URL-encoded under its
 * ParamKey into the inherited params field before any send call.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class HomeServerListService extends RemoteRequest {
    private String tag = "RemoteServiceData";

    public HomeServerListService(Context context) {
        super(context);
    }

    public void loadHomeServerList(String requestType, String sex, String age, String heightRange, String emotionState, String service, String regionName, String cityName, String currentRole, int offset, String latestTime) {
        try {
            baseUrl = ApiMethod.getHomeServerList.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsMap = getCommonParams();
            // Argument names differ from their keys: heightRange goes under height, emotionState
            // under emotion, service under serve_content, regionName under province, cityName
            // under city and currentRole under payer.
            paramsMap.put(ParamKey.sex.getValue(), urlEncode(sex));
            paramsMap.put(ParamKey.age.getValue(), urlEncode(age));
            paramsMap.put(ParamKey.height.getValue(), urlEncode(heightRange));
            paramsMap.put(ParamKey.emotion.getValue(), urlEncode(emotionState));
            paramsMap.put(ParamKey.serve_content.getValue(), urlEncode(service));
            paramsMap.put(ParamKey.province.getValue(), urlEncode(regionName));
            paramsMap.put(ParamKey.city.getValue(), urlEncode(cityName));
            paramsMap.put(ParamKey.payer.getValue(), urlEncode(currentRole));
            paramsMap.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
            paramsMap.put(ParamKey.latest_time.getValue(), urlEncode(latestTime));
            params = paramsMap;

            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(null);
            } else {
                String jsonContent;
                // In asset mode the page file is chosen by offset. For example, offset 20 (if it
                // differs from FlagType.Default's value) reads Home/getHomeServer20.txt, and the
                // default offset reads Home/getHomeServer.txt.
                if (offset != FlagType.Default.getValue()) {
                    jsonContent = readAsset("Home/getHomeServer" + offset + ".txt");
                } else {
                    jsonContent = readAsset("Home/getHomeServer.txt");
                }

                // This check runs after the offset choice, so in asset mode a refresh request
                // always gets getHomeServerRefresh.txt, replacing the page file just read.
                if (HmAction.HM_ACTION_HomeServer_List_Refresh.getValue().equals(requestType)) {
                    jsonContent = readAsset("Home/getHomeServerRefresh.txt");
                }
                sendGetRequest(jsonContent);
                AppUtil.log(tag, "i", "返回的假数据 Home/getHomeServer 为：" + jsonContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
