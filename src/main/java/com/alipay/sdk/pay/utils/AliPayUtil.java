package com.alipay.sdk.pay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.bean.AliPayBean;

/**
 * 支付宝支付工具类
 */
public class AliPayUtil {

	// 商户PID
	public static String PARTNER = "";
	// 商户收款账号
	public static String SELLER = "";
	public static final String RSA_PUBLIC = "";

	/**
	 * Must stay equal to the "case 1" value in AliPayHandler, which handles the pay result.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * Must stay equal to the "case 2" value in AliPayHandler, which handles the account check.
	 */
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * The handler binds to the looper of the thread that builds this object. Construct it on the
	 * UI thread so toasts and finish() run there.
	 */
	Handler mHandler = new AliPayHandler(this);
	CCustomToast mToast;

	Activity context;

	public AliPayUtil(Activity context) {
		this.context = context;
		mToast = new CCustomToast(context);
	}

	/**
	 * check whether the device has authentication alipay account.
	 * 查询终端设备是否存在支付宝认证账户
	 * 
	 */
	public void check(View v, final AliPayBean aliPayBean) {
		// Kept so the handler can start pay() with the same bean once the account check succeeds.
		this.aliPayBean = aliPayBean;
		// PayTask calls block, so they run on a worker thread and post their result back through
		// mHandler.
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(context);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();

				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				mHandler.sendMessage(msg);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// With the default field this yields sign_type="RSA", quotes included.
		return "sign_type=\"" + sign_type + "\"";
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=" + "\"" + service + "\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=" + "\"" + payment_type + "\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=" + "\"" + _input_charset + "\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=" + "\"" + it_b_pay + "\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=" + "\"" + "m.alipay.com" + "\"";

		// Every value is wrapped in double quotes and joined with '&', e.g.
		// partner="..."&seller_id="..."&...&return_url="m.alipay.com".
		return orderInfo;
	}

	/**
	 * get version info of sdk. 获取sdk版本号
	 * 
	 */
	public void getSDKVersion() {
		PayTask payTask = new PayTask(context);
		String version = payTask.getVersion();
		mToast.show(version);
	}

	// 签约合作者身份ID
	private String partner;
	// 签约卖家支付宝账号
	private String seller_id;
	// 商户网站唯一订单号
	private String out_trade_no;
	// 商品名称
	private String subject;
	// 商品详情
	private String body;
	// 商品金额
	private float total_fee;
	// 服务器异步通知页面路径
	private String notify_url;
	// 签名
	private String sign;
	// 签名类型
	private String sign_type = "RSA";
	// 服务接口名称  固定值
	private String service = "mobile.securitypay.pay";
	// 支付类型  固定值
	private String payment_type = "1";
	// 参数编码  固定值
	private String _input_charset = "utf-8";
	// 未付款交易的超时时间
	private String it_b_pay = "30m";

	/**
	 * pay 支付宝支付
	 * 
	 */
	public void pay(View v, AliPayBean aliPayBean) {

		// The static PARTNER and SELLER are overwritten with this instance's fields on every pay
		// call.
		PARTNER = this.partner;
		SELLER = this.seller_id;

		// Null or empty order info only shows a toast; no thread is started and no result message
		// is sent.
		if (!StringUtils.isNotEmpty(aliPayBean.getOrderInfo())) {
			mToast.show("参数错误");
			return;
		}

		String orderInfo = aliPayBean.getOrderInfo();
		// A final copy is needed so the anonymous Runnable can capture it.
		final String orderInfo_ = orderInfo;
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo_);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	AliPayBean aliPayBean;
}
