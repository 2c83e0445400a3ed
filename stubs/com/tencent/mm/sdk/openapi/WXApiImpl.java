// Stand-in for WeChat itself: answers each request the way WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity with the answer in the intent extras. Sign-in answers with
// the code set as wx_code in standin.properties (denied without one), a share succeeds and a
// payment is not paid (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.StandInSettings;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

class WXApiImpl implements IWXAPI {

	private final Context context;

	WXApiImpl(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		BaseResp resp;
		if (req instanceof SendAuth.Req) {
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.state = ((SendAuth.Req) req).state;
			auth.code = StandInSettings.load(context).getProperty("wx_code");
			auth.errCode = auth.code == null ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_OK;
			resp = auth;
		} else if (req instanceof SendMessageToWX.Req) {
			resp = new SendMessageToWX.Resp();
		} else if (req instanceof PayReq) {
			resp = new PayResp();
			resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
			resp.errStr = "用户取消";
		} else {
			return false;
		}
		resp.transaction = req.transaction;
		Bundle extras = new Bundle();
		resp.toBundle(extras);
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.putExtras(extras);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return false;
		}
		BaseResp resp;
		switch (extras.getInt("_wxapi_command_type")) {
			case 1 :
				resp = new SendAuth.Resp();
				break;
			case 2 :
				resp = new SendMessageToWX.Resp();
				break;
			case 5 :
				resp = new PayResp();
				break;
			default :
				return false;
		}
		resp.fromBundle(extras);
		handler.onResp(resp);
		return true;
	}
}
