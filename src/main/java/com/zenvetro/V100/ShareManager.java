/*
 * Runs the share flow for one service. requestShareInfo registers a receiver and asks the server
 * for share content; the reply broadcast reaches handleShareBroadcast, which posts a Handler
 * message that dispatchMessage turns into stored title, picture, text, link and token plus a
 * chooser dialog. Tapping a channel calls shareByPlatform, which listens for the click-report
 * reply; when that reply succeeds, the shareType in its request parameters picks WeChat, WeChat
 * Moments, QQ or the contacts screen, while Qzone shares directly. State lives in one lazily
 * created singleton, so initActivity must run before any request.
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

public class ShareManager {

	/**
	 * Set by initActivity; used to register receivers, set up the sharing SDKs, read strings and
	 * start screens.
	 */
	private Activity activity;
	/**
	 * At most one receiver is registered at a time: registerReceiver drops the old one first, and
	 * each broadcast unregisters it before it is handled.
	 */
	private ShareResultReceiver receiver;

	private static ShareManager instance;
	/**
	 * Static and starting at 0L, so the id stored by requestShareInfo is the one shareByPlatform,
	 * shareToContacts and reportShare use later.
	 */
	private static long shareServeId = 0L;
	/**
	 * Channel read from the click-report request parameters; it picks which share method runs.
	 */
	public String shareType;

	/**
	 * Created in initActivity with ShareHandlerCallback2, so messages sent by handleShareBroadcast
	 * reach dispatchMessage on the looper of the thread that called initActivity.
	 */
	private Handler handler;

	private CCustomToast toast;
	private Tencent tencent;

	// 未使用的标记字符
	private final char markStart = '\u27d8';
	private final char markEnd = '\u27d9';

	/**
	 * Creates the shared instance on the first call and returns it afterwards; handler and toast
	 * stay null until initActivity is called.
	 */
	public static ShareManager getInstance() {
		if (instance == null) {
			instance = new ShareManager();
		}
		return instance;
	}

	/**
	 * Builds the cancelable chooser dialog and gives each channel view its own listener; every
	 * listener holds the same dialog so that any of them can close it.
	 */
	private void showShareDialog(final Activity context, final Handler handler) {
		// 创建对话框
		final Dialog dg = new Dialog(context, R.style.CommonDialogStyle);
		View view = View.inflate(context,
				R.layout.hm_dialog_mid_share_all, null);
		dg.setContentView(view);
		dg.setCanceledOnTouchOutside(true);
		dg.setCancelable(true);
		dg.show();

		// 分享取消时事件
		dg.setOnCancelListener(new ShareDialogCancelListener(this,
				dg));

		// 获取对话框上组件
		Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);
		Button submitButton = (Button) view.findViewById(R.id.submit_btn);

		TextView wxTextView = (TextView) view.findViewById(R.id.wx_th);
		TextView wxCircleTextView = (TextView) view
				.findViewById(R.id.wx_circle_th);
		TextView qqTextView = (TextView) view.findViewById(R.id.qq_th);
		TextView qqZoneTextView = (TextView) view.findViewById(R.id.qq_zone_th);
		TextView norrazoTextView = (TextView) view
				.findViewById(R.id.norrazo_th);

		// 设置点击按钮事件

		wxTextView.setOnClickListener(new ShareWeChatClickListener(this,
				dg));

		wxCircleTextView.setOnClickListener(new ShareWeChatCircleClickListener(this,
				dg));

		qqTextView.setOnClickListener(new ShareQQClickListener(this, dg));

		qqZoneTextView.setOnClickListener(new ShareQzoneClickListener(this, dg));

		norrazoTextView.setOnClickListener(new ShareNorrazoClickListener(this,
				dg));

		cancelButton.setOnClickListener(new CancelButtonListener(this, dg));

		submitButton.setOnClickListener(new SubmitButtonListener(this, dg));
	}

	/**
	 * Handles the reply to either request. It unregisters first so each request is answered once,
	 * reads the data and the optional request map, then branches on the action. A message is sent
	 * in every case; for a click report its what stays 0 from obtainMessage, so dispatchMessage
	 * ignores it and the share starts here instead.
	 */
	void handleShareBroadcast(Context context, Intent intent) {
		unregisterReceiver();

		String data = intent.getStringExtra(ParamKey2.MSG
				.getKey());
		String action = intent.getAction();

		// 请求服务数据
		HashMap<String, String> reqParam = null;
		// 参数
		if (intent.hasExtra(ParamKey2.ReqParam.getKey())) {
			// The cast throws ClassCastException if the extra is not a HashMap.
			reqParam = (HashMap<String, String>) intent.getSerializableExtra(
					ParamKey2.ReqParam.getKey());
		}

		// 消息对象
		Message msg = handler.obtainMessage();
		Bundle bundle = new Bundle();

		if (HmAction.HM_ACTION_Service_share_info.getValue().equals(action)) {
			// 分享
			ServiceApi2 api = new ServiceApi2(context);
			ResponseVO<ShareContentBO> responseVo = api.fetchShareContent(data);

			// Success needs a non-null response whose status equals ResultCode.Success; a null
			// response still sends 10201, but with no message in the bundle.
			if (responseVo != null
					&& responseVo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = 10200;
				msg.obj = responseVo;
			} else {
				msg.what = 10201;
				if (responseVo != null) {
					bundle.putString(ParamKey2.MSG.getKey(),
							responseVo.getMsg());
				}
			}
		} else if (HmAction.HM_ACTION_Service_Share_Click.getValue()
				.equals(action)) {
			
			ShareApi api = new ShareApi(context);
			ResponseVO<NoDataBean> responseVo = api.recordShare(data);

			// 返回成功后，根据shareType调用相应的分享方法
			if (responseVo != null
					&& responseVo.getStatus() == ResultCode.Success.getCode()) {
				// A missing or empty request map leaves shareType unchanged and shares nothing,
				// and so does a value that matches none of the four channels.
				if (reqParam != null && !reqParam.isEmpty()) {
					shareType = reqParam
							.get(ParamKey.shareType.getValue());
					if (ShareChannel.QQ.getValue().equals(shareType)) {
						shareToQQ();
					} else if (ShareChannel.WX.getValue().equals(
							shareType)) {
						shareToWeChat();
					} else if (ShareChannel.WXCircle.getValue().equals(
							shareType)) {
						shareToWeChatCircle();
					} else if (ShareChannel.NORRAZO.getValue().equals(
							shareType)) {
						shareToContacts();
					}
				}
			} else if (responseVo != null) {
				bundle.putString(ParamKey2.MSG.getKey(),
						responseVo.getMsg());
			}
		}

		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	/**
	 * Runs on the handler's thread: 10200 copies the response's share content into the fields and
	 * opens the dialog, 10201 shows a failure toast, and any other what is ignored.
	 */
	void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 10200: // 分享内容获取成功
			ResponseVO<ShareContentBO> responseVo = null;// 获取分享信息
			responseVo = (ResponseVO<ShareContentBO>) msg.obj;

			if (responseVo != null && responseVo.getData() != null) {
				applyShareContent(responseVo.getData().shareContent);
			}
			break;

		case 10201: // 分享内容获取失败
			toast.show("分享内容获取失败");
			break;
		}

	}

	/**
	 * Overwrites all five share fields together, then shows the chooser; a null bean keeps the
	 * previous values and shows no dialog.
	 */
	private void applyShareContent(ShareContentBean shareContent) {
		if (shareContent != null) {
			shareTitle = shareContent.title;
			sharePic = shareContent.pic;
			shareContent_ = shareContent.content;
			shareJumpUrl = shareContent.jumpUrl;
			shareToken = shareContent.token;// 分享token

			showShareDialog(activity, handler);
		}
	}

	/**
	 * An exception while unregistering is printed and swallowed, and receiver then keeps its old
	 * reference.
	 */
	private void unregisterReceiver() {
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
	 * Replaces any earlier receiver with one that listens only for the given action; from API 33
	 * (TIRAMISU) it is registered as not exported, so broadcasts from other apps are not delivered
	 * to it.
	 */
	private void registerReceiver(String action) {
		unregisterReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(action);

		receiver = new ShareResultReceiver(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}

	// 【分享内容】
	public String shareTitle = "";// 分享标题
	public String sharePic = "";// 分享的图片Url
	public String shareContent_ = "";// 分享内容
	public String shareJumpUrl = "";// 分享跳转的链接地址
	public String shareToken = "";// 分享Token

	/**
	 * Created lazily by the two WeChat share methods and read by the image listeners when they
	 * send the request.
	 */
	IWXAPI wxApi;

	// 微信好友分享
	private void shareToWeChat() {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					AppUtil.getWxAppId(activity), false);
			wxApi.registerApp(AppUtil.getWxAppId(activity));
		}
		
		// After the lazy setup above, this check only stops the share, with a toast, when WeChat
		// is not installed.
		if(wxApi!=null&&!wxApi.isWXAppInstalled()){
			toast.show("您还未安装微信客户端");
			return;
		}
		
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = shareJumpUrl;

		WXMediaMessage msg = new WXMediaMessage(webpageObject);
		msg.title = shareTitle;
		msg.description = shareContent_;

		try {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().loadImage(sharePic, new WebpageSessionListener(this, msg));
		} catch (Exception e) {
			return;
		}
		
		
	}
	
	/**
	 * Used by the WeChat, Moments, QQ and contacts options. It registers for the click-report
	 * reply, then reports the click with the token, service id and channel; the share itself
	 * starts in handleShareBroadcast once that reply succeeds. With the default service id nothing
	 * is sent and a toast is shown, though the receiver stays registered.
	 */
	final void shareByPlatform(String channel) {
		String action = HmAction.HM_ACTION_Service_Share_Click.getValue();
		registerReceiver(action);

		if (shareServeId != ZeroOneLongState.Default.getValue()) {
			ClickReportRequest request = new ClickReportRequest(activity);
			request.reportShareClickService(action, shareToken,
					shareServeId, channel);
		} else {
			toast.show(activity
					.getString(R.string.hm_login_ta_serverid_isnodata));
		}
	}
	
	/**
	 * Appends the current time in milliseconds to the type: "webpage" at 1234 ms gives
	 * "webpage1234", and a null type gives just "1234".
	 */
	final String buildTransactionId(String type) {
		return ((type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis());
	}

	//朋友圈
	private void shareToWeChatCircle() {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					AppUtil.getWxAppId(activity), false);
			wxApi.registerApp(AppUtil.getWxAppId(activity));
		}
		
		if(wxApi!=null&&!wxApi.isWXAppInstalled()){
			toast.show("您还未安装微信客户端");
			return;
		}
		
		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = shareJumpUrl;

		WXMediaMessage msg = new WXMediaMessage(webpageObject);
		msg.title = shareTitle;
		msg.description = shareContent_;
		
		try {
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().loadImage(sharePic, new WebpageTimelineListener(this, msg));
		} catch (Exception e) {
			return;
		}
		
				
	}

	/**
	 * Creates the Tencent instance on first use and shares a link card with title, summary, target
	 * link, one image URL and the app name; QQShareListener receives the result.
	 */
	private void shareToQQ() {
		if (tencent == null) {
			tencent = Tencent.createInstance(AppUtil.getQqAppId(activity),
					activity);
		}

		/* 分享的内容 */
		Bundle params = new Bundle();

		params.putInt("req_type", 1);

		params.putString("title", shareTitle);// 分享标题
		params.putString("summary", shareContent_);// 分享内容
		params.putString("targetUrl", shareJumpUrl);// 分享的链接地址
		params.putString("imageUrl", sharePic);// 图片的URl
		params.putString("appName",activity.getString(R.string.hm_app_name));// 应用名称

		// 完成之后，回调监听
		tencent.shareToQQ(activity, params, new QQShareListener(this));
	}

	// 分享到QQ空间去
	final void shareToQzone() {
		if (tencent == null) {
			tencent = Tencent.createInstance(AppUtil.getQqAppId(activity),
					activity);
		}
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);// 分享标题
		params.putString("summary", shareContent_);// 分享内容

		params.putString("targetUrl", shareJumpUrl);// 内容地址
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(sharePic);
		params.putStringArrayList("imageUrl", imageUrls);

		/* 分享 */
		tencent.shareToQzone(activity, params,new QQShareListener(this));
	}

	// 通知其他通讯录联系人
	private void shareToContacts() {
		Intent intent = new Intent(activity,
				ModContactlist_Activity.class);
		// 页面标示
		intent.putExtra(ParamKey2.Pageid.getKey(),
				RequestCode.ServiceActivity.getCode());
		// 分享id
		intent.putExtra(ParamKey2.ShareServeId.getKey(),
				shareServeId);
		// 传递分享信息
		intent.putExtra(ParamKey2.ShareTitle.getKey(), shareTitle);
		intent.putExtra(ParamKey2.SharePic.getKey(), sharePic);
		intent.putExtra(ParamKey2.ShareContent.getKey(),
				shareContent_);
		intent.putExtra(ParamKey2.ShareJumpUrl.getKey(), shareJumpUrl);
		intent.putExtra(ParamKey2.ShareToken.getKey(), shareToken);
		activity.startActivity(intent);
	}

	// 请求分享参数
	public void requestShareInfo(long serviceId) {
		ShareManager.shareServeId = serviceId;
		String action = HmAction.HM_ACTION_Service_share_info.getValue();
		registerReceiver(action);

		if (shareServeId != ZeroOneLongState.Default.getValue()) {
			ServiceListRequest request = new ServiceListRequest(activity);
			request.requestServiceShare(action, shareServeId);
		} else {
			toast.show(activity
					.getString(R.string.hm_login_ta_serverid_isnodata));
		}
	}

	/**
	 * Must run before any other call, because it sets the activity, toast and handler; calling it
	 * again rebinds the singleton to a new activity.
	 */
	public void initActivity(Activity activity) {
		this.activity = activity;
		toast = new CCustomToast(this.activity);
		handler = new Handler(new ShareHandlerCallback2(this));
	}

	// 上报分享信息
	public void reportShare(final String channel) {
		String action = HmAction.get_1.getValue();
		Long uid;
		uid = (Long) AnalyticsHelper.get(activity, "user_use_uid",
				ZeroOneLongState.Default.getValue());

		if (uid != null && uid.longValue() != ZeroOneLongState.Default.getValue() && shareToken != null) {
			ClickReportRequest request = new ClickReportRequest(
					activity);
			request.reportShareSuccessService(action, shareToken,
					shareServeId, channel);
		}
	}

}
