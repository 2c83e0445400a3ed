/*
 * Drives a two-step share flow for a service over WeChat chat, WeChat Moments, QQ, Qzone and
 * in-app contacts. startServerShare registers a one-shot ShareBroadcastReceiver for a content
 * action and sends the request; handleBroadcast parses the result and posts it through handler to
 * handleMessage, which stores the title, image, text, URL and token and opens the share dialog. A
 * channel button then calls shareByChannel, which registers for a click-report action; when that
 * report succeeds, handleBroadcast runs the matching channel share using the stored fields. init
 * must run first because activity, toast and handler are set only there, and serverId is static,
 * so it carries over between calls on the one shared instance.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.hx.activity.ModContactlist_Activity;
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

public class ShareHelper {

	private Activity activity;

	/**
	 * Held in a static field and created by the first getInstance call.
	 */
	private static ShareHelper instance;
	/**
	 * Receiver currently registered with activity, or null; registerReceiver unregisters any
	 * earlier one before creating a new one.
	 */
	private ShareBroadcastReceiver receiver;

	/* 第三方接口 */
	IWXAPI wxApi; /* 微信分享 */
	/**
	 * Created lazily by shareToQq or shareToQzone with the QQ app id and reused after that.
	 */
	private Tencent tencent; /* 腾讯数据通信 */

	/**
	 * Receives what codes 10200 (content fetched) and 10201 (fetch failed) from handleBroadcast
	 * and passes them to handleMessage through ShareMessageHandler.
	 */
	private Handler handler;

	/**
	 * Service id for the current share; it is set by startServerShare and sent with each click
	 * report, success report and contacts share.
	 */
	private static long serverId = 0L;

	private final char openChar = '\u27d8';
	private final char closeChar = '\u27d9';

	private CCustomToast toast;

	/**
	 * Channel name taken from the click-report request parameters in handleBroadcast and compared
	 * with the ShareChannel values to choose the share method.
	 */
	public String shareType;
	/**
	 * The share fields start empty and are overwritten by applyShareContent; every channel method
	 * reads them when it builds its message.
	 */
	public String shareTitle = "";
	public String shareImage = ""; /* URL */
	public String shareContent = "";
	public String shareUrl = ""; /* 跳转页面URL */
	public String shareToken = "";

	/**
	 * Returns the single shared helper and creates it on the first call; init still has to be
	 * called before it is used.
	 */
	public static ShareHelper getInstance() {
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	/**
	 * 配置分享
	 * 
	 * @param id
	 */
	public void startServerShare(long id) {
		// The id is stored before the check, so later click and success reports use it even when
		// no request is sent.
		serverId = id;

		String action = HmAction.HM_ACTION_Service_Share_ActiveH5.getValue();
		// Registering for the same action string that the request carries, and doing it before the
		// request goes out, means a broadcast with that action reaches the content branch of
		// handleBroadcast.
		registerReceiver(action);

		// An id equal to the default value means there is no service: no request is sent and a
		// toast is shown instead.
		if (serverId != ZeroOneLongState.Default.getValue()) {
			new ServiceListRequest(this.activity).requestShareInfoActiveH5(
					action, serverId);
		} else {
			toast.show(activity
					.getString(R.string.hm_login_ta_serverid_isnodata));
		}
	}

	/**
	 * Sets the activity that receivers, the dialog and both SDKs use, along with the toast and the
	 * Handler; every share path depends on these.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		this.toast = new CCustomToast(this.activity);
		// new Handler(Callback) binds to the Looper of the current thread, so init must run on a
		// thread that has one, normally the main thread.
		this.handler = new Handler(new ShareMessageHandler(this));
	}

	/**
	 * 弹出分享页面
	 */
	private void showShareDialog(Activity activity, Handler handler) {
		final Dialog dialog = new Dialog(activity, R.style.CommonDialogStyle);
		View contentView = View.inflate(activity, R.layout.hm_dialog_mid_share,
				null);
		dialog.setContentView(contentView);
		// An outside touch or the back key cancels the dialog, which runs the ShareCancelListener
		// set below.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		// The listener is set after show() but still covers every later cancel, including the one
		// each button listener makes.
		dialog.setOnCancelListener(new ShareCancelListener(this, dialog));

		Button cancelButton = (Button) contentView
				.findViewById(R.id.cancel_btn);
		Button submitButton = (Button) contentView
				.findViewById(R.id.submit_btn);
		TextView wx_th = (TextView) contentView.findViewById(R.id.wx_th);
		TextView wx_circle_th = (TextView) contentView
				.findViewById(R.id.wx_circle_th);
		TextView qq_th = (TextView) contentView.findViewById(R.id.qq_th);
		TextView qq_zone_th = (TextView) contentView
				.findViewById(R.id.qq_zone_th);

		/* 设置微信、QQ按钮点击事件 */

		wx_th.setOnClickListener(new WxShareClickListener(this, dialog));

		// The WeChat chat, Moments and QQ listeners go through shareByChannel, so those shares run
		// only after the click report succeeds; the Qzone listener shares at once.
		wx_circle_th.setOnClickListener(new TimelineShareClickListener(this,
				dialog));

		qq_th.setOnClickListener(new QqShareClickListener(this, dialog));

		qq_zone_th.setOnClickListener(new QzoneShareClickListener(this, dialog));
		
		// Cancel and submit both only close the dialog.
		cancelButton.setOnClickListener(new DialogCancelClickListener2(this,
				dialog));
		submitButton.setOnClickListener(new DialogSubmitClickListener(this,
				dialog));
	}

	/**
	 * Handles the one broadcast that the current registration expects. The content branch ends
	 * with what 10200 or 10201; the click branch runs the channel share directly and leaves what
	 * at 0 from obtainMessage, which handleMessage ignores. The message is sent in every case.
	 */
	void handleBroadcast(Context context, Intent intent) {
		// Unregistering first makes each registration one-shot; the next step of the share
		// registers again for its own action.
		unregisterReceiver();

		String msg = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// Request parameters arrive as a serialized HashMap; param is null when the extra is
		// absent, and the click branch then shares nothing.
		@SuppressWarnings("unchecked")
		HashMap<String, String> param = intent
				.hasExtra(ParamKey2.ReqParam.getKey()) ? (HashMap<String, String>) intent
				.getSerializableExtra(ParamKey2.ReqParam.getKey()) : null;

		Message message = this.handler.obtainMessage();
		Bundle data = new Bundle();
		// The do-while(false) lets each branch break straight to the send below.
		do {
			/* 请求分享内容 -- 活动 */
			if (HmAction.HM_ACTION_Service_Share_ActiveH5.getValue().equals(
					action)) {
				// The MSG extra goes to fetchShareContent; a null result or any status other than
				// ResultCode.Success counts as failure.
				ResponseVO<ShareContentBO> responseVO = new ServiceApi2(
						context).fetchShareContent(msg);
				if (responseVO != null
						&& responseVO.getStatus() == ResultCode.Success
								.getCode()) {
					message.what = 10200;
					message.obj = responseVO;
					break;
				} else {
					// The server message, or null when there was no response, goes into the
					// Bundle; handleMessage shows a fixed toast and never reads it.
					message.what = 10201;
					data.putString(ParamKey2.MSG.getKey(),
							responseVO != null ? responseVO.getMsg() : null);
					break;
				}
			}

			if (HmAction.HM_ACTION_Service_Share_ActiveH5_Click.getValue()
					.equals(action)) {
				// Only when recordShare reports success does the share for the channel in param
				// run, and it runs here directly rather than through handler.
				ResponseVO<NoDataBean> responseVO = new ShareApi(context)
						.recordShare(msg);
				if (responseVO != null
						&& responseVO.getStatus() == ResultCode.Success
								.getCode()) {
					if (param != null && !param.isEmpty()) {
						shareType = param.get(ParamKey.shareType.getValue());

						// Example: a shareType equal to ShareChannel.WX's value leads to
						// shareToWeChatSession, while a value that matches no channel shares
						// nothing; there is no Qzone case because its button skips the report.
						if (ShareChannel.QQ.getValue().equals(shareType)) {
							shareToQq();
						} else if (ShareChannel.WX.getValue().equals(shareType)) {
							shareToWeChatSession();
						} else if (ShareChannel.WXCircle.getValue().equals(
								shareType)) {
							shareToWeChatTimeline();
						} else if (ShareChannel.NORRAZO.getValue().equals(
								shareType)) {
							shareToContacts();
						}
					}
				} else {
					// On failure the message is put in the Bundle but what stays 0, so nothing is
					// shown.
					data.putString(ParamKey2.MSG.getKey(),
							responseVO != null ? responseVO.getMsg() : null);
					break;
				}
			}
		} while (false);

		message.setData(data);
		this.handler.sendMessage(message);
	}

	/**
	 * 处理消息
	 * 
	 * @param message
	 */
	void handleMessage(Message message) {
		// Runs on the handler's thread: 10200 applies the fetched content and opens the dialog,
		// 10201 shows a fixed failure toast, and other codes, including the click branch's 0, are
		// ignored.
		switch (message.what) {
		case 10200:
			// The cast is unchecked; it relies on handleBroadcast putting only a
			// ResponseVO<ShareContentBO> in obj for 10200.
			ResponseVO<ShareContentBO> responseVO = (ResponseVO<ShareContentBO>) message.obj;
			if (responseVO != null && responseVO.getData() != null) {
				applyShareContent(responseVO.getData().shareContent);
			}
			break;
		case 10201:
			toast.show("分享内容获取失败");
			break;
		default:
			break;
		}
	}

	/**
	 * 应用分享内容
	 * 
	 * @param shareContent
	 */
	private void applyShareContent(ShareContentBean shareContent) {
		// Null content leaves every field unchanged and opens no dialog; otherwise every field is
		// overwritten, so a null token from the bean makes reportShareResult return early.
		if (shareContent != null) {
			shareTitle = shareContent.title;
			shareImage = shareContent.pic;
			this.shareContent = shareContent.content;
			shareUrl = shareContent.jumpUrl;
			shareToken = shareContent.token;

			// The dialog opens only after the fields are set, so each channel button reads the new
			// content.
			showShareDialog(this.activity, this.handler);
		}
	}

	private void unregisterReceiver() {
		// A failed unregister, such as for a receiver that is no longer registered, is printed and
		// leaves receiver non-null.
		try {
			if (receiver != null) {
				activity.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerReceiver(String action) {
		// Drops any earlier receiver, so only the newest action is listened for.
		unregisterReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(action);

		receiver = new ShareBroadcastReceiver(this);
		// From API 33 the RECEIVER_NOT_EXPORTED flag keeps out broadcasts from other apps; older
		// versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}

	/* 微信分享 */

	/**
	 * 分享到微信
	 */
	private void shareToWeChatSession() {
		// wxApi is created and registered with the WeChat app id once, then reused by both WeChat
		// methods and the image listeners.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					AppUtil.getWxAppId(activity), false);
			wxApi.registerApp(AppUtil.getWxAppId(activity));
		}
		// If WeChat is not installed, a toast is shown and no request is built.
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			toast.show("您还未安装微信客户端");
		} else {
			// ShareToSessionListener sends the request after this method returns, once the image
			// load ends: with a thumbnail, without one on failure, and not at all if the load is
			// cancelled.
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = this.shareUrl;
			final WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = this.shareTitle;
			msg.description = this.shareContent;
			try {

				// Clearing the memory cache before each load drops every in-memory bitmap held by
				// the shared ImageLoader, not only this image.
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().loadImage(this.shareImage,
						new ShareToSessionListener(this, msg));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * First step of a channel share: it registers for the click action, then reports the click
	 * with the token, serverId and channel, and handleBroadcast's click branch runs the share when
	 * the report succeeds. With the default serverId only a toast is shown.
	 */
	final void shareByChannel(String channel) {
		String action = HmAction.HM_ACTION_Service_Share_ActiveH5_Click
				.getValue();
		registerReceiver(action);

		if (serverId != ZeroOneLongState.Default.getValue()) {
			new ClickReportRequest(this.activity).reportShareClickActiveH5(
					action, this.shareToken, serverId, channel);
		} else {
			toast.show(activity
					.getString(R.string.hm_login_ta_serverid_isnodata));
		}
	}

	/**
	 * Example: type "webpage" at 12345 ms gives "webpage12345", and null gives "12345"; two calls
	 * in the same millisecond return the same id.
	 */
	final String buildTransactionId(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 分享到微信朋友圈
	 */
	private void shareToWeChatTimeline() {
		// Same setup and install check as shareToWeChatSession; only the listener differs, and
		// with it the scene.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					AppUtil.getWxAppId(activity), false);
			wxApi.registerApp(AppUtil.getWxAppId(activity));
		}
		if (wxApi != null && !wxApi.isWXAppInstalled()) {
			toast.show("您还未安装微信客户端");
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = this.shareUrl;
			final WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = this.shareTitle;
			msg.description = this.shareContent;

			try {
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().loadImage(this.shareImage,
						new ShareToTimelineListener(this, msg));
			} catch (Exception e) {
			}
		}
	}

	/* 腾讯QQ分享 */

	/**
	 * 分享到QQ好友
	 */
	private void shareToQq() {
		// Created once with the QQ app id and shared with shareToQzone.
		if (tencent == null) {
			tencent = Tencent.createInstance(AppUtil.getQqAppId(activity),
					activity);
		}

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", this.shareTitle);
		params.putString("summary", this.shareContent);
		params.putString("targetUrl", this.shareUrl);
		// imageUrl is a single string here, while shareToQzone passes it as a list.
		params.putString("imageUrl", this.shareImage);
		params.putString("appName",
				activity.getString(R.string.hm_app_name));
		// QqShareListener receives the share result.
		tencent.shareToQQ(activity, params, new QqShareListener(this));
	}

	/**
	 * 分享到QQ空间
	 */
	final void shareToQzone() {
		if (tencent == null) {
			tencent = Tencent.createInstance(AppUtil.getQqAppId(activity),
					activity);
		}

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", this.shareTitle);
		params.putString("summary", this.shareContent);
		params.putString("targetUrl", this.shareUrl);
		// Qzone takes imageUrl as a list; here it holds just the one shareImage.
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(this.shareImage);
		params.putStringArrayList("imageUrl", imageUrls);
		tencent.shareToQzone(activity, params, new QqShareListener(this));
	}

	/* 分享到人脉，跳转到好友page页面 */
	private void shareToContacts() {
		// Passes serverId, a page id from RequestCode.ServiceActivity and every share field to the
		// contact list screen.
		Intent intent = new Intent(activity, ModContactlist_Activity.class);
		intent.putExtra(ParamKey2.Pageid.getKey(),
				RequestCode.ServiceActivity.getCode());
		intent.putExtra(ParamKey2.ShareServeId.getKey(), serverId);
		intent.putExtra(ParamKey2.ShareTitle.getKey(), shareTitle);
		intent.putExtra(ParamKey2.SharePic.getKey(), shareImage);
		intent.putExtra(ParamKey2.ShareContent.getKey(), shareContent);
		intent.putExtra(ParamKey2.ShareJumpUrl.getKey(), shareUrl);
		intent.putExtra(ParamKey2.ShareToken.getKey(), shareToken);
		this.activity.startActivity(intent);
	}

	public void reportShareResult(String channel) {
		// Reports a completed share for channel; nothing is sent when no user id is stored, the
		// stored id equals the default, or shareToken is null.
		String action = HmAction.HM_ACTION_Service_Share_ActiveH5_Success.getValue();

		// Reads the user id under the key user_use_uid, with the default value as the fallback.
		Long id = (Long) AnalyticsHelper.get(this.activity,
				"user_use_uid", ZeroOneLongState.Default.getValue());

		if (id == null || id == ZeroOneLongState.Default.getValue()
				|| shareToken == null) {
			return;
		}

		new ClickReportRequest(this.activity).reportShareSuccessActiveH5(
				action, this.shareToken, serverId, channel);
	}
}
