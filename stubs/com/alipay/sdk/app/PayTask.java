// Stand-in for the Alipay cashier: every payment answers "user cancelled" (6001), so nothing is
// paid. Only a test may set paid, to get the success answer (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public static boolean paid = false;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	public boolean checkAccountIfExist() {
		return true;
	}

	public String getVersion() {
		return "stand-in";
	}
}
