/*
 * Turns raw JSON reply text from the appointment endpoints into typed ResponseVO objects with
 * fastjson. Every public method follows the same steps: it passes the text and a Chinese label to
 * the inherited logDecodedParam, starts from an empty ResponseVO, and parses only when
 * StringUtils.isNotEmpty accepts the text. Each parse goes through a fresh TypeReference subclass
 * from this package that fixes the payload type. These methods keep no state of their own, so they
 * can be called in any order. Parse failures are not passed to callers, who get the empty default
 * instead and must check its fields.
 */
package com.zenvetro.V100;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.OneOrderVO;
import com.zenvetro.hm.model.YY.OrderVO;
import com.zenvetro.hm.model.YY.UserAndServerListBO_Yy;
import com.zenvetro.hm.model.bean.NoDataBean;
import com.zenvetro.hm.model.bean.QuickYyBean;

public class AppointmentApi extends ParseLogger {

    public AppointmentApi(Context context) {
        super(context);
    }

    /**
     * 预约中(我约，约我) - 整合为一个列表信息
     */
    public ResponseVO<OrderVO> getAppointmentList(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "预约中我约，约我 - 整合为一个列表信息");
        // This is the fallback. The empty ResponseVO is returned as is when the text is empty or
        // when parsing throws, so in those cases callers still get an object.
        ResponseVO<OrderVO> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                // A new OrderListTypeRef is made on each call. Its superclass's generic argument,
                // ResponseVO<OrderVO>, tells parseObject which classes to build for the nested
                // payload.
                result = JSONObject.parseObject(serviceResponseValue, new OrderListTypeRef(this));
            } catch (Exception e) {
                // Malformed text, such as "{" cut off mid-object, makes fastjson throw. The trace
                // is printed and the empty default above is returned unchanged.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取指定订单信息
     */
    public ResponseVO<OrderVO> getOrderDetail(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "获取指定订单信息");
        ResponseVO<OrderVO> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                // Same result type as getAppointmentList, ResponseVO<OrderVO>, but parsed through
                // OrderDetailTypeRef.
                result = JSONObject.parseObject(serviceResponseValue, new OrderDetailTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 评分
     */
    public ResponseVO<NoDataBean> rateOrder(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "评分");
        ResponseVO<NoDataBean> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                // Parsed into ResponseVO<NoDataBean>, the same result type used for the accept,
                // reject, confirm-receipt and pay replies.
                result = JSONObject.parseObject(serviceResponseValue, new RateTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 预约 - 我约
     */
    public ResponseVO<UserAndServerListBO_Yy> getMyAppointments(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "预约 - 我约列表");
        ResponseVO<UserAndServerListBO_Yy> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                // MyAppointmentsTypeRef and the AppointMeTypeRef used below both produce
                // ResponseVO<UserAndServerListBO_Yy>. The two lists differ only in the label they
                // log.
                result = JSONObject.parseObject(serviceResponseValue, new MyAppointmentsTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 预约 - 约我
     */
    public ResponseVO<UserAndServerListBO_Yy> getAppointMeList(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "预约 - 约我列表");
        ResponseVO<UserAndServerListBO_Yy> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                result = JSONObject.parseObject(serviceResponseValue, new AppointMeTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 接受
     */
    public ResponseVO<NoDataBean> acceptAppointment(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "接受");
        ResponseVO<NoDataBean> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                result = JSONObject.parseObject(serviceResponseValue, new AcceptTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 拒绝
     */
    public ResponseVO<NoDataBean> rejectAppointment(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "拒绝");
        ResponseVO<NoDataBean> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                result = JSONObject.parseObject(serviceResponseValue, new RejectTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 确认到账
     */
    public ResponseVO<NoDataBean> confirmReceipt(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "确认到账");
        ResponseVO<NoDataBean> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                result = JSONObject.parseObject(serviceResponseValue, new ConfirmReceiptTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 付费
     */
    public ResponseVO<NoDataBean> payAppointment(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "付费");
        ResponseVO<NoDataBean> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                result = JSONObject.parseObject(serviceResponseValue, new PayTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 一键预约
     */
    public ResponseVO<QuickYyBean> quickAppoint(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "一键预约");
        ResponseVO<QuickYyBean> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                // The payload is QuickYyBean, the only method here that yields this type.
                result = JSONObject.parseObject(serviceResponseValue, new QuickYyTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 一键预约的订单
     */
    public ResponseVO<OneOrderVO> quickAppointOrder(String serviceResponseValue) {
        logDecodedParam(serviceResponseValue, "一键预约");
        ResponseVO<OneOrderVO> result = new ResponseVO<>();
        if (StringUtils.isNotEmpty(serviceResponseValue)) {
            try {
                // Parsed into ResponseVO<OneOrderVO>, a single-order payload rather than the
                // OrderVO used by the list and detail methods.
                result = JSONObject.parseObject(serviceResponseValue, new OneOrderTypeRef(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
