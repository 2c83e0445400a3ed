/*
 * Builds order-related requests. Each method sets the inherited baseUrl, requestType and params
 * fields, then calls sendGetRequest. params holds the common parameters plus url-encoded values
 * for that call. When the session's serverHost equals the Http network config value,
 * sendGetRequest is passed null. Otherwise a text file under YY/ is read from the assets, passed
 * in that same argument, and logged. Every call overwrites the shared fields, so an instance
 * describes only its latest request. Exceptions are printed and not rethrown.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class YyOrderRequest extends RemoteRequest {
    private String logTag = "RemoteServiceData";

    public YyOrderRequest(Context context) {
        super(context);
    }

    /**
     * xb is sent under maxXb, level under minXb and city under reserveType. The two ints are
     * turned into decimal text before encoding, so level 3 is sent as the text 3.
     */
    public void requestOneOrder(String requestType, int xb, int level, String city) {
        try {
            // baseUrl and requestType are set before the source is chosen, so they are already in
            // place when sendGetRequest runs in either branch.
            baseUrl = ApiMethod.getOneOrder.getUrl();
            this.requestType = requestType;

            // getCommonParams supplies the shared keys, and the call's own keys are added to that
            // table before it is stored in params.
            Hashtable<String, String> paramsTmp = getCommonParams();

            paramsTmp.put(ParamKey.maxXb.getValue(), urlEncode(xb + ""));
            paramsTmp.put(ParamKey.minXb.getValue(), urlEncode(level + ""));
            paramsTmp.put(ParamKey.reserveType.getValue(), urlEncode(city));
            this.params = paramsTmp;

            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            // The configured value is compared against serverHost, not the other way round, so a
            // null serverHost just makes the test false and the asset branch runs.
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOneOrder.txt");
                // The asset's text goes to sendGetRequest in the same argument the network branch
                // fills with null. The log line comes after the send.
                sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOneOrder.txt 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * offset is sent as decimal text. latestTime goes through String.valueOf, so a null latestTime
     * becomes the four-letter text null before encoding.
     */
    public void requestYYNewList(String requestType, int offset, String latestTime) {
        try {
            baseUrl =ApiMethod.getYYNewList.getUrl();
            this.requestType = requestType;

            Hashtable<String, String> paramsTmp = getCommonParams();

            paramsTmp.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
            paramsTmp.put(ParamKey.latest_time.getValue(), urlEncode(String.valueOf(latestTime)));
            this.params = paramsTmp;

            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getYYNewList.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getYYNewList 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * condition is sent under the status key. offset and latestTime are sent the same way as in
     * requestYYNewList.
     */
    public void requestMeYList(String requestType, Long uid, String condition, int offset, String latestTime) {
        try {
            baseUrl = ApiMethod.getMeYList.getUrl();
            this.requestType = requestType;

            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.status.getValue(), urlEncode(String.valueOf(condition)));
            paramsTmp.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
            paramsTmp.put(ParamKey.latest_time.getValue(), urlEncode(String.valueOf(latestTime)));
            this.params = paramsTmp;

            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = null;
                // The asset depends on offset. Any value other than FlagType.Default reads a file
                // named with that value, so offset 20 reads YY/getMeY20.txt. The default offset
                // reads YY/getMeY.txt.
                if (offset != FlagType.Default.getValue()) {
                    returnString = readAsset("YY/getMeY" + offset + ".txt");
                } else {
                    returnString = readAsset("YY/getMeY.txt");
                }
                // A refresh request type overrides the choice by offset, so the text read above is
                // replaced with YY/getMeYRefresh.txt.
                if (HmAction.HM_ACTION_Yy_MeY_List_Refresh.getValue().equals(requestType)) {
                    returnString = readAsset("YY/getMeYRefresh.txt");
                }
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getMeY 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the order number, under order_no, on top of the common parameters.
     */
    public void requestYYOrderInfo(String requestType, String orderNo) {
        try {
            baseUrl =ApiMethod.getYYOrderInfo.getUrl();
            this.requestType = requestType;

            Hashtable<String, String> paramsTmp = getCommonParams();

            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            this.params = paramsTmp;

            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOrderInfo.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOrderInfo 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderNo goes under order_no, and level is sent under the score key.
     */
    public void requestSaveScore(String requestType, String orderNo, String level) {
        try {
            baseUrl =ApiMethod.saveScore.getUrl();
            this.requestType = requestType;

            Hashtable<String, String> paramsTmp = getCommonParams();

            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            paramsTmp.put(ParamKey.score.getValue(), urlEncode(level));
            this.params = paramsTmp;

            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/saveScore.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/saveScore 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type picks both the endpoint and what orderNo means. The TS label sends it as order_no to
     * getMyTS, and the TipLine label sends it as targetUid to getMyTipLine. Any other type leaves
     * baseUrl as the empty string and adds neither key.
     */
    public void requestMyTS(String requestType, String orderNo, String reasonCode, String descript, String type, String imgUrl) {
        try {
            baseUrl = "";
            if(MessageKind.TS.getLabel().equals(type)){
                baseUrl = ApiMethod.getMyTS.getUrl();
            }else if(MessageKind.TipLine.getLabel().equals(type)){
                baseUrl = ApiMethod.getMyTipLine.getUrl();
            }
            this.requestType = requestType;

            Hashtable<String, String> paramsTmp = getCommonParams();
            // params is stored before the puts that follow. Because it is the same table object,
            // the stored params still receive every key added below.
            this.params = paramsTmp;
            if(MessageKind.TS.getLabel().equals(type)){
                paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            }else if(MessageKind.TipLine.getLabel().equals(type)){
                paramsTmp.put(ParamKey.targetUid.getValue(), urlEncode(orderNo));
            }

            // picUrl is added only when imgUrl is not empty. reason_code and descript are added in
            // every case.
            if(StringUtils.isNotEmpty(imgUrl)){
                paramsTmp.put(ParamKey.picUrl.getValue(), urlEncode(imgUrl));
            }

            paramsTmp.put(ParamKey.reason_code.getValue(), urlEncode(reasonCode));
            paramsTmp.put(ParamKey.descript.getValue(), urlEncode(descript));


            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            // In the asset branch both the TS and the TipLine kind read the same file,
            // YY/getMyTS.txt.
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getMyTS.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getMyTS 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parameters as requestMeYList, but for getYmeList with its own assets. Offset 20 reads
     * YY/getYme20.txt, the default offset reads YY/getYme.txt, and the refresh request type reads
     * YY/getYmeRefresh.txt instead of either.
     */
    public void requestYmeList(String requestType, Long uid, String condition, int offset, String latestTime) {
        try {
            baseUrl = ApiMethod.getYmeList.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.status.getValue(), urlEncode(String.valueOf(condition)));
            paramsTmp.put(ParamKey.offset.getValue(), urlEncode(String.valueOf(offset)));
            paramsTmp.put(ParamKey.latest_time.getValue(), urlEncode(String.valueOf(latestTime)));
            this.params = paramsTmp;
            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = null;
                if (offset != FlagType.Default.getValue()) {
                    returnString = readAsset("YY/getYme" + offset + ".txt");
                } else {
                    returnString = readAsset("YY/getYme.txt");
                }
                if (HmAction.HM_ACTION_Yy_Yme_List_Refresh.getValue().equals(requestType)) {
                    returnString = readAsset("YY/getYmeRefresh.txt");
                }
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getYme 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends order_no to the accept endpoint. The asset branch reads YY/getOrderAccept.txt.
     */
    public void requestOrderAccept(String requestType, String orderNo) {
        try {
            baseUrl = ApiMethod.getOrderAccept.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            this.params = paramsTmp;
            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOrderAccept.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOrderAccept 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends order_no to the refuse endpoint. The asset branch reads YY/getOrderRefuse.txt.
     */
    public void requestOrderRefuse(String requestType, String orderNo) {
        try {
            baseUrl = ApiMethod.getOrderRefuse.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            this.params = paramsTmp;
            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOrderRefuse.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOrderRefuse 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends order_no to the getOrderConfim endpoint. The asset branch reads the file of the same
     * name.
     */
    public void requestOrderConfirm(String requestType, String orderNo) {
        try {
            baseUrl = ApiMethod.getOrderConfim.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            this.params = paramsTmp;
            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOrderConfim.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOrderConfim 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends order_no to the close endpoint. The asset branch reads YY/getOrderClose.txt.
     */
    public void requestOrderClose(String requestType, String orderNo) {
        try {
            baseUrl = ApiMethod.getOrderClose.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            this.params = paramsTmp;
            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOrderClose.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOrderClose 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends order_no to the cancel endpoint. The asset branch reads YY/getOrderCancel.txt.
     */
    public void requestOrderCancel(String requestType, String orderNo) {
        try {
            baseUrl = ApiMethod.getOrderCancel.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            this.params = paramsTmp;
            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOrderCancel.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOrderCancel 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends order_no to the pay endpoint. The asset branch reads YY/getOrderPay.txt.
     */
    public void requestOrderPay(String requestType, String orderNo) {
        try {
            baseUrl = ApiMethod.getOrderPay.getUrl();
            this.requestType = requestType;
            Hashtable<String, String> paramsTmp = getCommonParams();
            paramsTmp.put(ParamKey.order_no.getValue(), urlEncode(orderNo));
            this.params = paramsTmp;
            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                this.sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOrderPay.txt");
                this.sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOrderPay 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the common parameters, with no keys of its own.
     */
    public void requestOneOrderFree(String requestType) {
        try {
            baseUrl = ApiMethod.getOneOrderFree.getUrl();
            this.requestType = requestType;

            Hashtable<String, String> paramsTmp = getCommonParams();

            this.params = paramsTmp;

            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOneOrderFree.txt");
                sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOneOrderFree.txt 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reserveId goes under the reserveId key. The asset branch reads YY/getOneOrderCancle.txt.
     */
    public void requestOneOrderCancel(String requestType, String reserveId) {
        try {
            baseUrl = ApiMethod.getOneOrderCancle.getUrl();
            this.requestType = requestType;

            Hashtable<String, String> paramsTmp = getCommonParams();

            paramsTmp.put(ParamKey.reserveId.getValue(), urlEncode(reserveId));
            this.params = paramsTmp;

            /**
             * 控制网络请求，还是调用本地文件
             */
            String targetUrl = null;
            if (NetworkConfig.Http.getValue().equals(AppSession.getInstance().serverHost)) {
                sendGetRequest(targetUrl);
            } else {
                // 本地假数据
                String returnString = readAsset("YY/getOneOrderCancle.txt");
                sendGetRequest(returnString);
                AppUtil.log(logTag, "i", "返回的假数据 YY/getOneOrderCancle.txt 为：" + returnString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
