package com.alipay.sdk.pay.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenvetro.V100.PayResult;

/**
 * 支付结果处理
 */
class AliPayHandler extends Handler {
	private AliPayUtil aliPayUtil;

	AliPayHandler(AliPayUtil aliPayUtil) {
		this.aliPayUtil = aliPayUtil;
	}

	@Override
	public void handleMessage(Message msg) {
		// These codes must match SDK_PAY_FLAG and SDK_CHECK_FLAG in AliPayUtil.
		switch (msg.what) {
		// 支付结果
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);

			String resultInfo = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultInfo, "9000")) {
				aliPayUtil.mToast.show("支付成功");
				// Both 9000 and 8000 close the activity. Any other status leaves it open so the
				// user can try again.
				aliPayUtil.context.finish();
			} else if (TextUtils.equals(resultInfo, "8000")) {
				aliPayUtil.mToast.show("支付结果确认中");
				aliPayUtil.context.finish();
			} else {
				aliPayUtil.mToast.show("支付失败");
			}
			break;
		}
		// 账户检查结果
		case 2: {
			boolean isExit = (Boolean) msg.obj;

			if (isExit) {
				// Pays with the bean that check() stored before starting the account query.
				aliPayUtil.pay(null, aliPayUtil.aliPayBean);
			} else
				aliPayUtil.mToast
						.show("您的手机上不存在支付宝认证账户，请下载安装支付宝。");
			break;
		}
		default:
			break;
		}
	};
}
