/*
 * Builds and sends the app's HTTP requests: a subclass fills baseUrl, requestType and params, then
 * calls one of the send or fetch methods. The GET-style calls sort the parameters, sign them with
 * a digest over the decoded values plus signKey, and encrypt the whole string with encryptKey. The
 * POST-style calls send the parameter map as it is. The send methods hand work to RequestManager,
 * while the fetch methods return HttpClient's response directly. getCommonParams supplies device
 * and session fields already URL-encoded, which is why signing decodes the values again.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemoteRequest {

    private String logTag = "Request_Data";

    private Context context;
    private AssetManager assets;

    /**
     * Backs a single 1024-byte read buffer per instance, which readStream reuses. Reads lock on
     * it, so two threads reading through the same instance cannot mix their chunks in it.
     */
    private final int bufferSize = 1024;
    private byte[] buffer = new byte[bufferSize];

    /**
     * Appended to the sorted, decoded parameter text before that text is digested into the sign
     * value.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";
    /**
     * Key passed to CryptoUtil.encrypt for the whole signed parameter string.
     */
    private String encryptKey = "ENCRYPT_KEY_PLACEHOLDER";

    /**
     * Target endpoint without a query string; the GET paths join "?" and the parameters to it only
     * for their log lines.
     */
    protected String baseUrl;
    /**
     * Passed through to RequestManager with the request; fetchGet and fetchPost do not read it.
     */
    protected String requestType;
    /**
     * Must be non-null before any send or fetch call, since each one starts by iterating it.
     * Values are expected to be URL-encoded already, as getCommonParams produces them.
     */
    protected Hashtable<String, String> params;

    /**
     * Caches the AssetManager once, so readAsset does not look it up on every call.
     */
    public RemoteRequest(Context context) {
        this.context = context;

        assets = context.getAssets();
    }

    /**
     * Copies the stream into memory chunk by chunk until read returns -1, then closes it. An
     * IOException in the middle of a read stops the loop and returns whatever was collected, which
     * may be an empty string.
     */
    private String readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        try {
            while (true) {
                // The buffer is shared, so reads into it are serialized
                //noinspection SynchronizeOnNonFinalField
                synchronized (buffer) {
                    int nbytes = is.read(buffer);
                    if (nbytes==-1) break;
                    bo.write(buffer,0,nbytes);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bo != null) {
                try {
                    bo.flush();
                    bo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.reset();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Decodes the collected bytes with the platform's default charset.
        return bo.toString();
    }

    /**
     * Returns null for an empty map or an empty signKey or encryptKey. Otherwise it builds
     * key=value pairs in sorted key order, appends &sign=digest and encrypts the result. For
     * example, {b="x%20y", a="1"} gives text a=1&b=x%20y and signText a=1&b=x y. The digest of
     * signText plus signKey is then appended as &sign=..., and that full string is what gets
     * encrypted.
     */
    private String buildSignedParams(Map<String, String> nameValuePairs, String signKey, String
            encryptKey) {
        if (nameValuePairs == null || nameValuePairs.size() == 0
                || !StringUtils.isNotEmpty(signKey)
                || !StringUtils.isNotEmpty(encryptKey)) {
            return null;
        }

        List<String> keys = new ArrayList<String>(nameValuePairs.keySet());
        // Sorting makes the pair order independent of the map's iteration order, so the same
        // parameters always produce the same text before encryption.
        Collections.sort(keys);
        int keySize = keys.size();
        String text = "", signText = "";
        for (int index = 0; index < keySize; index++) {
            String key = keys.get(index);
            String value = nameValuePairs.get(key);
            // The last pair gets no trailing &, so the text ends cleanly before &sign is appended.
            if (index == keySize - 1) {
                text += key + "=" + value;
                // signText takes decoded values while text keeps them encoded. If decoding throws,
                // that pair is left out of signText but still goes into text.
                try {
                    signText += key + "=" + URLDecoder.decode(value, CharsetName.UTF8.getValue());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                text += key + "=" + value + "&";
                try {
                    signText += key + "=" + URLDecoder.decode(value, CharsetName.UTF8.getValue()) +
                            "&";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        String sign = FileNameUtils.digest(signText + signKey);
        text += "&sign=" + sign;

        return CryptoUtil.encrypt(text, encryptKey);
    }

    /**
     * Reads a file from the assets data/ folder into a string; if opening it throws an
     * IOException, the result is an empty string.
     */
    protected String readAsset(String fileName) {
        String json = "";
        try {
            InputStream is = assets.open("data/" + fileName);
            json = readStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * The first URL string is built only for the log line. The returned value is ?getParams=
     * followed by the signed, encrypted parameter string, URL-encoded.
     */
    public String buildQueryUrl(Map<String, String> params) {
        StringBuffer queryParams = new StringBuffer(500);
        int paramCount = 0;

        Iterator<Map.Entry<String, String>> iterator = (Iterator<Map.Entry<String, String>>)
                params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (paramCount != 0){
                queryParams.append("&");
            }
            Map.Entry<String, String> mapEntry = iterator.next();
            queryParams.append(String.valueOf(mapEntry.getKey()));
            queryParams.append("=");
            queryParams.append(String.valueOf(mapEntry.getValue()));
            paramCount++;
        }

        String url = "?" + queryParams;
        AppUtil.log(logTag, "i", "==加encode后==HTTP请求所有基本参数为：" + url);

        // The encrypted output is URL-encoded here because it becomes a single query value; the
        // plain form built above is discarded.
        url = "?getParams=" + urlEncode(buildSignedParams(params, signKey, encryptKey));
        AppUtil.log(logTag, "i", "==最终加密后==HTTP请求地址为：" + url);

        return url;
    }

    /**
     * Collects app, device, network and session fields for callers to merge into params, each one
     * URL-encoded. version_code defaults to 0, and uid defaults to ZeroOneLongState.Default's
     * value when nothing is stored.
     */
    public Hashtable<String, String> getCommonParams() {
        Hashtable<String, String> commParams = new Hashtable<String, String>();

        commParams.put("pack_name", urlEncode(String.valueOf(
                UserConfigStore.get(context, "pack_name", ""))));
        commParams.put("version_code", urlEncode(String.valueOf(
                UserConfigStore.get(context, "version_code", Integer.valueOf(0)))));
        commParams.put("version_name", urlEncode(String.valueOf(
                UserConfigStore.get(context, "version_name", ""))));
        commParams.put("screen_width", urlEncode(String.valueOf(
                UserConfigStore.get(context, "screen_width", ""))));
        commParams.put("screen_height", urlEncode(String.valueOf(
                UserConfigStore.get(context, "screen_height", ""))));
        commParams.put("brand", urlEncode(String.valueOf(UserConfigStore.get
                (context, "brand", ""))));
        commParams.put("model", urlEncode(String.valueOf(UserConfigStore.get(
                context, "model", ""))));
        commParams.put("mac", urlEncode(String.valueOf(UserConfigStore.get(
                context, "mac", ""))));
        commParams.put("imei", urlEncode(String.valueOf(UserConfigStore.get(
                context, "imei", ""))));
        commParams.put("ca", urlEncode(String.valueOf(UserConfigStore.get(
                context, "ca", ""))));
        commParams.put("channelid", urlEncode(String.valueOf(UserConfigStore
                .get(context, "channelid", ""))));
        commParams.put("imsi", urlEncode(AppUtil.getImsi(context)));
        // os_type is the only fixed value and the only one not passed through urlEncode.
        commParams.put("os_type", "android");
        commParams.put("network", urlEncode(AppUtil.getNetworkType(context)));

        long curLogUid = ZeroOneLongState.Default.getValue();
        commParams.put("uid", urlEncode(String.valueOf(AnalyticsHelper
                .get(context, "user_use_uid", Long.valueOf(curLogUid)))));
        urlEncode(String.valueOf(AnalyticsHelper.get(context, "user_use_uid",
                Long.valueOf(curLogUid))));

        // login_token falls back to ZeroOneStringFlag.Default's value when none is stored.
        commParams.put("login_token", urlEncode(String.valueOf(
                AnalyticsHelper.get(context, "login_token", ZeroOneStringFlag.Default
                        .getValue()))));

        return commParams;
    }

    /**
     * Signs and encrypts params, then queues the request through RequestManager.postRequest,
     * passing the encrypted string and a null map. The raw params and logStr go along as the last
     * arguments. The plain query built first only feeds the log.
     */
    protected void sendGetRequest(String logStr) {
        StringBuffer queryParams = new StringBuffer(500);
        int paramCount = 0;

        Iterator<Map.Entry<String, String>> iterator = (Iterator<Map.Entry<String, String>>)
                params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (paramCount != 0){
                queryParams.append("&");
            }
            Map.Entry<String, String> mapEntry = iterator.next();
            queryParams.append(String.valueOf(mapEntry.getKey()));
            queryParams.append("=");
            queryParams.append(String.valueOf(mapEntry.getValue()));
            paramCount++;
        }

        String url = baseUrl + "?" + queryParams;
        AppUtil.log(logTag, "i", "==加encode后==HTTP请求地址为：" + url);

        String encryptParams = buildSignedParams(params, signKey, encryptKey);
        url = baseUrl + "?" + encryptParams;
        AppUtil.log(logTag, "i", "==最终加密后==HTTP请求地址为：" + url);

        RequestManager.getInstance().postRequest(context, requestType, baseUrl, null, encryptParams,
                logStr, params);
    }

    /**
     * Uses the same signing as sendGetRequest, but calls HttpClient.request directly and returns
     * its response string.
     */
    protected String fetchGet(String logStr) {
        StringBuffer queryParams = new StringBuffer(500);
        int paramCount = 0;

        Iterator<Map.Entry<String, String>> iterator = (Iterator<Map.Entry<String, String>>)
                params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (paramCount != 0){
                queryParams.append("&");
            }
            Map.Entry<String, String> mapEntry = iterator.next();
            queryParams.append(String.valueOf(mapEntry.getKey()));
            queryParams.append("=");
            queryParams.append(String.valueOf(mapEntry.getValue()));
            paramCount++;
        }

        String url = baseUrl + "?" + queryParams;
        AppUtil.log(logTag, "i", "==加encode后==HTTP请求地址为：" + url);

        String encryptParams = buildSignedParams(params, signKey, encryptKey);
        url = baseUrl + "?" + encryptParams;
        AppUtil.log(logTag, "i", "==最终加密后==HTTP请求地址为：" + url);

        return HttpClient.request(baseUrl, null, encryptParams, CharsetName.UTF8.getValue());
    }

    /**
     * Unlike the GET path, there is no signing or encryption: the params map goes to
     * RequestManager unchanged, and the query string built here only feeds the log.
     */
    protected void sendPostRequest(String logStr) {
        StringBuffer queryParams = new StringBuffer(500);
        int paramCount = 0;

        Iterator<Map.Entry<String, String>> iterator = (Iterator<Map.Entry<String, String>>)
                params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (paramCount != 0){
                queryParams.append("&");
            }
            Map.Entry<String, String> mapEntry = iterator.next();
            queryParams.append(String.valueOf(mapEntry.getKey()));
            queryParams.append("=");
            queryParams.append(String.valueOf(mapEntry.getValue()));
            paramCount++;
        }

        String url = baseUrl + "?" + queryParams;
        AppUtil.log(logTag, "i", "==加encode后==HTTP请求地址为：" + url);

        RequestManager.getInstance().postRequest(context, requestType, baseUrl, params, null,
                logStr, params);
    }

    /**
     * Counterpart of sendPostRequest that returns HttpClient's response for the unencrypted params
     * map instead of queuing the request.
     */
    protected String fetchPost(String logStr) {
        StringBuffer queryParams = new StringBuffer(500);
        int paramCount = 0;

        Iterator<Map.Entry<String, String>> iterator = (Iterator<Map.Entry<String, String>>)
                params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (paramCount != 0){
                queryParams.append("&");
            }
            Map.Entry<String, String> mapEntry = iterator.next();
            queryParams.append(String.valueOf(mapEntry.getKey()));
            queryParams.append("=");
            queryParams.append(String.valueOf(mapEntry.getValue()));
            paramCount++;
        }

        String url = baseUrl + "?" + queryParams;
        AppUtil.log(logTag, "i", "==加encode后==HTTP请求地址为：" + url);

        return HttpClient.request(baseUrl, params, null, CharsetName.UTF8.getValue());
    }

    /**
     * Returns its argument unchanged, so as written it leaves values exactly as given.
     */
    protected String normalize(String value) {
        return value;
    }

    /**
     * Encodes with UTF-8 form encoding, so spaces become + and the URLDecoder in buildSignedParams
     * turns them back. Input that StringUtils.isNotEmpty rejects yields an empty string, and so
     * does an encoding failure.
     */
    protected String urlEncode(String value) {
        String encodeValue = "";
        try {
            if (StringUtils.isNotEmpty(value)) {
                encodeValue = URLEncoder.encode(value, CharsetName.UTF8.getValue());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encodeValue;
    }
}
