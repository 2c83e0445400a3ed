/*
 * Shows the payment methods offered for a top-up and starts an Alipay or WeChat payment for the
 * one the user picks. The screen opens with point and amount values from its Intent, registers for
 * a broadcast action and asks MyRemoteService for the list of methods. handleCBroadcast parses
 * each reply by its action and posts a Message with one of six codes to mBaseHandler, and
 * handleBaseMessage switches on those same codes. A method list builds one clickable row per
 * channel, and a payment-info reply hands the parsed bean to the Alipay or WeChat SDK.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.utils.AliPayUtil;
import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.MyRemoteService;
import com.zenvetro.V100.PayChannel;
import com.zenvetro.V100.PayClickListener;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.UserInfoApi;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.AliPayBean;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.WXPayBean;
import com.zenvetro.hm.model.myself.PayMoneyBO;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 
 * 支付方式
 * 
 */
public class MyPayMoneyActivity extends CBaseActivity implements View.OnClickListener {

	private LinearLayout typeContainer;
	private LayoutInflater inflater;
	private IWXAPI wxApi;

	/**
	 * The codes come in ok/fail pairs, one pair per request type. As final char fields with
	 * constant values they are constant variables, so they can serve as int case labels in
	 * handleBaseMessage.
	 */
	private final char payMoneyOkCode = 200, payMoneyFailCode = 201;
	private final char aliPayOkCode = 400, aliPayFailCode = 401;
	private final char wxPayOkCode = 600, wxPayFailCode = 601;
	/**
	 * The point and amount values are read once from the Intent and passed unchanged to every
	 * row's PayClickListener.
	 */
	private int pointId = 0;
	private String pointLabel = "";
	private float amount = 0;
	private String amountLabel = "";

	private void initViews() {
		this.initTitleNavBar();
		mTitleTextView.setText(R.string.hm_accout_paymoney);
		this.showLeftNavBtn(R.drawable.hm_d_title_back_select);

		inflater = LayoutInflater.from(mContext);
		typeContainer = (LinearLayout) findViewById(R.id.type1_gv);
		Intent i = mContext.getIntent();
		// A missing extra gives 0 for the id and 0.0f for the amount, but null for either label.
		pointId = i.getIntExtra(ParamKey2.Xb.getKey(), 0);
		pointLabel = i.getStringExtra(ParamKey2.XbLabel.getKey());

		amount = i.getFloatExtra(ParamKey2.Money.getKey(), 0.0f);
		amountLabel = i.getStringExtra(ParamKey2.MoneyLabel.getKey());

		// This runs last because the rows built from its reply capture the point and amount fields
		// set just above.
		requestPayMoneyWay();
	}

	/**
	 * 点击支付
	 * 
	 * @param money
	 * @param product
	 */
	private void startAliPay(float money, String product) {
		requestAliPayInfo(money, product);
	}

	/**
	 * A public static entry that reaches the private startAliPay of the given instance.
	 */
	public static void forwardAliPay(MyPayMoneyActivity activity, float money, String product) {
		activity.startAliPay(money, product);
	}

	/**
	 * 发起阿里支付
	 * 
	 * @param aliPayBean
	 */
	private void payWithAliPay(final AliPayBean aliPayBean) {
		if (aliPayBean == null) {
			return;
		}
		
		new AliPayUtil(mContext).pay(null, aliPayBean);
		
	}

	/**
	 * 微信支付
	 * 
	 */
	private void payWithWeChat(WXPayBean wxPayBean) {
		if (wxPayBean == null) {
			return;
		}
		// The API object is created on the first WeChat payment with that bean's app id, then kept
		// for later payments on this screen.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(mContext, wxPayBean.getAppId(), false);
			wxApi.registerApp(wxPayBean.getAppId());
		}
		// 检测微信是否安装
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			mToast.show("您还未安装微信客户端");
		} else {
			PayReq req = new PayReq();
			req.appId = wxPayBean.getAppId();
			req.partnerId = wxPayBean.getPartnerId();
			req.prepayId = wxPayBean.getPrepayId();
			req.packageValue = wxPayBean.getPackageValue();
			req.nonceStr = wxPayBean.getNonceStr();
			req.timeStamp = wxPayBean.getTimeStamp();
			req.sign = wxPayBean.getSign();
			wxApi.sendReq(req);

			// The screen finishes as soon as the request has been handed to WeChat, so no payment
			// result is handled here.
			finish();
		}
	}

	private void showPayMoneys(PayMoneyBO payMoneyBo) {
		// For a null or empty list the method returns before the container is cleared, so any rows
		// already shown stay.
		if (payMoneyBo == null || payMoneyBo.getPayMoneys() == null || payMoneyBo.getPayMoneys().isEmpty()) {
			return;
		}

		List<CSysCodeLabelBean> payMoneyList = payMoneyBo.getPayMoneys();

		if (payMoneyList == null || payMoneyList.isEmpty()) {
			return;
		}

		// Clearing first means a repeated reply replaces the rows instead of adding duplicates.
		typeContainer.removeAllViews();

		int i = 0;

		for (CSysCodeLabelBean bean : payMoneyList) {

			LinearLayout newRow = (LinearLayout) inflater.inflate(R.layout.hm_item_myself_accout_money, null);
			// The tag holds the row's position in the list, starting at 0.
			newRow.setTag(i);
			newRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			LinearLayout rowLayout = (LinearLayout) newRow.findViewById(R.id.money_layout);
			TextView rowTh = (TextView) newRow.findViewById(R.id.money_th);
			TextView rowTd = (TextView) newRow.findViewById(R.id.money_td);
			ImageView rowTlogo = (ImageView) newRow.findViewById(R.id.money_logo);

			// getCode() must not be null, because equals is called on it. For a code that matches
			// neither channel, the logo is left as the layout defines it.
			if (bean.getCode().equals(PayChannel.AliPay.getValue())) {
				rowTlogo.setImageResource(R.drawable.hm_alipay_msp_demo_title);
				rowTlogo.setVisibility(View.VISIBLE);
			} else if (bean.getCode().equals(PayChannel.WexinPay.getValue())) {
				rowTlogo.setImageResource(R.drawable.hm_alipay_weixin_icon);
				rowTlogo.setVisibility(View.VISIBLE);
			}

			rowTh.setText(bean.getLabel());
			rowTd.setText("");

			// Each row's listener carries the bean's channel code along with the point and amount
			// values.
			rowLayout.setOnClickListener(new PayClickListener(MyPayMoneyActivity.this, pointId, pointLabel, amount, amountLabel, bean.getCode()));
			typeContainer.addView(newRow);
			i++;
		}

	}

	/**
	 * 申请支付方式
	 * 
	 */
	private void requestPayMoneyWay() {
		String action = HmAction.HM_ACTION_PayMoneyWay.getValue();
		// The receiver for this action is registered before the request is sent, so the reply
		// broadcast can be received.
		this.initBroadcastReceiver(action);
		Long id = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		// The stored user id is read with ZeroOneLongState.Default as its fallback. If the id is
		// missing or equals that default, a toast is shown and no request is made.
		if (id == null || id.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(this.getString(R.string.hm_login_userid_isnodata));
			return;
		}
		MyRemoteService ser = new MyRemoteService(mContext);
		ser.requestPayMoneyWay(action);
	}

	/**
	 * 微信支付
	 * 
	 * @param money
	 * @param product
	 */
	private void startWeChat(float money, String product) {
		requestWXPayInfo(money, product);
	}

	public static void forwardWeChat(MyPayMoneyActivity activity, float money, String product) {
		activity.startWeChat(money, product);
	}

	/**
	 * 申请阿里信息
	 * 
	 */
	private void requestAliPayInfo(float money, String product) {
		// The progress dialog shown here is dismissed in handleBaseMessage whenever any message
		// arrives.
		this.loadProgressDialog(this.getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_AliPayInfo.getValue();
		this.initBroadcastReceiver(action);
		Long id = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if (id == null || id.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(this.getString(R.string.hm_login_userid_isnodata));
			return;
		}
		MyRemoteService ser = new MyRemoteService(mContext);
		ser.requestAliPayInfo(action, money, product);
	}

	private void requestWXPayInfo(float money, String product) {
		this.loadProgressDialog(this.getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_WXPayInfo.getValue();
		this.initBroadcastReceiver(action);
		Long id = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if (id == null || id.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(this.getString(R.string.hm_login_userid_isnodata));
			return;
		}
		MyRemoteService ser = new MyRemoteService(mContext);
		ser.requestWXPayInfo(action, money, product);
	}

	/**
	 * 处理Handler
	 */
	@Override
	protected void handleBaseMessage(Message msg) {

		super.handleBaseMessage(msg);
		// The dialog is dismissed for every message code, including the default case.
		this.dismissProgressDialog();
		switch (msg.what) {

		case payMoneyOkCode:
			showPayMoneys((PayMoneyBO) msg.obj);
			break;
		case payMoneyFailCode:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case aliPayOkCode:
			payWithAliPay((AliPayBean) msg.obj);
			break;
		case aliPayFailCode:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case wxPayOkCode:
			payWithWeChat((WXPayBean) msg.obj);
			break;
		case wxPayFailCode:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		default:
			break;

		}

	}

	/**
	 * 处理获取的广播数据
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// The raw reply text arrives under the MSG key and is parsed by the UserInfoApi method
		// that matches the action.
		String msg = (String) intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// A message from obtainMessage starts with what equal to 0, which matches none of the six
		// codes.
		Message message = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if (HmAction.HM_ACTION_PayMoneyWay.getValue().equals(action)) {
			ResponseVO<PayMoneyBO> response = new UserInfoApi(context).parsePayMethods(msg);
			// Success means the status equals ResultCode.Success. In every other case the fail
			// code is sent with the server's message, or null if parsing gave no response.
			if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
				message.what = payMoneyOkCode;
				message.obj = response.getData();
			} else {
				message.what = payMoneyFailCode;
				bundle.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_AliPayInfo.getValue().equals(action)) {
			ResponseVO<PayMoneyBO> response = new UserInfoApi(context).parseAlipayInfo(msg);
			if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
				PayMoneyBO p = response.getData();

				// If the data or its Alipay part is null, what stays 0. The message then reaches
				// the default case, where only the dialog is dismissed.
				if (p != null && p.getAlipay() != null) {
					message.what = aliPayOkCode;
					message.obj = response.getData().getAlipay();
				}

			} else {
				message.what = aliPayFailCode;
				bundle.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_WXPayInfo.getValue().equals(action)) {
			ResponseVO<PayMoneyBO> response = new UserInfoApi(context).parseWeixinPay(msg);
			if (response != null && response.getStatus() == ResultCode.Success.getCode()) {
				PayMoneyBO p = response.getData();

				// The same applies here: without WeChat data the message carries what 0 and only
				// closes the dialog.
				if (p != null && p.getWxpay() != null) {
					message.what = wxPayOkCode;
					message.obj = response.getData().getWxpay();
				}

			} else {
				message.what = wxPayFailCode;
				bundle.putString(ParamKey2.MSG.getKey(), response != null ? response.getMsg() : null);
			}
		}

		// The bundle is attached on success too, where it is empty, so getData() in the fail cases
		// always finds the MSG key.
		message.setData(bundle);
		mBaseHandler.sendMessage(message);

	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isFastClick()) {
			return;
		}
		switch (v.getId()) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_myself_pay_money);
		// initViews runs after setContentView because it looks up views in that layout.
		initViews();
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

}
