/*
 * Drives a social share flow around one shared instance whose activity, toast and handler are set
 * by init, which must run first. requestShareInfo asks the server for share content; the reply
 * arrives as a broadcast to ShareReceiver, then handleIntent parses it and posts to the handler,
 * and applyShareContent stores title, image, text, link and token and shows the channel dialog.
 * Picking WeChat, Moments or QQ sends a click report; its broadcast reply, on success, starts the
 * actual share for the channel named in the echoed request parameters. Qzone skips the click
 * report and shares at once. Only one receiver is registered at a time, and each reply unregisters
 * it before being handled.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.NoDataBean;
import com.zenvetro.hm.model.bean.ShareContentBean;
import com.zenvetro.hm.model.myself.ShareContentBO;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareHelper2 {

	/**
	 * Created on the first getInstance call and reused afterwards; init must be called on it
	 * before any request.
	 */
	private static ShareHelper2 instance;

	private CCustomToast toast;
	private Activity activity;
	private Handler handler;
	private ShareReceiver receiver;
	/**
	 * Package-visible so the WeChat image listeners can send through it; created and registered on
	 * the first WeChat share, then reused.
	 */
	IWXAPI wxApi;
	private Tencent tencent;

	private final char openMarker = 0x27d8, closeMarker = 0x27d9;

	public static ShareHelper2 getInstance() {

		if (instance == null) {
			instance = new ShareHelper2();
		}

		return instance;
	}

	/**
	 * The Handler is bound to the calling thread's looper, so handleMessage and the dialog it
	 * opens run on that thread.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		toast = new CCustomToast(this.activity);

		handler = new Handler(new Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				ShareHelper2.this.handleMessage(msg);

				// Returning false lets the Handler's own handleMessage run too.
				return false;
			}
		});
	}

	/**
	 * Share payload, replaced by applyShareContent each time server content arrives.
	 */
	public String title = "", imageUrl = "", content = "", targetUrl = "";

	/**
	 * shareType is read from the click reply's request parameters; token goes into both the click
	 * and success reports.
	 */
	public String shareType,token = "";

	/**
	 * WeChat, Moments and QQ only close the dialog and report the click; the share itself waits
	 * for the server's reply in handleIntent.
	 */
	public void showShareDialog(final Activity activity, final Handler handler) {

		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View view = View.inflate(activity, R.layout.hm_dialog_mid_share, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();

		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				dialog.dismiss();
				dialog.cancel();
			}
		});

		Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		Button submitBtn = (Button) view.findViewById(R.id.submit_btn);

		TextView wxTh = (TextView) view.findViewById(R.id.wx_th);
		TextView wxCircleTh = (TextView) view.findViewById(R.id.wx_circle_th);
		TextView qqTh = (TextView) view.findViewById(R.id.qq_th);
		TextView qzoneTh = (TextView) view.findViewById(R.id.qq_zone_th);

		wxTh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				dialog.cancel();

				reportShareClick(ShareChannel.WX.getValue());
			}
		});

		wxCircleTh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				dialog.cancel();

				reportShareClick(ShareChannel.WXCircle.getValue());
			}
		});

		qqTh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				dialog.cancel();

				reportShareClick(ShareChannel.QQ.getValue());
			}
		});

		// Qzone has no click report and shares immediately with the current fields.
		qzoneTh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				dialog.cancel();

				shareToQzone();
			}
		});

		// Both buttons only close the dialog.
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				dialog.cancel();
			}
		});

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				dialog.cancel();
			}
		});
	}

	public void requestShareInfo() {

		String shareInfoAction = HmAction.HM_ACTION_ShareInfo
				.getValue();
		// Registered before the login check so a listener is in place before the request is sent.
		registerShareReceiver(shareInfoAction);

		// 检测是否登录
		Long userId = (Long) AnalyticsHelper.get(activity, "user_use_uid",
				ZeroOneLongState.Default.getValue());

		// Not logged in means no stored user id or the default value.
		if (userId == null
				|| userId.longValue() == ZeroOneLongState.Default.getValue()) {
			toast.show(activity.getString(R.string.hm_login_userid_isnodata));
			return;
		}

		new MyRemoteService(activity).requestShareInfo(shareInfoAction);
	}

	/**
	 * Called from ShareReceiver on each matching broadcast; the receiver is dropped first so one
	 * request gets one handled reply.
	 */
	private void handleIntent(Context context, Intent intent) {

		unregisterShareReceiver();

		String msg = intent.getStringExtra(ParamKey2.MSG.getKey());

		String action = intent.getAction();

		HashMap<String, String> param = null;

		// ReqParam carries the original request parameters, from which the channel is recovered.
		if (intent.hasExtra(ParamKey2.ReqParam.getKey())) {
			param = (HashMap<String, String>) intent
					.getSerializableExtra(ParamKey2.ReqParam.getKey());
		}

		// For the click action the what code stays at its default of 0, which handleMessage
		// ignores.
		Message handlerMsg = handler.obtainMessage();
		Bundle data = new Bundle();

		if (HmAction.HM_ACTION_ShareInfo.getValue().equals(action)) {
			// 分享内容
 
			ResponseVO<ShareContentBO> shareContent = new UserInfoApi(context)
					.parseShareContent(msg);

			if (shareContent != null
					&& shareContent.getStatus() == ResultCode.Success
							.getCode()) {

				// 10200 carries the parsed response in obj; 10201 puts the server message in the
				// bundle, but handleMessage shows a fixed text instead.
				handlerMsg.what = 10200;
				handlerMsg.obj = shareContent;

			} else {

				handlerMsg.what = 10201;
				data.putString(ParamKey2.MSG.getKey(), shareContent.getMsg());
			}

		} else if (HmAction.HM_ACTION_Service_Share_Click.getValue()
				.equals(action)) {
			// 分享点击记录
			ResponseVO<NoDataBean> clickResult = new ShareApi(context)
					.recordShare(msg);

			if (clickResult != null
					&& clickResult.getStatus() == ResultCode.Success
							.getCode()) {

				// Channel strings other than QQ, WX and WXCircle start no share.
				if (param != null && !param.isEmpty()) {

					shareType = param.get(ParamKey.shareType.getValue());

					if (ShareChannel.QQ.getValue().equals(shareType)) {
						shareToQq();
					} else if (ShareChannel.WX.getValue().equals(shareType)) {
						shareToWechatSession();
					} else if (ShareChannel.WXCircle.getValue().equals(
							shareType)) {
						shareToWechatCircle();
					}
				}
			} else {

				data.putString(ParamKey2.MSG.getKey(), clickResult.getMsg());
			}
		}

		handlerMsg.setData(data);
		handler.sendMessage(handlerMsg);
	}

	/**
	 * 10200 with a non-null payload opens the dialog; 10201 shows a failure toast; other codes are
	 * ignored.
	 */
	private void handleMessage(Message msg) {

		switch (msg.what) {
		case 10200:
			ResponseVO<ShareContentBO> shareContent = (ResponseVO<ShareContentBO>) msg.obj;
			if (shareContent != null && shareContent.getData() != null) {
				applyShareContent(shareContent.getData().shareContent);
			}
			break;
		case 10201:
			toast.show("分享内容获取失败");
			break;
		}
	}

	/**
	 * A null bean leaves the fields unchanged and shows no dialog.
	 */
	private void applyShareContent(ShareContentBean shareContent) {

		if (shareContent != null) {
			this.title = shareContent.title;
			this.imageUrl = shareContent.pic;
			this.content = shareContent.content;
			this.targetUrl = shareContent.jumpUrl;
			this.token = shareContent.token;

			showShareDialog(activity, handler);
		}
	}

	/**
	 * Replacing any earlier receiver means a newer request takes over and a late reply for the old
	 * action is not received.
	 */
	private void registerShareReceiver(String action) {

		unregisterShareReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		receiver = new ShareReceiver(this);
		activity.registerReceiver(receiver, filter);
	}

	/**
	 * The reply broadcast to clickAction is what triggers shareToQq, shareToWechatSession or
	 * shareToWechatCircle.
	 */
	final void reportShareClick(String shareChannel) {
		String clickAction = HmAction.HM_ACTION_Service_Share_Click
				.getValue();
		registerShareReceiver(clickAction);

		// 检测是否登录
		Long userId = (Long) AnalyticsHelper.get(activity, "user_use_uid",
				ZeroOneLongState.Default.getValue());

		if (userId != null
				&& userId.longValue() != ZeroOneLongState.Default.getValue()) {

			new ClickReportRequest(activity).reportShareClick(clickAction,
					token, shareChannel);
		} else {
			toast.show(activity.getString(R.string.hm_login_userid_isnodata));
		}
	}

	/**
	 * For example type "webpage" at 12345 ms gives "webpage12345"; null gives "12345".
	 */
	final String createTransaction(String type) {
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Exceptions from unregisterReceiver are printed and swallowed; receiver is cleared only when
	 * unregistering succeeds.
	 */
	private void unregisterShareReceiver() {

		try {

			if (receiver != null) {
				activity.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The request itself is sent from WxSessionLoadListener once the image loads or fails.
	 */
	private void shareToWechatSession() {

		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					AppUtil.getWxAppId(activity), false);

			wxApi.registerApp(AppUtil.getWxAppId(activity));
		}

		// Without WeChat installed only a toast is shown: no message is sent and no success is
		// reported.
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			toast.show("您还未安装微信客户端");

		} else {

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = targetUrl;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = content;

			try {
				// Clearing the memory cache makes the loader fetch the image again rather than
				// reuse a cached bitmap.
				ImageLoader.getInstance().clearMemoryCache();

				ImageLoader.getInstance().loadImage(imageUrl,
						new WxSessionLoadListener(ShareHelper2.this,msg));
			} catch (Exception e) {
			}

			// Reported as soon as loading starts, not after WeChat confirms the share.
			reportShareResult(ShareChannel.WX.getValue());
		}
	}

	/**
	 * Reports only when logged in and token is non-null; no receiver is registered for this
	 * action, so any reply is not handled here.
	 */
	final void reportShareResult(String shareChannel) {
		String registerAction = HmAction.get_1.getValue();

		// 检测是否登录
		Long userId = (Long) AnalyticsHelper.get(activity, "user_use_uid",
				ZeroOneLongState.Default.getValue());

		if (userId != null
				&& userId.longValue() != ZeroOneLongState.Default.getValue()
				&& ShareHelper2.this.token != null) {

			new ClickReportRequest(activity).reportShareSuccess(
					registerAction, ShareHelper2.this.token, shareChannel);
		}

		return;
	}

	/**
	 * Same steps as shareToWechatSession, but sent to the timeline and reported as WXCircle.
	 */
	private void shareToWechatCircle() {
		
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					AppUtil.getWxAppId(activity), false);

			wxApi.registerApp(AppUtil.getWxAppId(activity));
		}

		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			toast.show("您还未安装微信客户端");
		} else {

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = targetUrl;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = content;

			try {
				ImageLoader.getInstance().clearMemoryCache();

				ImageLoader.getInstance().loadImage(imageUrl,
						new WxTimelineLoadListener(ShareHelper2.this,msg));
			} catch (Exception e) {
			}

			reportShareResult(ShareChannel.WXCircle.getValue());
		}
	}

	private void shareToQq() {
		
		// Created once and shared with shareToQzone.
		if (tencent == null) {
			tencent = Tencent.createInstance(AppUtil.getQqAppId(activity),
					activity);
		}

		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", imageUrl);
		params.putString("appName",
				activity.getString(R.string.hm_app_name));

		// The listener reports success under the QQ channel when the SDK returns ret "0".
		tencent.shareToQQ(activity, params, new QqShareListener2(ShareHelper2.this));
	}

	final void shareToQzone() {
		if (tencent == null) {
			tencent = Tencent.createInstance(AppUtil.getQqAppId(activity),
					activity);
		}

		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", content);
		params.putString("targetUrl", targetUrl);

		// Qzone takes the image as a list, here with one entry.
		ArrayList<String> imageList = new ArrayList<String>();
		imageList.add(imageUrl);

		params.putStringArrayList("imageUrl", imageList);

		// Success here is also reported under the QQ channel value, since the same listener is
		// used.
		tencent.shareToQzone(activity, params, new QqShareListener2(ShareHelper2.this));
	}

	/**
	 * Static nested class holding the helper explicitly; every broadcast it gets goes to
	 * handleIntent.
	 */
	private static class ShareReceiver extends BroadcastReceiver {
		final ShareHelper2 helper;

		ShareReceiver(ShareHelper2 helper) {
			this.helper=helper;
		}

		@Override
		public void onReceive(Context context, Intent data) {
			helper.handleIntent(context, data);
		}
	}
}
