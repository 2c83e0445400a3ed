/*
 * In-app browser that loads into a WebView the title and URL passed in the starting Intent, with a
 * progress bar and a loading spinner. Links on the start URL's host stay in the WebView, and any
 * other link is handed to ACTION_VIEW. Page scripts reach JSObject under the name "JsClient",
 * which forwards to copying text, opening a group-join URI, opening native screens by link type,
 * or starting a share. A receiver for the share-success broadcast reports the share result through
 * ShareHelper. When a load fails, the page is replaced by locally built HTML with an escaped
 * message and a retry link.
 */
package com.zenvetro.hm.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ShareHelper;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.activity.myself.BindMobileActivity;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;

public class CBrowserActivity extends CBaseActivity implements
		View.OnClickListener {

	ProgressBar mProgressBar;
	WebView mWebView;
	ProgressBar mLoading;

	private String strTitle;
	private String strUrl;

	private Handler mHandler = new Handler();
	/**
	 * Created in setWebStyle and kept as a field for as long as the WebView holds the interface.
	 */
	private JSObject jsobject;

	private void initView() {
		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		
		Intent intent = getIntent();
		// strUrl must be read before setWebStyle, because that method loads it and MyWebViewClient
		// compares every link's host against it.
		strTitle = intent.getStringExtra(ParamKey2.BrowsweTitle.getKey());
		strUrl = intent.getStringExtra(ParamKey2.BrowsweUrl.getKey());
		
		mTitleTextView.setText(strTitle);
		// setControl assigns mWebView, so it must run before setWebStyle, which configures and
		// loads it.
		setControl();
		setWebStyle();
	}

	private void setControl() {
		mWebView = (WebView) findViewById(R.id.webshow);

		mProgressBar = (ProgressBar) findViewById(R.id.progressBar); // 加载的圆圈标志
		mLoading = (ProgressBar) findViewById(R.id.loading);

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mProgressBar.setProgress(newProgress);
				if (newProgress % 10 == 0) {
				}
				super.onProgressChanged(view, newProgress);
				// The spinner hides once progress passes 90 rather than at 100.
				// shouldOverrideUrlLoading shows it again for same-host navigation.
				if (newProgress > 90) {
					mLoading.setVisibility(View.GONE);
				}

			}
		});
		mWebView.setWebViewClient(new MyWebViewClient());// 为WebView增加webViewClient实例，防止递归调用系统浏览器
	}

	private void setWebStyle() {

		// Pages are never served from cache. The wide viewport combined with overview mode fits
		// the page to the screen width.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.requestFocus();
		jsobject = new JSObject(this);
		// The interface is added before loadUrl, so JsClient is visible to scripts on the first
		// page.
		mWebView.addJavascriptInterface(jsobject, "JsClient");
		mWebView.getSettings().setSupportMultipleWindows(true);

		mWebView.loadUrl(strUrl);// 这里载入指定页面
	}

	public boolean SetJoinQQGroup(String key) {
		Intent intent = new Intent();
		// The key is appended as-is, without encoding, to the end of the fixed URI.
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ key));
		// Returns true once startActivity succeeds. Any exception, such as no app handling the
		// URI, yields false.
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			return false;
		}
	}

	/**
	 * 
	 * @param title
	 *            复制标题
	 * @param content
	 *            复制内容
	 */
	public void gotoCopyContent(String content, String title) {
		// Below Honeycomb the older text ClipboardManager is used. From Honeycomb on, a ClipData
		// with a null label is set as the primary clip.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(content);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(null, content);
			clipboard.setPrimaryClip(clip);
		}

		// A non-empty title becomes the toast text. Otherwise the fixed default message is shown.
		if (StringUtils.isNotEmpty(title)) {
			mToast.show(title);
		} else {
			mToast.show("已复制");
		}
	}

	/**
	 * 
	 * @title 打开指定页面
	 * @param linkType
	 *            打开页面类型
	 * @param value
	 *            关联值
	 */
	public void gotoPage(String linkType, String value) {
		// Both arguments must be non-empty, or only the toast is shown. An unknown linkType opens
		// no target screen.
		if (StringUtils.isNotEmpty(linkType) && StringUtils.isNotEmpty(value)) {

			// When the main activity or its pager is missing, SplashActivity is started first and
			// the target screen is still started right after it.
			if (AppSession.getInstance().mainActivity == null
					|| AppSession.getInstance().mainActivity.mPager == null) {
				Intent it = new Intent(mContext, SplashActivity.class);
				mContext.startActivity(it);
			}
			if (linkType.equals(JumpTarget.Serve_detail.getCode())) {

				Intent it = new Intent(mContext,
						ServerDetailActivityNew.class);

				if (StringUtils.isNotEmpty(value)) {
					// Long.parseLong throws NumberFormatException on a non-numeric value such as
					// "12a", and nothing here catches it.
					long serverId = Long.parseLong(value);
					it.putExtra(ParamKey2.ServerId.getKey(), serverId);
					mContext.startActivity(it);
				}
			}
			// 服务者店铺界面
			else if (linkType.equals(JumpTarget.Server_User.getCode())) {

				Intent it = new Intent(mContext, ShopFragmentActivity.class);

				if (StringUtils.isNotEmpty(value)) {
					long serverUid = Long.parseLong(value);
					it.putExtra(ParamKey2.ServerUid.getKey(), serverUid);
					mContext.startActivity(it);
				}
			}
			// 话题详情界面
			else if (linkType.equals(JumpTarget.Topic.getCode())) {

				if (StringUtils.isNotEmpty(value)) {
					Intent it = new Intent(mContext, HmServiceActivity.class);
					// The topic id is passed on as a string, unlike the server ids, which are
					// parsed to long.
					it.putExtra(ParamKey2.topicId.getKey(), value);
					LayoutUtils.startActivityWithAnim(mContext, it, false);
				}
			}
			// 绑定手机号
			else if (linkType.equals(JumpTarget.Bind_Mobile.getCode())) {
				// The value is not used here, but it still had to be non-empty to reach this
				// branch.
				Intent it = new Intent(mContext, BindMobileActivity.class);
				mContext.startActivity(it);
			}

		} else {
			mToast.show("参数值不能为空");
		}
	}

	/**
	 * 
	 * @title 分享活动
	 * @param activityId活动id
	 */
	public void gotoShareActiveH5(long activityId) {

		// An id of 0 is treated as missing.
		if (activityId != 0) {
			// The helper is initialised with the context before every share, and only then is the
			// share started.
			ShareHelper.getInstance().init(mContext);
			ShareHelper.getInstance().startServerShare(activityId);
		} else {
			mToast.show("参数值不能为空");
		}
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) { // 如果不需要其他对点击链接事件的处理返回true，否则返回false
			// Hosts are compared ignoring case, so a link whose host differs from strUrl's only in
			// letter case stays inside the WebView. A null host, or a null strUrl, sends the link
			// out to ACTION_VIEW. Both paths return true, so the WebView never navigates on its
			// own.
			String host = Uri.parse(url).getHost();
			if (strUrl != null && host != null
					&& host.equalsIgnoreCase(Uri.parse(strUrl).getHost())) {
				mLoading.setVisibility(View.VISIBLE);
				view.loadUrl(url);
				return true;
			}
			// 其他站点的链接交给系统浏览器打开
			try {
				// If no app can open the link, the exception is swallowed and the click does
				// nothing.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				// 没有可处理该链接的应用
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// 断网或者网络连接超时
			// 创建自定义的错误提示页面
			String data = "";
			// 页面中插入的文本先做HTML转义
			String safeDescription = description == null ? null : TextUtils.htmlEncode(description);
			String safeUrl = failingUrl == null ? null : TextUtils.htmlEncode(failingUrl);
			// 定义网页格式
			data = "<?xml version='1.0' encoding='utf-8'?>"
					+ "<!DOCTYPE html PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN' 'http://www.w3.org/TR/html4/loose.dtd'>"
					+ "<html xmlns='http://www.w3.org/1999/xhtml'> <head>"
					+ "    <meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>"
					+ "    <meta id='viewport' name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1;user-scalable=no;'/>"
					+ "    <meta http-equiv='Content-Language' content='zh-CN'>"
					+ "    <meta name='robots' content='index, follow'>"
					+ "    <title>找不到网页</title>"
					+ "    <style type'text/css'></style> </head> <body>"
					+ "<table class='msg'>"
					+ "    <tbody>"
					+ "    <tr>"
					+ "        <br /><br /><br /> <span style='padding-left:10px;width:100%;display: inline-block;font-size:22px;'>"
					+ safeDescription
					+ " </span> <br /><br /> <a href='"
					+ safeUrl
					+ "'  title='点此重试' style='padding-left:20px;font-size:22;'>点此重试</a>"
					+ "<br /><br /><br /> <span style='font-size:18;padding-left:10px;display: block;'>此网页可能暂时出现故障，或者网络出现问题。<br/><br />"
					+ "\t\t\t以下是几点处理建议：<br/><br/>"
					+ "\t\t\t\t1.检查手机网络连接，确保具有信号和数据网络连接。<br/>"
					+ "\t\t        2.稍后点击以上重试按钮载入该网页。<br/> </span></tr></tbody></table></body></html>";

			// 加载错误信息页面
			mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
			// The retry link points at failingUrl, so tapping it goes back through
			// shouldOverrideUrlLoading and the host check.
			mWebView.loadData(data, "text/html; charset=UTF-8", null);
		}
	}

	public class JSObject {
		public JSObject(Context context) {
		}

		@JavascriptInterface
		public void copyContent(String content, String title) {
			gotoCopyContent(content, title);

		}

		@JavascriptInterface
		public void joinQQGroup(String key) {
			// The boolean result is dropped, so the page is never told whether the intent started.
			SetJoinQQGroup(key);
		}

		@JavascriptInterface
		public void linkPage(String linkType, String value) {
			gotoPage(linkType, value);
		}

		@JavascriptInterface
		public void shareActiveH5(long activityId) {
			gotoShareActiveH5(activityId);
		}
	}

	/**
	 * Registered in onCreate for the share-success action and unregistered in onDestroy.
	 */
	private CBroadcastReceiver thisBroadcastReceiver_ShareSuccess = new CBroadcastReceiver(
			CBrowserActivity.this);

	/*
	 * @Function:Handler处理
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Every message dismisses the progress dialog, and no what value has its own case.
		dismissProgressDialog();
		switch (msg.what) {
		default:
			break;
		}
	}

	/*
	 * @Function:广播通知处理
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		// The message extra is read and its value discarded.
		intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		Message msg = mBaseHandler.obtainMessage();
		Bundle b = new Bundle();
		// 进行广播的分支处理

		if (HmAction.HM_ACTION_ShareWXSuccess.getValue().equals(action)) {
			// The stored shareType is reported when set. Otherwise the WX channel value is
			// reported as a fallback.
			if (StringUtils.isNotEmpty(ShareHelper.getInstance().shareType)) {
				ShareHelper.getInstance().reportShareResult(
						ShareHelper.getInstance().shareType);
			} else {
				ShareHelper.getInstance().reportShareResult(
						ShareChannel.WX.getValue());
			}
		}
		// A message is posted for every broadcast, whether or not it was a share success.
		msg.setData(b);
		mBaseHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View view) {
		if (!AppUtil.isFastClick()) {
			view.getId();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入到活动列表，方便最后退出
		AppSession.getInstance().addActivity(this);
		// The layout must be set before initView, because initView looks up views by id.
		setContentView(R.layout.hm_l_browser_layout);

		initBroadcastReceiver2(thisBroadcastReceiver_ShareSuccess,
				HmAction.HM_ACTION_ShareWXSuccess.getValue());

		initView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The null check covers the case where setControl never assigned the WebView.
		if (mWebView != null) {
			mWebView.destroy();
		}

		unregisterCBroadcast2(thisBroadcastReceiver_ShareSuccess);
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
