/*
 * Shows one service listing with its owner's profile, ratings, intro voice and a paged list of
 * visitor messages, and lets the user post messages or replies (typed or dictated), open a chat,
 * visit the owner's shop and book the service. Server calls all follow one loop: a request method
 * hands an action tag to a helper, a broadcast with that action reaches handleCBroadcast, which
 * parses the JSON there and posts a coded Message to mBaseHandler, and handleBaseMessage then
 * updates the views. onCreate registers the receivers before initViews fires the first detail and
 * message requests, so those replies are caught. State shared across these steps includes
 * serviceDetail, the paging cursor loadState/latestTime, the reply mode isMsg with its target, and
 * the recorded-voice fields.
 */
package com.zenvetro.hm.activity.serverDetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.activity.ChatActivity;
import com.zenvetro.R;
import com.zenvetro.V100.ServerDetailLoadmoreListener;
import com.zenvetro.V100.ServerDetailDismissClickListener;
import com.zenvetro.V100.ServerDetailGoToAccountClickListener;
import com.zenvetro.V100.ServerDetailClickListener;
import com.zenvetro.V100.ServerDetailNetworkClickListener;
import com.zenvetro.V100.ServerDetailShowHintRunnable;
import com.zenvetro.V100.ServerDetailSpeechListener;
import com.zenvetro.V100.ServerDetailUploadCallback;
import com.zenvetro.V100.ServerDetailAddContactRunnable;
import com.zenvetro.V100.ServerDetailDialogCancelListener;
import com.zenvetro.V100.ServerDetailDismissButtonListener;
import com.zenvetro.V100.ServerDetailOnlineClickListener;
import com.zenvetro.V100.ServerDetailPopupCancelListener;
import com.zenvetro.V100.ServerDetailCloseClickListener;
import com.zenvetro.V100.ServerDetailDismissRefreshClickListener;
import com.zenvetro.V100.ServerDetailCancelDialogListener;
import com.zenvetro.V100.ServerDetailImageLoadCallback;
import com.zenvetro.V100.ServerMessageAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.VoiceRecognizerInitListener;
import com.zenvetro.V100.VoicePlayer;
import com.zenvetro.V100.LocalVoicePlayer;
import com.zenvetro.V100.ResultParser;
import com.zenvetro.V100.AudioRecorder;
import com.zenvetro.V100.ParamKey;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.ServiceApi;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.ServicePublishApi;
import com.zenvetro.V100.ServiceApi2;
import com.zenvetro.V100.ServerDetailService;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.ServiceDataRequest;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.TransparencyLevel;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.ChargeMode;
import com.zenvetro.V100.RequiredFlag;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.ShareChannel;
import com.zenvetro.V100.OnlineFilter;
import com.zenvetro.V100.MeasureUnit;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ShareManager;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.common.widgets.pushview.PullToRefreshScrollView;
import com.zenvetro.hm.activity.server.HmZanUserActivity;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseServerBean;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.bean.RecordVoiceBean;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.model.server.ServiceDetailVO;
import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;
import com.zenvetro.hm.model.serverMessage.ServiceMsgVO;
import com.zenvetro.hm.model.user.UserBO;
import com.zenvetro.hm.widgets.CListView_ServerMessage;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener; onClick tells the sources apart by view id, so a view
 * wired here must have an id that has a case in that switch, or its clicks fall through to default
 * and do nothing.
 */
public class ServerDetailActivity extends CBaseActivity implements
		View.OnClickListener {

	/**
	 * Mirror of the rows shown by messageAdapter, newest first: showMessages replaces it,
	 * appendMessages adds a page to its end, appendLocalMessage puts one new row in front, and
	 * onDestroy clears it. It stays null until the first of these runs, so readers must check for
	 * null.
	 */
	public List<ServiceMsgBO> messages;

	LayoutInflater inflater;

	private LinearLayout liuLayout;
	private PullToRefreshScrollView refreshView;

	private RelativeLayout flowHead;
	private ImageView iconFlow, sexFlow;
	private TextView titleFlow, nicknameFlow, intoShopFlow;
	private LinearLayout replyBottomLayout;

	private CListView_ServerMessage messageList;
	public TextView nicknameView;
	public ImageView iconView;
	public ImageView sexView;
	public LinearLayout picLayout;
	public ImageView picView;

	/**
	 * Built empty in initViews before the first message request, so showMessages and
	 * appendMessages can always hand it rows; appendMessages still checks it for null.
	 */
	ServerMessageAdapter messageAdapter;

	/**
	 * Set only by showServiceDetail, and only when the response has a serve with a non-default id.
	 * Until then it is null, and the booking, chat, shop and warm-dialog paths check it before
	 * use.
	 */
	private ServiceDetailVO serviceDetail;
	private RatingBar ratingBar;
	private RatingBar ratingBarFlow;
	private TextView markView;
	private TextView scoreCountView;
	private TextView markFlowView;
	private TextView scoreCountFlowView;
	public TextView serverTitleView;
	public TextView feeView;
	public LinearLayout contentLayout;
	public LinearLayout contentFLayout;
	public TextView contentFView;
	public TextView contentView;
	public TextView typeView;
	public TextView timeView;
	public TextView introView;
	private LinearLayout introVoiceLayout;
	private ImageView introVoiceIcon;
	public TextView serverTimeView;
	public TextView transTypeView;
	public TextView provView;
	public TextView cityView;
	public TextView visitTdView;
	public TextView payerView;
	public View yyLayout;
	public TextView yyButton;

	private TextView titleView;
	private TextView visitView;
	private TextView praiseView;
	private TextView messageCountView;
	private TextView topicView;
	private LinearLayout titleLayout;

	public View titleBar;
	View headerView;
	LinearLayout recordLayout;

	// 常量字段声明
	private final char MSG_DETAIL_SUCCESS = 200;// 接口成功状态码
	/**
	 * The codes are chars, which widen to int, so they work as case labels against Message.what in
	 * handleBaseMessage. handleCBroadcast picks one code per broadcast action and outcome.
	 */
	private final char MSG_DETAIL_FAIL = 201;// 接口失败状态码
	private final char MSG_MORE_SUCCESS = 400;// 加载更多接口成功状态码
	private final char MSG_MORE_FAIL = 401;// 加载更多接口失败状态码
	private final char MSG_YY_SUCCESS = 600;// 预约接口成功状态码
	private final char MSG_YY_FAIL = 601;// 预约接口失败状态码
	private final char MSG_YY_OUTLINE_SUCCESS = 800;// 预约服务离线接口成功状态码
	private final char MSG_YY_OUTLINE_FAIL = 801;// 预约服务离线接口失败状态码
	private final char MSG_PAY_SUCCESS = 810;// 预约服务-支付成功状态码
	private final char MSG_PAY_FAIL = 811;// 预约服务-支付失败状态码
	private final char MSG_PAY_NO_MONEY = 812;// 预约服务-余额不足状态码
	private final char MSG_CONTACT_ADD_SUCCESS = 820;// 加好友成功状态码
	private final char MSG_CONTACT_ADD_FAIL = 821;// 加好友失败状态码
	private final char MSG_MESSAGES_SUCCESS = 830;// 首次加载留言接口成功状态码
	private final char MSG_MESSAGES_FAIL = 831;// 首次加载留言接口失败状态码
	private final char MSG_PUB_SUCCESS = 840;// 局部刷新发表话题成功状态码
	private final char MSG_PUB_FAIL = 841;// 局部刷新发表话题失败状态码
	private final char MSG_REPLY_SUCCESS = 850;// 刷新发表回复成功状态码
	private final char MSG_REPLY_FAIL = 851;// 刷新发表回复失败状态码

	/**
	 * Starts as No and is overwritten from the booking response's isPay on MSG_YY_SUCCESS; only a
	 * value equal to RequiredFlag.Need opens the warm dialog.
	 */
	private String payStatus = RequiredFlag.No.getValue();
	/**
	 * Order number from the last successful booking response; requestYyPayXinbi shows a toast and
	 * stops while this is empty.
	 */
	private String orderNo;
	/**
	 * Read from the ServerId intent extra in initViews; if it is still the default value,
	 * requestServerDetail shows a toast and finishes the activity. The message requests send it as
	 * a string, e.g. 42 becomes "42".
	 */
	private Long serveId = ZeroOneLongState.Default.getValue();
	/**
	 * Paging flag echoed from the server's page ntof value; requestMessageFlag resets it to
	 * Default for the first page, and once it equals ControlSignal.Stop the load-more footer is
	 * removed.
	 */
	private int loadState = FlagType.Default.getValue();
	/**
	 * Paging cursor taken from the first page's latestTime and sent with every load-more request;
	 * requestMessageFlag resets it to an empty string.
	 */
	private String latestTime = "";

	// 输入框部分
	private View imsgLayout;
	public EditText messageInput;
	private TextView sendButton;
	private ImageView imsgIcon, liuyanIcon, yyIcon;
	private TextView intoShopView;

	private LinearLayout liuyanLayout, bottomLayout;
	private LinearLayout recordingLayout;
	public LinearLayout listenLayout;
	public ImageView listenIcon;
	private ImageView recordIcon;

	/**
	 * Taken from the isShow intent extra; showServiceDetail passes it to setBottomVisible, so true
	 * opens the page with the reply bar instead of the action bar.
	 */
	private boolean showReplyBar;
	private LinearLayout zanLayout;
	private LinearLayout loadingView, noDataView, noNetView;
	/**
	 * Dictated text joined from recognizedParts. While it is non-empty, the send button takes the
	 * voice-upload path instead of posting at once; resetReplyState sets it back to null.
	 */
	public String recognizedText;
	/**
	 * handleBaseMessage matches the literal 4, which equals this code, and then only acts when
	 * refreshView has been set.
	 */
	private final char MSG_REFRESH_DONE = 4;
	/**
	 * Partial dictation results keyed by their "sn" field. The linked map keeps the order in which
	 * segments first arrived, and a repeated sn replaces its text without moving it.
	 */
	private HashMap<String, String> recognizedParts = new LinkedHashMap<String, String>();
	/**
	 * audioUrlA and soundUrl both receive the uploaded audio URL in fetchVoiceUrl, and audioUrlB
	 * is copied from audioUrlA; handleSpeechResult resets audioUrlB to null for a fresh recording.
	 */
	private String audioUrlA = null;
	private String audioUrlB = null;
	/**
	 * Path of the recording that LocalVoicePlayer plays back; set from the record file after
	 * dictation and replaced by the cached audio path after upload.
	 */
	private String localAudioPath = null;

	/**
	 * Posted by uploadVoice on the test host and, for real uploads, by whatever
	 * ServerDetailUploadCallback sends to the handler; handleBaseMessage passes the bundle's MSG
	 * string to fetchVoiceUrl.
	 */
	private final char MSG_VOICE_UPLOADED = 910;
	private final char MSG_VOICE_UPLOAD_FAIL = 911;

	/**
	 * True while the input posts a new message on the service, false while it replies to one
	 * message; setReplyTarget clears it, and the iv_liuyan click sets it again.
	 */
	private boolean isMsg = true;
	/**
	 * Input text with every space removed, captured by the send click and read later by
	 * sendServiceMessage, so it must be set before any send path runs.
	 */
	private String stringContent;
	/**
	 * Audio URL attached to the next post; cleared whenever the reply mode changes or after a
	 * post, so an old recording is not sent with a new message.
	 */
	public String soundUrl;
	/**
	 * Uid of the author being replied to, set by setReplyTarget and sent with replies only.
	 */
	private long receiveUid;
	/**
	 * Seeded from the service's allMsgNum and bumped once per locally appended post. For example,
	 * a server count of 12 followed by one successful post shows "13条".
	 */
	private int msgCount = 0;
	/**
	 * Each receiver field is registered for one action in onCreate and unregistered in onDestroy;
	 * the six lists must stay in step.
	 */
	private CBaseActivity.CBroadcastReceiver shareReceiver = new CBaseActivity.CBroadcastReceiver(
			this);

	private SpeechRecognizer speechRecognizer;
	private RecognizerDialog recognizerDialog;
	/**
	 * Player for the local recording, created after dictation and set as the listen layout's click
	 * listener; onDestroy stops its shared static instance.
	 */
	private LocalVoicePlayer voicePlayer;
	private VoicePlayer introPlayer;
	/**
	 * Shared transparent first layer for every fadeInImage transition.
	 */
	private ColorDrawable transparentDrawable = new ColorDrawable(
			android.R.color.transparent);
	/**
	 * Receives dictation results; startSpeech attaches it to recognizerDialog before each show.
	 */
	private RecognizerDialogListener dialogListener = new ServerDetailSpeechListener(
			this);
	/**
	 * Text such as 回复"Ann"： set by setReplyTarget and put in front of the typed reply in
	 * sendServiceMessage.
	 */
	String replyPrefix = "";

	/**
	 * Receiver for the HM_ACTION_Server_pub_msg result; the others below follow the same pattern
	 * for their own actions.
	 */
	private CBaseActivity.CBroadcastReceiver pubMsgReceiver = new CBaseActivity.CBroadcastReceiver(
			this);
	private CBaseActivity.CBroadcastReceiver pubMsgHuiReceiver = new CBaseActivity.CBroadcastReceiver(
			this);
	private CBaseActivity.CBroadcastReceiver detailReceiver = new CBaseActivity.CBroadcastReceiver(
			this);
	private CBaseActivity.CBroadcastReceiver msgFlagReceiver = new CBaseActivity.CBroadcastReceiver(
			this);
	private CBaseActivity.CBroadcastReceiver moreMsgReceiver = new CBaseActivity.CBroadcastReceiver(
			this);

	/**
	 * Null-safe message reader for failure branches, where the parsed response itself may be null.
	 */
	private static String responseMsgOf(ResponseVO<?> response) {
		return response != null ? response.getMsg() : null;
	}

	/**
	 * Does nothing for a null token, which dispatchTouchEvent can pass when no view has focus.
	 */
	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Cross-fades from the shared transparent layer to the bitmap over 500 ms, so a loaded image
	 * appears gradually instead of popping in.
	 */
	private void fadeInImage(ImageView imageView, Bitmap loadedBitmap) {
		BitmapDrawable d = new BitmapDrawable(imageView.getResources(),
				loadedBitmap);
		Drawable[] layers = { transparentDrawable, d };
		TransitionDrawable drawables = new TransitionDrawable(layers);
		imageView.setImageDrawable(drawables);
		drawables.startTransition(500);
	}

	/**
	 * These static forwarders give outside listener and callback classes, which hold the activity,
	 * access to private members without widening their visibility.
	 */
	public static void loadMoreMessagesOf(ServerDetailActivity activity) {
		activity.requestMoreMessages();
	}

	public static void fadeInImageOf(ServerDetailActivity activity,
			ImageView imageView, Bitmap loadedBitmap) {
		activity.fadeInImage(imageView, loadedBitmap);
	}

	public static void handleSpeechResultOf(ServerDetailActivity activity,
			RecognizerResult result) {
		activity.handleSpeechResult(result);
	}

	public static void startYyServeOf(ServerDetailActivity activity,
			String onlineFlag) {
		activity.requestYyServe(onlineFlag);
	}

	/**
	 * Each callback adds one segment, rebuilds the full text from all stored segments in arrival
	 * order, and shows it in the input. For example, sn "1" with "Hello" then sn "2" with " world"
	 * gives "Hello world". If the JSON cannot be parsed, sn stays null, and the linked map accepts
	 * null as a key.
	 */
	private void handleSpeechResult(RecognizerResult result) {
		String text = ResultParser.parseResult(result.getResultString());
		String sn = null;
		try {
			JSONObject resultJson = new JSONObject(result.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Putting by sn means a resent segment replaces its earlier text rather than being
		// appended twice.
		recognizedParts.put(sn, text);
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : recognizedParts.keySet()) {
			resultBuffer.append(recognizedParts.get(key));
		}
		this.recognizedText = String.valueOf(resultBuffer);
		if (StringUtils.isNotEmpty(this.recognizedText)) {
			messageInput.setText(this.recognizedText);

			// Playback is only wired when the speech SDK left a record file; otherwise the text
			// still fills the input but the listen button stays disabled.
			if (AppUtil.hasRecordFile(this.mContext)) {
				try {
					final String filePath = AppUtil.getRecordFilePath(this.mContext);
					File file = new File(filePath);
					AudioRecorder mAudioRecorder = new AudioRecorder(file,
							16000);
					mAudioRecorder.start();
					mAudioRecorder.stop();
					// A new recording invalidates any earlier uploaded URL, so audioUrlB is
					// cleared before localAudioPath points at the new file.
					audioUrlB = null;
					this.localAudioPath = filePath;
					// 可以播放
					listenIcon
							.setImageResource(R.drawable.hm_record_voice_f3);
					listenIcon.setEnabled(true);
					voicePlayer = new LocalVoicePlayer(this.mContext,
							listenIcon, this.localAudioPath,
							R.drawable.hm_record_voice_f3);
					listenLayout.setOnClickListener(voicePlayer);
					listenLayout.setVisibility(View.VISIBLE);
					listenLayout
							.setBackgroundResource(R.drawable.hm_edittext_round_com_red_15);
					listenLayout.setEnabled(true);
				} catch (IOException e) {
					e.printStackTrace();
					mToast.show(getString(R.string.hm_record_voice_fail));
				}
			}
		} else {
			// With no recognized text the listen control is hidden entirely.
			listenLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Requires a stored login uid; the default value stops with a toast. An empty contactId is
	 * skipped silently, and the request's result comes back as an HXContactAdd broadcast.
	 */
	private void addContact(String contactId) {
		String tag = HmAction.HM_ACTION_HXContactAdd.getValue();
		Long userIdString = (Long) AnalyticsHelper.get(this.mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (userIdString == null
				|| userIdString.longValue() == ZeroOneLongState.Default
						.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		if (StringUtils.isNotEmpty(contactId)) {
			ImContactService mImContactService = new ImContactService(
					this.mContext);
			mImContactService.addContact(tag, contactId);
		}
	}

	/**
	 * The progress dialog is shown before the login check. On success the reply arrives as a
	 * Server_pub_msg broadcast, and handleBaseMessage adds the message locally and resets the
	 * input.
	 */
	private void publishServiceMessage(String service_id,
			String string_content, String string_soundContentUrl,
			String messageUId, String messageIcon, String messageTime,
			String nickname) {
		if (!StringUtils.isNotEmpty(string_soundContentUrl)) {
		}
		this.loadProgressDialog(getString(R.string.hm_request_title));
		String tag = HmAction.HM_ACTION_Server_pub_msg.getValue();
		// The progress dialog is already showing at this point. On the not-logged-in return,
		// it is dismissed here.
		Long userIdString = (Long) AnalyticsHelper.get(this.mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (userIdString == null
				|| userIdString.longValue() == ZeroOneLongState.Default
						.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			dismissProgressDialog();
			return;
		}
		// The helper is created per call and needs the current context; its reply is matched by
		// the tag.
		ServiceDataRequest mServiceDataRequest = new ServiceDataRequest(
				this.mContext);
		mServiceDataRequest.requestServiceMsg(tag, service_id, string_content,
				string_soundContentUrl, messageUId, messageIcon, messageTime,
				nickname);
	}

	/**
	 * Same flow as publishServiceMessage but with the reply tag and the receiver's uid. Empty
	 * content is rejected before any dialog is shown.
	 */
	private void publishReply(String service_id, String string_content,
			String string_soundContentUrl, String receiveUid, String messageUId,
			String messageIcon, String messageTime, String nickname) {

		if (!StringUtils.isNotEmpty(string_content)) {
			mToast.show("请输入内容");
			return;
		}
		if (!StringUtils.isNotEmpty(string_soundContentUrl)) {
		}
		this.loadProgressDialog(getString(R.string.hm_request_title));
		String tag = HmAction.HM_ACTION_Server_pub_msg_hui.getValue();
		Long userIdString = (Long) AnalyticsHelper.get(this.mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (userIdString == null
				|| userIdString.longValue() == ZeroOneLongState.Default
						.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		ServiceDataRequest mServiceDataRequest = new ServiceDataRequest(
				this.mContext);
		mServiceDataRequest.requestServiceMsgReply(tag, service_id,
				string_content, string_soundContentUrl, receiveUid,
				messageUId, messageIcon, messageTime, nickname);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its window
	 * rectangle; null or non-EditText views give false. For example, a field at left 20, top 500,
	 * 300 wide and 40 high counts x=100, y=520 as inside, while y=540 is outside because the
	 * bounds are exclusive.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent event) {
		boolean isTouchOutsideEditText = false;
		if ((v != null) && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			// Event coordinates from the activity's dispatchTouchEvent are window-relative,
			// matching getLocationInWindow.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				isTouchOutsideEditText = false;// 如果触摸位置在edittext内则返回false，用户键盘不收起
			} else {
				isTouchOutsideEditText = true;
			}
		}
		return isTouchOutsideEditText;
	}

	public static Activity hostActivityOf(ServerDetailActivity host){
		return host.mContext;
	}
	
	/**
	 * Assigns soundUrl and returns the new value, so a caller can set and use it in one
	 * expression.
	 */
	public static String setSoundUrlOf(ServerDetailActivity host,String newUrl){
		return host.soundUrl = newUrl;
	}
	
	/**
	 * First-page handler: replaces both the mirror list and the adapter rows with the response
	 * list, then stores the page's ntof and latestTime as the cursor for load-more. A null or
	 * partial response changes nothing, and a response without a messages object removes the
	 * load-more footer.
	 */
	private void showMessages(ResponseVO<ServiceMsgVO> mResponseData) {
		if (mResponseData != null && mResponseData.getData() != null) {
			if (mResponseData.getData().getMessages() != null) {
				if (mResponseData.getData().getMessages().getList() != null) {
					// Reuses the existing list when present so references held elsewhere stay
					// valid.
					if (messages == null) {
						messages = new ArrayList<ServiceMsgBO>();
					} else {
						messages.clear();
					}
					messages.addAll(mResponseData.getData().getMessages()
							.getList());
					messageAdapter.refreshData(mResponseData.getData().getMessages()
							.getList());

				}
				// Without page data the cursor keeps its reset values, so a later load-more asks
				// for the first page again.
				if (mResponseData.getData().getMessages().getPage() != null) {
					loadState = mResponseData.getData().getMessages()
							.getPage().getNtof();
					latestTime = mResponseData.getData().getMessages()
							.getPage().getLatestTime();
					// 如果加载完毕，隐藏
					if (loadState == ControlSignal.Stop.getValue()) {
						messageList.onLoadmoreRemoveFooterView();
					}
				}
			} else {
				messageList.onLoadmoreRemoveFooterView();
			}
		}
	}

	/**
	 * Opens the progress dialog and picks the online or offline booking action by comparing
	 * onlineFlag to OnlineFilter.Offline. The receiver for that action is registered here, not in
	 * onCreate, so it must happen before the request is sent.
	 */
	private void requestYyServe(String onlineFlag) {
		this.loadProgressDialog(getString(R.string.hm_request_title));
		String tag = HmAction.HM_ACTION_YyServe.getValue();

		if (onlineFlag.equals(OnlineFilter.Offline.getValue())) {
			tag = HmAction.HM_ACTION_YyServe_outline.getValue();
		}
		initBroadcastReceiver(tag);

		Long server_id = ZeroOneLongState.Default.getValue();
		// Only a loaded detail with a non-zero serve id can be booked; otherwise a toast is shown.
		if (serviceDetail != null && serviceDetail.getServe().getId() != 0) {
			server_id = serviceDetail.getServe().getId();
			ServerDetailService mServerDetailService = new ServerDetailService(
					this.mContext);
			mServerDetailService.loadYyServe(tag, server_id, onlineFlag);
		} else {
			mToast.show(getString(R.string.hm_login_ta_serverid_isnodata));
		}
	}

	public static void requestYyPayXinbiOf(ServerDetailActivity host){
		host.requestYyPayXinbi();
	}
	
	public static void showProgressOf(ServerDetailActivity host,String value){
		host.loadProgressDialog(value);
	}
	
	/**
	 * Load-more handler: adds the page to the end of the adapter and the mirror list, then updates
	 * loadState. A Stop flag removes the footer; any other flag, and a failed or empty response,
	 * ends the footer's loading state so the user can try again.
	 */
	private void appendMessages(ResponseVO<ServiceMsgVO> mResponseData) {
		if (mResponseData != null && mResponseData.getData() != null && mResponseData.getData().getMessages() != null) {
			if (mResponseData.getData().getMessages().getList() != null) {
				if (messageAdapter != null) {
					messageAdapter.addNewsToEnd(mResponseData.getData().getMessages()
							.getList());
					messageAdapter.notifyDataSetChanged();
					if (messages != null) {
						messages.addAll(mResponseData.getData().getMessages()
								.getList());
					}
				}
			}
			// latestTime is not updated here; only the first page sets it.
			if (mResponseData.getData().getMessages().getPage() != null) {
				loadState = mResponseData.getData().getMessages().getPage()
						.getNtof();
				// 如果加载完毕，隐藏
				if (loadState == ControlSignal.Stop.getValue()) {
					messageList.onLoadmoreRemoveFooterView();
				} else {
					messageList.onLoadmoreComplete();
				}
			}
		} else {
			messageList.onLoadmoreComplete();
		}
	}

	/**
	 * On the test host no network call is made: the dialog is closed and a canned JSON result is
	 * posted as MSG_VOICE_UPLOADED. Otherwise the file is posted as the multipart "file" field,
	 * and ServerDetailUploadCallback handles the outcome.
	 */
	private void uploadVoice(String localPath) {
		// 获取当前的环境服务器
		if (NetworkConfig.Test.getValue().equals(
				AppSession.getInstance().serverHost)) {
			dismissProgressDialog();
			Message msg = mBaseHandler.obtainMessage();
			Bundle bundle = new Bundle();
			msg.what = MSG_VOICE_UPLOADED;
			String mockResultContent = "{\"status\":0,\"data\":{\"audioUrl\":\"http://res.media.example/audios/20150621/29079338-392c-47fc-8d0f-5bedfcf524eb.wav\"} }";
			bundle.putString(ParamKey2.MSG.getKey(), mockResultContent);
			msg.setData(bundle);
			mBaseHandler.sendMessage(msg);
		} else {
			// The local path must point at an existing file; uploadRecordedVoice checks this
			// before calling.
			String requestUrl = ApiMethod.uploadVoice.getUrl();
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", new File(localPath));
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, requestUrl, params,
					new ServerDetailUploadCallback(this));
		}
	}

	public static void requestServerDetailOf(ServerDetailActivity host){
		host.requestServerDetail();
	}
	
	/**
	 * Runs on the path MSG_VOICE_UPLOADED → here → sendServiceMessage, so a voice message is only
	 * posted after a URL is obtained.
	 */
	private void fetchVoiceUrl(String localPath) {
		try {
			ResponseVO<RecordVoiceBean> mResponseData = new ResponseVO<RecordVoiceBean>();
			SysCodeRequest mSysCodeRequest = new SysCodeRequest(this);
			// The returned URL is required before anything is sent. If it is empty, or if any
			// exception occurs, no message is published; only an exception shows a toast.
			mResponseData = mSysCodeRequest.uploadRecordVoice(localPath);
			if (mResponseData != null && mResponseData.getData() != null
					&& StringUtils.isNotEmpty(mResponseData.getData().getAudioUrl())) {
				AppUtil.cacheAudio(this.mContext, mResponseData.getData()
						.getAudioUrl());
				AppUtil.cacheAudio(this.mContext, mResponseData.getData()
						.getAudioUrl());
				// The same URL goes into soundUrl, which sendServiceMessage attaches, and into
				// audioUrlA/audioUrlB; localAudioPath switches to the cached copy.
				this.audioUrlA = mResponseData.getData().getAudioUrl();
				this.soundUrl = mResponseData.getData().getAudioUrl();
				this.audioUrlB = this.audioUrlA;
				this.localAudioPath = AppUtil.getAudioFilePath(this.mContext,
						this.audioUrlA);
				// 开始发送留言
				sendServiceMessage();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mToast.show(getString(R.string.hm_record_voice_fail));
		}
	}
	

	public static Activity viewActivityOf(ServerDetailActivity host){
		return host.mContext;
	}
	
	public static Activity dialogActivityOf(ServerDetailActivity host){
		return host.mContext;
	}
	
	public static CCustomToast toastOf(ServerDetailActivity host){
		return host.mToast;
	}
	
	/**
	 * Binds views from two trees: list header fields come from the inflated headerView, and fixed
	 * bars come from the activity layout. It then reads the intent extras, sets up the speech
	 * recognizer and the list, and finally sends the detail and first-page message requests.
	 * Because of that order, all views and serveId exist before any response can reach them.
	 */
	private void initViews() {
		// 初始化顶部菜单栏
		this.initTitleNavBar();

		// 显示左侧按钮
		this.showLeftNavBtn(R.drawable.hm_d_title_back_select);
		this.showRightNavBtn(R.drawable.hm_btn_servershare_select);
		this.showRightTxtBtnColor(R.color.hm_black_best);
		this.hideTitleTxt();

		// The title starts transparent; onScrollPosition switches it to opaque white when the
		// header scrolls under it.
		this.setTitleTransparent(TransparencyLevel.Transparent.getValue());

		inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		messageList = (CListView_ServerMessage) findViewById(R.id.listview_message);

		// Inflated without a parent, so it can be added to the list as a header.
		headerView = inflater.inflate(R.layout.hm_activity_server_detail_head, null);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);

		titleBar = (View) findViewById(R.id.title);

		// 列表头部
		nicknameView = (TextView) headerView.findViewById(R.id.nickname);
		iconView = (ImageView) headerView.findViewById(R.id.icon);
		sexView = (ImageView) headerView.findViewById(R.id.sex);

		picLayout = (LinearLayout) headerView.findViewById(R.id.pic_layout);
		picView = (ImageView) headerView.findViewById(R.id.pic);

		zanLayout = (LinearLayout) headerView.findViewById(R.id.ll_zan);
		liuLayout = (LinearLayout) headerView.findViewById(R.id.ll_liu_layout);
		liuLayout.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		serverTitleView = (TextView) headerView.findViewById(R.id.server_title);
		feeView = (TextView) headerView.findViewById(R.id.fee_td);
		contentLayout = (LinearLayout) headerView.findViewById(R.id.content_layout);
		contentFLayout = (LinearLayout) headerView.findViewById(R.id.content_f_layout);
		contentFView = (TextView) headerView.findViewById(R.id.content_f);
		contentView = (TextView) headerView.findViewById(R.id.content);
		typeView = (TextView) headerView.findViewById(R.id.type_th);
		timeView = (TextView) headerView.findViewById(R.id.time_td);
		titleLayout = (LinearLayout) headerView.findViewById(R.id.server_title_layout);
		messageInput = (EditText) findViewById(R.id.ed_liuyan);
		sendButton = (TextView) findViewById(R.id.tv_send_ok);
		sendButton.setOnClickListener(this);
		introView = (TextView) headerView.findViewById(R.id.intro_td);
		introVoiceLayout = (LinearLayout) headerView
				.findViewById(R.id.intro_RecordVoice_ListenLayout);
		introVoiceLayout.setVisibility(View.GONE);
		introVoiceIcon = (ImageView) headerView
				.findViewById(R.id.intro_RecordVoice_Listen);

		serverTimeView = (TextView) headerView.findViewById(R.id.server_time_td);
		transTypeView = (TextView) headerView.findViewById(R.id.trans_type_td);
		provView = (TextView) headerView.findViewById(R.id.prov_td);
		cityView = (TextView) headerView.findViewById(R.id.city_td);
		visitTdView = (TextView) headerView.findViewById(R.id.visit_td);
		payerView = (TextView) headerView.findViewById(R.id.payer);
		yyLayout = (View) findViewById(R.id.yy_layout);
		yyButton = (TextView) findViewById(R.id.yy_btn);
		imsgLayout = (View) findViewById(R.id.imsg_layout);

		intoShopView = (TextView) headerView.findViewById(R.id.intoshop_th);
		flowHead = (RelativeLayout) findViewById(R.id.head_flow);
		iconFlow = (ImageView) findViewById(R.id.icon_flow);
		sexFlow = (ImageView) findViewById(R.id.sex_flow);
		titleFlow = (TextView) findViewById(R.id.server_title_flow);
		nicknameFlow = (TextView) findViewById(R.id.nickname_flow);
		intoShopFlow = (TextView) findViewById(R.id.intoshop_th_flow);
		replyBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout_liuyan);

		ratingBar = (RatingBar) headerView.findViewById(R.id.mark_ratingbar);
		ratingBarFlow = (RatingBar) findViewById(R.id.mark_ratingbar_flow);
		markView = (TextView) headerView.findViewById(R.id.tv_mark);
		scoreCountView = (TextView) headerView.findViewById(R.id.tv_mark_count);
		markFlowView = (TextView) findViewById(R.id.tv_mark_flow);
		scoreCountFlowView = (TextView) findViewById(R.id.tv_mark_count_flow);
		titleView = (TextView) headerView.findViewById(R.id.tv_title_service);
		visitView = (TextView) headerView.findViewById(R.id.tv_look);
		praiseView = (TextView) headerView.findViewById(R.id.tv_zan);
		messageCountView = (TextView) headerView.findViewById(R.id.tv_liuyan_count);
		topicView = (TextView) headerView.findViewById(R.id.topic_td);

		intoShopFlow.setOnClickListener(this);

		// Both bars are hidden until showServiceDetail knows whether data exists.
		Intent intent = getIntent();
		if (intent.hasExtra(ParamKey2.isShow.getKey())) {
			showReplyBar = intent.getBooleanExtra(ParamKey2.isShow.getKey(), false);
		}
		bottomLayout.setVisibility(View.GONE);
		replyBottomLayout.setVisibility(View.GONE);
		serveId = intent.getLongExtra(ParamKey2.ServerId.getKey(),
				ZeroOneLongState.Default.getValue());

		// The list gets this activity before the header and adapter are attached; the header is
		// added before setAdapter, which older ListView versions require.
		messageList.setServerDetailActivity(this);
		messageList.addHeaderView(headerView);

		imsgIcon = (ImageView) findViewById(R.id.iv_imsg);
		liuyanIcon = (ImageView) findViewById(R.id.iv_liuyan);
		yyIcon = (ImageView) findViewById(R.id.iv_yy);
		imsgIcon.setOnClickListener(this);
		liuyanIcon.setOnClickListener(this);
		yyIcon.setOnClickListener(this);

		liuyanLayout = (LinearLayout) findViewById(R.id.liuyan_layout);
		liuyanLayout.setOnClickListener(this);

		// 录音部分
		recordingLayout = (LinearLayout) findViewById(R.id.recording_layout);
		listenIcon = (ImageView) findViewById(R.id.iv_listen);
		listenIcon.setEnabled(false);
		recordLayout = (LinearLayout) findViewById(R.id.Layout_record);
		recordIcon = (ImageView) findViewById(R.id.iv_record);
		listenLayout = (LinearLayout) findViewById(R.id.Layout_listen);
		listenLayout.setOnClickListener(this);
		listenLayout.setEnabled(false);
		recordLayout.setOnClickListener(this);

		// 语音识别组件
		VoiceRecognizerInitListener listener = new VoiceRecognizerInitListener(
				this.mContext, mToast);
		// The listener is given the recognizer after creation because the recognizer only exists
		// once createRecognizer returns.
		speechRecognizer = SpeechRecognizer
				.createRecognizer(this, listener);
		listener.setRecognizer(this.speechRecognizer);
		recognizerDialog = new RecognizerDialog(this, listener);

		this.hideTitleBar2();

		messageList
				.setCOnLoadmoreListener(new ServerDetailLoadmoreListener(this));
		// xUtils listener: image loading pauses only while flinging, and scroll events are passed
		// on to messageList.
		messageList
				.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder
						.getBitmapUtils(mContext), false, true, messageList));
		messageAdapter = new ServerMessageAdapter(this, new ArrayList<ServiceMsgBO>());

		messageList.setAdapter(messageAdapter);

		// requestServerDetail may finish the activity when serveId is missing; the message request
		// is still sent.
		requestServerDetail();
		requestMessageFlag();
		setYyIconState(2);
	}

	public static Handler handlerOf(ServerDetailActivity host){
		return host.mBaseHandler;
	}
	
	public static EditText messageInputOf(ServerDetailActivity host){
		return host.messageInput;
	}
	
	/**
	 * Login is checked first, and logged-out users are sent to login. The chat screen opens with
	 * the service's id, title, picture and intro as extras, and the contact is stored or added
	 * afterwards. An owner without an HX user id gets a toast instead.
	 */
	private void startChat() {
		if (!AppUtil.isLoggedIn(this.mContext)) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			AppUtil.startLogin(this.mContext);
			return;
		}

		if (serviceDetail != null && serviceDetail.getServe() != null
				&& serviceDetail.getServe().getUser() != null) {
			UserBO mHaoDuoBO = serviceDetail.getServe().getUser();

			String uid = mHaoDuoBO.getHXUserId();
			if (StringUtils.isNotEmpty(uid)) {

				Intent mainIntent = new Intent(this.mContext,
						ChatActivity.class);
				mainIntent.putExtra("userId", uid);

				mainIntent.putExtra(ParamKey2.Pageid.getKey(),
						RequestCode.ServiceDetailActivity.getCode());
				mainIntent.putExtra(ParamKey2.ServerId.getKey(),
						serviceDetail.getServe().getId());
				mainIntent
						.putExtra(ParamKey2.ServerTitle.getKey(),
								serviceDetail.getServe().getTitle());
				mainIntent
						.putExtra(ParamKey2.ServerPic.getKey(),
								serviceDetail.getServe().getPicUrl());
				mainIntent.putExtra(ParamKey2.ServerContent.getKey(),
						serviceDetail.getServe().getIntro());
				// 利用startActivity跳转

				this.CStartActivity(this.mContext, mainIntent);
				// Known contacts only have their info saved. Unknown ones are added through the
				// server and saved, except on the test host, where a background runnable adds them
				// instead.
				if (UserUtils.getUserInfo(uid) != null) {

					// 当前用户所属于的好友
					AppUtil.saveContactInfo(this.mContext,
							mHaoDuoBO.getHXUserId(), String.valueOf(mHaoDuoBO
									.getUid()), mHaoDuoBO.getNickname(),
							mHaoDuoBO.getIcon());

				} else {
					// 添加好友
					if (!NetworkConfig.Test.getValue().equals(
							AppSession.getInstance().serverHost)) {
						// 添加好友
						addContact(String.valueOf(mHaoDuoBO.getUid()));

						AppUtil.saveContactInfo(this.mContext,
								mHaoDuoBO.getHXUserId(), String.valueOf(mHaoDuoBO
										.getUid()), mHaoDuoBO.getNickname(),
								mHaoDuoBO.getIcon());
					} else {
						ServerDetailAddContactRunnable addContactMock = new ServerDetailAddContactRunnable(this, uid);
						new Thread(addContactMock).start();

					}
				}
			} else {
				mToast.show("此用户不支持聊天");
			}
		}
	}

	public static Activity chatActivityOf(ServerDetailActivity host){
		return host.mContext;
	}
	
	/**
	 * Same contact bookkeeping as startChat but with no login gate and no chat screen; called
	 * after a successful booking so the owner is a contact before any voice chat.
	 */
	private void prepareVoiceChat() {
		if (serviceDetail != null && serviceDetail.getServe() != null
				&& serviceDetail.getServe().getUser() != null) {
			UserBO mHaoDuoBO = serviceDetail.getServe().getUser();
			String uid = mHaoDuoBO.getHXUserId();
			if (StringUtils.isNotEmpty(uid)) {
				if (UserUtils.getUserInfo(uid) != null) {
					// 当前用户所属于的好友
					AppUtil.saveContactInfo(this.mContext,
							mHaoDuoBO.getHXUserId(), String.valueOf(mHaoDuoBO
									.getUid()), mHaoDuoBO.getNickname(),
							mHaoDuoBO.getIcon());
				} else {
					// 添加好友
					addContact(String.valueOf(mHaoDuoBO.getUid()));
					AppUtil.saveContactInfo(this.mContext,
							mHaoDuoBO.getHXUserId(), String.valueOf(mHaoDuoBO
									.getUid()), mHaoDuoBO.getNickname(),
							mHaoDuoBO.getIcon());
				}
			} else {
				mToast.show("此用户不支持语音");
			}
		}
	}
	
	public static Activity voiceActivityOf(ServerDetailActivity host){
		return host.mContext;
	}
	
	/**
	 * Booking needs a login; logged-out users see a toast and the login screen instead of the
	 * dialog.
	 */
	private void showYyConfirmDialog() {
		if (!AppUtil.isLoggedIn(this.mContext)) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			AppUtil.startLogin(this.mContext);
			return;
		}
		showYyDialog(this.mContext, mBaseHandler);
	}

	public static ImageView listenIconOf(ServerDetailActivity host){
		return host.listenIcon;
	}
	
	/**
	 * Needs loaded detail and a non-default owner uid, then opens the owner's shop and closes this
	 * page, so back does not return here.
	 */
	private void openShop() {
		if (serviceDetail == null
				|| serviceDetail.getServe().getUser().getUid() == ZeroOneLongState.Default
						.getValue()) {
			mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
			return;
		}
		Intent mainIntent = new Intent(this.mContext, ShopFragmentActivity.class);
		mainIntent.putExtra(ParamKey2.ServerUid.getKey(),
				serviceDetail.getServe().getUser().getUid());
		// 用startactivity进行界面的跳转
		this.CStartActivity(this.mContext, mainIntent);
		this.finish();
	}

	/**
	 * The loading view is shown before the id check. A missing id finishes the activity, and the
	 * response arrives as a Server_Detail broadcast handled by showServiceDetail.
	 */
	private void requestServerDetail() {
		this.loadingView.setVisibility(View.VISIBLE);
		String tag = HmAction.HM_ACTION_Server_Detail.getValue();
		if (serveId == null
				|| serveId.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_server_detail_id_nodata));
			finish();
			return;
		}
		ServerDetailService mServerDetailService = new ServerDetailService(
				this.mContext);
		mServerDetailService.loadServerDetail(tag, serveId);
	}

	public static void dismissProgressOf(ServerDetailActivity host){
		host.dismissProgressDialog();
	}
	
	/**
	 * Pays the last booking's order. The progress dialog and the receiver for the pay action are
	 * set up before the order check.
	 */
	private void requestYyPayXinbi() {
		this.loadProgressDialog(getString(R.string.hm_request_title));

		String tag = HmAction.HM_ACTION_YyPayXinbi.getValue();
		initBroadcastReceiver(tag);

		if (serviceDetail == null || !StringUtils.isNotEmpty(orderNo)) {
			mToast.show(getString(R.string.hm_login_ta_orderid_isnodata));
			return;
		}
		YyOrderRequest mOrderServiceRequest = new YyOrderRequest(this.mContext);
		mOrderServiceRequest.requestOrderPay(tag, orderNo);
	}
	
	public static Handler baseHandlerOf(ServerDetailActivity host){
		return host.mBaseHandler;
	}
	
	/**
	 * Starts paging from scratch: the cursor is reset to Default and an empty time, and the reply
	 * uses the first-page action handled by showMessages.
	 */
	private void requestMessageFlag() {
		String tag = HmAction.HM_ACTION_GET_MESSAGE_Flag.getValue();
		loadState = FlagType.Default.getValue();
		latestTime = "";
		ServerDetailService mServerDetailService = new ServerDetailService(this.mContext);
		mServerDetailService.loadMessageList(tag, serveId + "", loadState,
				latestTime);
	}

	public static CCustomToast customToastOf(ServerDetailActivity host){
		return host.mToast;
	}
	
	/**
	 * Sends the cursor left by the previous page; results come back under the more-messages action
	 * and go to appendMessages.
	 */
	private void requestMoreMessages() {
		String tag = HmAction.HM_ACTION_GET_MESSAGE_MORE_Flag.getValue();
		ServerDetailService mServerDetailService = new ServerDetailService(this.mContext);
		mServerDetailService.loadMessageList(tag, serveId + "", loadState,
				latestTime);
	}

	/**
	 * Attaches the result listener, shows the dictation dialog and a toast, then after 1200 ms
	 * runs ServerDetailShowHintRunnable on the main handler.
	 */
	private void startSpeech() {
		recognizerDialog.setListener(dialogListener);
		// 显示听写对话框
		recognizerDialog.show();
		mToast.show(getString(R.string.hm_start_speak));
		mBaseHandler.postDelayed(new ServerDetailShowHintRunnable(this), 1200);
	}
	
	public static void hideProgressOf(ServerDetailActivity host){
		host.dismissProgressDialog();
	}
	
	public static Handler messageHandlerOf(ServerDetailActivity host){
		return host.mBaseHandler;
	}
	
	public static Handler mainHandlerOf(ServerDetailActivity host){
		return host.mBaseHandler;
	}
	/**
	 * Removes any leftover recording before closing so it is not reused by a later page.
	 */
	@Override
	protected void HandleLeftNavBtn() {
		super.HandleLeftNavBtn();

		if (AppUtil.hasRecordFile(this.mContext)) {
			AppUtil.deleteRecordFile(this.mContext);
		}
		this.finish();

	}

	/**
	 * Asks ShareManager for share data for this service; a later WX-success broadcast reports the
	 * share in handleCBroadcast.
	 */
	@Override
	protected void HandleRightNavBtn() {
		ShareManager.getInstance().initActivity(this);
		ShareManager.getInstance().requestShareInfo(this.serveId);
	}

	/**
	 * Reads the user's uid, nickname and icon from stored values and posts stringContent plus
	 * soundUrl. The time is sent as the label 刚刚 so the locally appended row can show it at once.
	 * With the default uid the publish methods stop with a login toast.
	 */
	public void sendServiceMessage() {
		AppUtil.log("MsgDetail", "i", "isMsg=" + isMsg + "service_id="
				+ serveId + " " + "string_content=" + stringContent
				+ "string_soundContentUrl=" + soundUrl + " "
				+ "String.valueOf(receiveUid)="
				+ String.valueOf(receiveUid));
		// 取得当前用户的用户Id
		String messageUId = String
				.valueOf(((Long) AnalyticsHelper.get(this.mContext,
						"user_use_uid", Long.valueOf(ZeroOneLongState.Default.getValue())))
						.longValue());
		String nickname = (String) AnalyticsHelper.get(this.mContext,
				"user_use_nickname", "");
		String messageIcon = (String) AnalyticsHelper.get(this.mContext,
				"user_use_icon", "");
		// isMsg decides between a new message and a reply. For a reply to Ann with text ok, the
		// content sent is 回复"Ann"：ok.
		if (isMsg) {
			// 话题项目
			publishServiceMessage(String.valueOf(serveId), stringContent,
					soundUrl, messageUId, messageIcon, "刚刚", nickname);
		} else {
			// 回复项目
			publishReply(String.valueOf(serveId), replyPrefix + stringContent, soundUrl,
					String.valueOf(receiveUid), messageUId, messageIcon, "刚刚",
					nickname);
		}
	}
	/**
	 * Values 0, 1 and 2 all set the same background; any other value leaves the icon unchanged.
	 */
	public void setYyIconState(int onlineFlag) {
		if (onlineFlag == 0) {
			yyIcon.setBackgroundResource(R.drawable.hm_service_yy_select);
		}
		if (onlineFlag == 1) {
			yyIcon.setBackgroundResource(R.drawable.hm_service_yy_select);
		}
		if (onlineFlag == 2) {
			yyIcon.setBackgroundResource(R.drawable.hm_service_yy_select);
		}
	}

	/**
	 * Bottom dialog summarizing the service: title, topic name, time and fee each fill in only
	 * when present. The time row is hidden when the category's fee rule is ChargeMode.Instant. Its
	 * two buttons hand off to ServerDetailDismissButtonListener and
	 * ServerDetailOnlineClickListener, which receive this activity and the dialog.
	 */
	public void showYyDialog(final Activity activity, Handler handler) {
		final Dialog dialog = new Dialog(activity,
				R.style.CommonDialogStyle);
		View contentView = View.inflate(activity,
				R.layout.hm_dialog_bottom_yy_confirm, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		// The cancel listener is attached after show(); the dialog is already cancelable by
		// outside touch.
		dialog.setOnCancelListener(new ServerDetailDialogCancelListener(this, dialog));

		Button sexTdButton = (Button) contentView.findViewById(R.id.sex_td);
		Button serverTypeButton = (Button) contentView
				.findViewById(R.id.servertype_td);
		Button timeButton = (Button) contentView.findViewById(R.id.time_td);
		// 实时类的服务时间不显示
		LinearLayout timeLayout = (LinearLayout) contentView
				.findViewById(R.id.time_layout);
		View timeLine = (View) contentView.findViewById(R.id.time_line);
		Button feeButton = (Button) contentView.findViewById(R.id.fee_td);
		Button outlineButton = (Button) contentView
				.findViewById(R.id.outline_btn);
		Button onlineButton = (Button) contentView
				.findViewById(R.id.online_btn);

		if (serviceDetail != null) {
			if (serviceDetail.getServe() != null
					&& serviceDetail.getServe().getTitle() != null) {
				sexTdButton.setText(String.valueOf(serviceDetail.getServe()
						.getTitle()));
			}
			if (serviceDetail.getServe() != null
					&& serviceDetail.getServe().getTopic() != null) {
				serverTypeButton.setText(String.valueOf(serviceDetail
						.getServe().getTopic().getName()));
			}
			if (serviceDetail.getServe() != null
					&& serviceDetail.getServe().getTime() != null) {
				timeButton.setText(String.valueOf(serviceDetail.getServe()
						.getTime()));
			}
			// 付费规则为及时模式
			if (serviceDetail.getServe() != null
					&& serviceDetail.getServe().getCategory() != null
					&& serviceDetail.getServe().getCategory().getCode() != 0) {
				// 根据分类id获取分类信息
				ServeCatesBean mServeCates = SysCodeHelper.findServeCate(activity,
						serviceDetail.getServe().getCategory().getCode() + "");
				// The category is looked up by its code as a string; an unknown code leaves the
				// time row visible.
				if (mServeCates != null) {
					if (mServeCates.getFeeRule() != null
							&& ChargeMode.Instant.getCode()
									.equals(mServeCates.getFeeRule().getCode())) {
						// 隐藏时间布局
						timeLayout.setVisibility(View.GONE);
						timeLine.setVisibility(View.GONE);
					}
				}
			}
			if (serviceDetail.getServe() != null
					&& serviceDetail.getServe().getFee() != null) {
				feeButton.setText(String.valueOf(serviceDetail.getServe()
						.getFee()));
			}
		}
		outlineButton.setOnClickListener(new ServerDetailDismissButtonListener(this, dialog));

		onlineButton.setOnClickListener(new ServerDetailOnlineClickListener(this, dialog));

	}

	/**
	 * Shown on MSG_PAY_NO_MONEY with the server's message as the prompt; the OK button reads as
	 * recharge and hands off to ServerDetailGoToAccountClickListener, while cancel only closes the
	 * dialog.
	 */
	public void showYyOnlineDialog(final Activity activity, Handler handler,
			String xinbi) {
		final Dialog dialog = new Dialog(activity,
				R.style.CommonDialogStyle);
		View contentView = View.inflate(activity,
				R.layout.hm_dialog_mid_yy_confirm_online, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new ServerDetailCancelDialogListener(this, dialog));

		TextView promtTextView = (TextView) contentView
				.findViewById(R.id.promt_th);
		promtTextView.setText(xinbi);
		TextView dyTextView = (TextView) contentView.findViewById(R.id.tv_good);
		dyTextView.setBackgroundResource(R.drawable.hm_is_need_recharge);
		Button cancelButton = (Button) contentView
				.findViewById(R.id.cancel_btn);
		Button okButton = (Button) contentView.findViewById(R.id.ok_btn);
		okButton.setText(getString(R.string.hm_yy_online_yypayxinbi_fail_Recharge));
		cancelButton.setOnClickListener(new ServerDetailDismissClickListener(this, dialog));

		okButton.setOnClickListener(new ServerDetailGoToAccountClickListener(this, dialog, activity));
	}

	/**
	 * Builds a ServiceMsgBO from the bundle handleCBroadcast filled with the request's echoed
	 * parameters, then puts it in front of the list and scrolls to the top. Missing strings become
	 * empty, but the uid must be numeric because Long.parseLong gets it.
	 */
	public void appendLocalMessage(Message msg) {
		String messageUId = msg.getData().getString(
				ParamKey.messageUId.getValue());
		String messageIcon = msg.getData().getString(
				ParamKey.messageIcon.getValue());
		String messageTime = msg.getData().getString(
				ParamKey.messageTime.getValue());
		String content = msg.getData().getString(ParamKey.content.getValue());
		String soundContentUrl = msg.getData().getString(
				ParamKey.soundContentUrl.getValue());
		String nickname = msg.getData()
				.getString(ParamKey.nickname.getValue());

		ServiceMsgBO localMessage = new ServiceMsgBO();
		UserBO user = new UserBO();
		user.setUid(Long.parseLong(AppUtil.nullToEmpty(messageUId)));
		user.setNickname(AppUtil.nullToEmpty(nickname));
		user.setIcon(AppUtil.nullToEmpty(messageIcon));
		localMessage.setUser(user);
		localMessage.setContent(AppUtil.nullToEmpty(content));
		localMessage.setSoundContentUrl(AppUtil.nullToEmpty(soundContentUrl));
		localMessage.setTime(AppUtil.nullToEmpty(messageTime));

		// The header count is bumped before the list changes, so it stays in step with msgCount.
		msgCount = msgCount + 1;
		if (messages == null) {
			messages = new ArrayList<ServiceMsgBO>();
		}
		// A new list with the local row first is built, then copied back into messages, so the
		// mirror and the adapter share the same order.
		List<ServiceMsgBO> temp = new ArrayList<ServiceMsgBO>();
		temp.clear();
		temp.add(localMessage);
		temp.addAll(messages);
		messages.clear();
		messages.addAll(temp);
		messageAdapter.refreshData(temp);
		if (messages.size() > 0) {
			messageList.setSelection(0);
			messageCountView.setText(msgCount + "条");

		}
	}
	
	/**
	 * Does nothing for an empty URL, leaving the layout's visibility and listener unchanged.
	 */
	public void setupIntroVoice(ImageView ivAnimation, LinearLayout layout,
			String soundUrl) {

		if (StringUtils.isNotEmpty(soundUrl)) {
			introPlayer = new VoicePlayer(this.mContext,
					ivAnimation, soundUrl, R.drawable.hm_record_voice_f3);
			introPlayer
					.setLoadingImageRes(R.drawable.hm_loading_small);
			layout.setOnClickListener(introPlayer);
			layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A non-null message switches to reply mode: soundUrl is cleared, and the hint, prefix and
	 * receiver uid are set from its author. A null message only swaps the bars, which is how the
	 * iv_liuyan click opens the input for a new message.
	 */
	public void setReplyTarget(ServiceMsgBO serviceMsg) {
		if (serviceMsg != null) {
			isMsg = false;
			soundUrl = null;
			String nickname = serviceMsg.getUser().getNickname();
			messageInput.setHint("回复\"" + nickname + "\"：");
			replyPrefix = "回复\"" + nickname + "\"：";
			if (StringUtils.isNotEmpty(String.valueOf(serviceMsg.getUser().getUid()))) {
				// 设置回复的发送目标Uid
				this.receiveUid = serviceMsg.getUser().getUid();
			}
		}
		// Either way the action bar is hidden and the input bar shown.
		bottomLayout.setVisibility(View.GONE);
		replyBottomLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Keeps exactly one of the two bottom bars visible.
	 */
	public void setBottomVisible(boolean replyReque) {
		if (replyReque) {
			bottomLayout.setVisibility(View.GONE);
			replyBottomLayout.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			replyBottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Opaque white title with the floating header copy; onScrollPosition and hideTitleBar2 switch
	 * between this state and the transparent one.
	 */
	public void showTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setBackgroundColor(this.getResources().getColor(
				R.color.hm_white_best));
		flowHead.setVisibility(View.VISIBLE);
		this.showTitleTxt();
		showRightNavTxt();
	}

	/**
	 * Shown after a booking whose isPay equals Need. The template's "#" is replaced by the fee, or
	 * removed when the fee is null; for example, fee "30" turns "pay # coins" into "pay 30 coins".
	 * Without loaded detail the prompt keeps its layout text.
	 */
	public void showWarmDialog(final Activity activity, Handler handler) {
		final Dialog dialog = new Dialog(activity,
				R.style.CommonDialogStyle);
		View contentView = View.inflate(activity,
				R.layout.hm_dialog_mid_yy_confirm_online, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new ServerDetailPopupCancelListener(this, dialog));

		TextView promtTextView = (TextView) contentView
				.findViewById(R.id.promt_th);
		Button cancelButton = (Button) contentView
				.findViewById(R.id.cancel_btn);
		Button okButton = (Button) contentView.findViewById(R.id.ok_btn);
		if (serviceDetail != null) {
			String warmText = activity.getString(R.string.hm_yy_online_warm);
			String fee = serviceDetail.getServe().getFee();
			if (fee != null) {
				warmText = warmText.replace("#", fee);
				promtTextView.setText(warmText);
			} else {
				warmText = warmText.replace("#", "");
				promtTextView.setText(warmText);
			}
		}
		cancelButton.setOnClickListener(new ServerDetailCloseClickListener(this, dialog));
		okButton.setOnClickListener(new ServerDetailDismissRefreshClickListener(this, dialog));
	}

	/**
	 * The title bar stays visible but with a zero (transparent) background, and the floating
	 * header is hidden.
	 */
	public void hideTitleBar2() {
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setBackgroundColor(0);
		flowHead.setVisibility(View.GONE);
		this.hideTitleTxt();
	}

	/**
	 * Compares the header title's screen y (y2) with the title bar's y (y1) to pick the bar style.
	 * At a density of 1 and y1 = 0, yShow is 48 and yTemp is 108: y2 = 40 shows the opaque bar, y2
	 * = 200 hides it, and y2 between 48 and 108 leaves the current style as it is.
	 */
	public void onScrollPosition() {
		int[] location2 = new int[2];
		titleLayout.getLocationOnScreen(location2);
		int x2 = location2[0];
		int y2 = location2[1];
		int[] location1 = new int[2];
		titleBar.getLocationOnScreen(location1);
		int x1 = location1[0];
		int y1 = location1[1];
		System.out.println("x:" + x2 + "y:" + y2);

		// 如果图片全消失，替换头部UI

		// 头部起始占位
		int yTemp = AppUtil.dip2px(mContext, 108.0F);
		// 开始出现头部同时渐变透明启始距离
		int yShow = AppUtil.dip2px(mContext, 48.0F);
		// 结束非透明时距离
		int y = AppUtil.dip2px(mContext, 288.0F);

		// At density 1 this is 255 / (288 − 48) = 1.0625 alpha steps per pixel; fen and temp1 feed
		// only the log below.
		float temp1 = 255.0F / (y - yShow);
		float fen = (y - y2);

		int tou = (int) (fen * temp1);
		if (y2 <= y1 + yShow) {
			showTitleBar();

		} else if (y2 > yTemp - y1) {
			hideTitleBar2();
		}

		AppUtil.log("getPosition", "i", y2
				+ " 位置 ytemp=" + yTemp + " yshow=" + yShow + " 头位置y1=" + y1
				+ " 间隔temp1=" + temp1 + " fen=" + fen + "透明 fen*temp1="
				+ fen * temp1);

	}

	/**
	 * On each ACTION_DOWN, a touch outside the focused EditText hides the keyboard. The event is
	 * always passed to super, so the tapped view still gets it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Only starts an upload when a record file exists; otherwise nothing is sent.
	 */
	public void uploadRecordedVoice() {

		if (AppUtil.hasRecordFile(this.mContext)) {
			String localPath = AppUtil.getRecordFilePath(this.mContext);
			this.uploadVoice(localPath);
			return;
		}
	}

	/**
	 * Called after every publish result, success or failure: shows the action bar again, empties
	 * the input, clears the sound URL and dictation state, deletes the recording, and leaves a
	 * grey, disabled listen button.
	 */
	public void resetReplyState() {
		// 重置回复状态
		this.setBottomVisible(false);
		messageInput.setText("");
		soundUrl = null;
		this.recognizedText = null;
		recognizedParts.clear();

		if (AppUtil.hasRecordFile(this.mContext)) {
			// 删除文件
			AppUtil.deleteRecordFile(this.mContext);
		}

		listenIcon.setImageResource(R.drawable.hm_record_voice_default_gray);
		listenIcon.setEnabled(false);
		listenLayout.setVisibility(View.VISIBLE);
		listenLayout
				.setBackgroundResource(R.drawable.hm_edittext_round_com_grad_15);
		listenLayout.setEnabled(false);
	}

	/**
	 * Runs on the main thread for every code posted by handleCBroadcast and uploadVoice. The base
	 * handler runs first, then the progress dialog is dismissed for every message, so no branch
	 * needs to dismiss it.
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		this.dismissProgressDialog();

		switch (msg.what) {
		case MSG_DETAIL_SUCCESS:
			showServiceDetail((ResponseVO<ServiceDetailVO>) msg.obj);
			break;
		case MSG_DETAIL_FAIL:
			showServiceDetail(null);
			break;
		case MSG_MORE_SUCCESS:
			appendMessages((ResponseVO<ServiceMsgVO>) msg.obj);
			break;
		case MSG_MORE_FAIL:
			appendMessages(null);
			break;
		case MSG_YY_SUCCESS:
			// orderNo and payStatus keep their old values when the response has no data; Need then
			// opens the warm dialog, and any other status shows the server message.
			ResponseVO<CBaseServerBean> mCBaseServerBean = (ResponseVO<CBaseServerBean>) msg.obj;
			if (mCBaseServerBean.getData() != null) {
				// 取得订单
				orderNo = mCBaseServerBean.getData().getOrderNo();
				// 取得支付状态
				payStatus = mCBaseServerBean.getData().getIsPay();
			}
			// 判断是否需要充值
			if (RequiredFlag.Need.getValue().equals(payStatus)) {
				showWarmDialog(this.mContext, mBaseHandler);
			} else {
				mToast.show(msg.getData().getString(
						ParamKey2.MSG.getKey()));
			}
			// The owner is made a contact after every successful booking, whatever the pay status.
			prepareVoiceChat();
			break;
		case MSG_YY_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_YY_OUTLINE_SUCCESS:
			showMessageDialog(
					null,
					msg.getData().getString(ParamKey2.MSG.getKey()), null,
					null);
			break;
		case MSG_YY_OUTLINE_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_PAY_SUCCESS:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_PAY_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_PAY_NO_MONEY:
			showYyOnlineDialog(this.mContext, mBaseHandler, msg.getData()
					.getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_MESSAGES_SUCCESS:// 显示留言信息
			showMessages((ResponseVO<ServiceMsgVO>) msg.obj);
			break;
		case MSG_PUB_SUCCESS:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// 局部添加用户的留言信息
			appendLocalMessage(msg);
			// 隐藏此回复
			resetReplyState();

			break;
		case MSG_PUB_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// 重置回复状态
			resetReplyState();
			break;
		case MSG_REPLY_SUCCESS:
			appendLocalMessage(msg);
			// 重置回复状态
			resetReplyState();

			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			break;
		case MSG_REPLY_FAIL:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// 重置回复状态
			resetReplyState();
			break;
		case MSG_VOICE_UPLOADED:
			String data = msg.getData()
					.getString(ParamKey2.MSG.getKey());
			fetchVoiceUrl(data);
			break;
		// Literal form of MSG_REFRESH_DONE.
		case 4:
			if (refreshView != null) {
				refreshView.onRefreshComplete();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs when a registered action arrives: it parses responseContent with the matching API
	 * class, then chooses a code from the status. Success carries the response in msg.obj or the
	 * echoed request fields in the bundle; failures carry the server message. Exactly one message
	 * is always posted, so an action with no branch here, such as the share success, posts code 0,
	 * which hits the default case.
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String responseContent = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();

		// 向主线程发送消息
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		// 接口调用需要的参数
		HashMap<String, String> reqParams = null;

		// 取得数据
		if (intent.hasExtra(ParamKey2.ReqParam.getKey())) {
			// The request parameters come back with the broadcast so the publish branches can
			// rebuild the posted message without another request.
			reqParams = (HashMap<String, String>) intent
					.getSerializableExtra(ParamKey2.ReqParam.getKey());
		}

		// Success means a non-null response whose status equals ResultCode.Success; a null parse
		// result counts as failure.
		if (HmAction.HM_ACTION_Server_Detail.getValue().equals(action)) {
			ResponseVO<ServiceDetailVO> mResponseData = new ServiceApi(
					context).getServiceDetail(responseContent);
			// 成功接收到服务端数据
			if (mResponseData != null
					&& mResponseData.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_DETAIL_SUCCESS;
				msg.obj = mResponseData;
			} else {
				msg.what = MSG_DETAIL_FAIL;
				bundle.putString(ParamKey2.MSG.getKey(),
						responseMsgOf(mResponseData));
			}
		} else if (HmAction.HM_ACTION_YyServe.getValue().equals(action)) {
			// Besides success and failure, a Fail_Pay_noMoney status maps to MSG_PAY_NO_MONEY,
			// which opens the recharge dialog.
			ResponseVO<CBaseServerBean> mCBaseServerBean = new ServiceApi(
					context).reserveNow(responseContent);
			// 成功接收到服务端数据
			if (mCBaseServerBean != null
					&& mCBaseServerBean.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_YY_SUCCESS;
				bundle.putString(ParamKey2.MSG.getKey(),
						mCBaseServerBean.getMsg());
				msg.obj = mCBaseServerBean;
			} else if (mCBaseServerBean != null
					&& mCBaseServerBean.getStatus() == ResultCode.Fail_Pay_noMoney
							.getCode()) {
				msg.what = MSG_PAY_NO_MONEY;
				bundle.putString(ParamKey2.MSG.getKey(),
						mCBaseServerBean.getMsg());
			} else {
				msg.what = MSG_YY_FAIL;
				bundle.putString(ParamKey2.MSG.getKey(),
						responseMsgOf(mCBaseServerBean));
			}
		} else if (HmAction.HM_ACTION_YyServe_outline.getValue().equals(
				action)) {
			ResponseVO<CBaseServerBean> mCBaseServerBean = new ServiceApi(
					context).reserveNow(responseContent);
			// 成功接收到服务端数据
			if (mCBaseServerBean != null
					&& mCBaseServerBean.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_YY_OUTLINE_SUCCESS;
				bundle.putString(ParamKey2.MSG.getKey(),
						mCBaseServerBean.getMsg());
			} else {
				msg.what = MSG_YY_OUTLINE_FAIL;
				bundle.putString(ParamKey2.MSG.getKey(),
						responseMsgOf(mCBaseServerBean));
			}
		} else if (HmAction.HM_ACTION_YyPayXinbi.getValue().equals(
				action)) {
			ResponseVO<CBaseServerBean> mCBaseServerBean = new ServiceApi(
					context).reserveNow(responseContent);
			// 成功接收到服务端数据
			if (mCBaseServerBean != null
					&& mCBaseServerBean.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_PAY_SUCCESS;
				bundle.putString(ParamKey2.MSG.getKey(),
						mCBaseServerBean.getMsg());
			} else if (mCBaseServerBean != null
					&& mCBaseServerBean.getStatus() == ResultCode.Fail_Pay_noMoney
							.getCode()) {
				msg.what = MSG_PAY_NO_MONEY;
				bundle.putString(ParamKey2.MSG.getKey(),
						mCBaseServerBean.getMsg());
			} else {
				msg.what = MSG_PAY_FAIL;
				bundle.putString(ParamKey2.MSG.getKey(),
						responseMsgOf(mCBaseServerBean));
			}
		} else if (HmAction.HM_ACTION_HXContactAdd.getValue().equals(
				action)) {
			ResponseVO<HXContactsVO> mResponseData = new ImApi(
					context).addHxFriend(responseContent);
			// 成功接收到服务端数据
			if (mResponseData != null
					&& mResponseData.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_CONTACT_ADD_SUCCESS;
			} else {
				msg.what = MSG_CONTACT_ADD_FAIL;

				bundle.putString(ParamKey2.MSG.getKey(),
						responseMsgOf(mResponseData));
			}
		} else if (HmAction.HM_ACTION_GET_MESSAGE_Flag.getValue()
				.equals(action)) {
			// 调用接口获取数据
			ResponseVO<ServiceMsgVO> mResponseData = new ResponseVO<ServiceMsgVO>();
			// First-page and load-more replies share a parser and differ only in the codes they
			// post.
			ServiceApi2 mServiceApi = new ServiceApi2(context);
			mResponseData = mServiceApi.fetchServiceMessages(responseContent);

			if (mResponseData != null
					&& mResponseData.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_MESSAGES_SUCCESS;
				msg.obj = mResponseData;
			} else {
				msg.what = MSG_MESSAGES_FAIL;
			}
		} else if (HmAction.HM_ACTION_GET_MESSAGE_MORE_Flag.getValue()
				.equals(action)) {
			// 调用接口获取数据
			ResponseVO<ServiceMsgVO> mResponseData = new ResponseVO<ServiceMsgVO>();
			ServiceApi2 mServiceApi = new ServiceApi2(context);
			mResponseData = mServiceApi.fetchServiceMessages(responseContent);

			if (mResponseData != null
					&& mResponseData.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_MORE_SUCCESS;
				msg.obj = mResponseData;
			} else {
				msg.what = MSG_MORE_FAIL;
			}
		} else if (HmAction.HM_ACTION_Server_pub_msg.getValue().equals(
				action)) {
			// On success the bundle gets the server message plus the posted uid, icon, time,
			// content, sound URL and nickname that appendLocalMessage reads.
			ResponseVO<CBaseUserAndServerBean> mCBaseServerBean = new ServicePublishApi(
					context).publishService(responseContent);
			// 成功接收到服务端数据
			if (mCBaseServerBean != null
					&& mCBaseServerBean.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_PUB_SUCCESS;
				bundle.putString(ParamKey2.MSG.getKey(),
						mCBaseServerBean.getMsg());
				if (reqParams != null && !reqParams.isEmpty()) {
					bundle.putString(ParamKey.messageUId.getValue(),
							reqParams.get(ParamKey.messageUId.getValue()));
				}
				bundle.putString(ParamKey.messageIcon.getValue(),
						reqParams.get(ParamKey.messageIcon.getValue()));
				bundle.putString(ParamKey.messageTime.getValue(),
						reqParams.get(ParamKey.messageTime.getValue()));
				bundle.putString(ParamKey.content.getValue(),
						reqParams.get(ParamKey.content.getValue()));
				bundle.putString(ParamKey.soundContentUrl.getValue(),
						reqParams.get(ParamKey.soundContentUrl.getValue()));
				bundle.putString(ParamKey.nickname.getValue(),
						reqParams.get(ParamKey.nickname.getValue()));
			} else {
				msg.what = MSG_PUB_FAIL;
				bundle.putString(ParamKey2.MSG.getKey(),
						responseMsgOf(mCBaseServerBean));
			}
		} else if (HmAction.HM_ACTION_Server_pub_msg_hui.getValue()
				.equals(action)) {
			ResponseVO<CBaseUserAndServerBean> mCBaseServerBean = new ServicePublishApi(
					context).publishService(responseContent);
			// 成功接收到服务端数据
			if (mCBaseServerBean != null
					&& mCBaseServerBean.getStatus() == ResultCode.Success
							.getCode()) {
				msg.what = MSG_REPLY_SUCCESS;
				bundle.putString(ParamKey2.MSG.getKey(),
						mCBaseServerBean.getMsg());
				if (reqParams != null && !reqParams.isEmpty()) {
					bundle.putString(ParamKey.messageUId.getValue(),
							reqParams.get(ParamKey.messageUId.getValue()));
				}
				bundle.putString(ParamKey.messageIcon.getValue(),
						reqParams.get(ParamKey.messageIcon.getValue()));
				bundle.putString(ParamKey.messageTime.getValue(),
						reqParams.get(ParamKey.messageTime.getValue()));
				bundle.putString(ParamKey.content.getValue(),
						reqParams.get(ParamKey.content.getValue()));
				bundle.putString(ParamKey.soundContentUrl.getValue(),
						reqParams.get(ParamKey.soundContentUrl.getValue()));
				bundle.putString(ParamKey.nickname.getValue(),
						reqParams.get(ParamKey.nickname.getValue()));
			} else {
				msg.what = MSG_REPLY_FAIL;
				bundle.putString(ParamKey2.MSG.getKey(),
						responseMsgOf(mCBaseServerBean));
			}
		} else if (HmAction.HM_ACTION_ShareWXSuccess.getValue().equals(
				action)) {// 分享微信成功，上报
			// Reports the share under the recorded share type, or under WX when none is set.
			if (StringUtils.isNotEmpty(ShareManager.getInstance().shareType)) {
				ShareManager.getInstance().reportShare(
						ShareManager.getInstance().shareType);
			} else {
				ShareManager.getInstance().reportShare(
						ShareChannel.WX.getValue());
			}
		}
		// The bundle is attached even when empty, so handlers can read it without null checks.
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * Each action that starts a screen or a request goes through AppUtil.isFastDoubleClick, so a
	 * quick second tap is dropped.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.intro_RecordVoice_ListenLayout:
			// 播放
			if (StringUtils.isNotEmpty(serviceDetail.getServe().getSoundIntroUrl())) {
				introPlayer = new VoicePlayer(this.mContext,
						introVoiceIcon, serviceDetail.getServe()
								.getSoundIntroUrl(), R.drawable.hm_record_voice_f3);
				introPlayer
						.setLoadingImageRes(R.drawable.hm_loading_small);
				introVoiceLayout.setOnClickListener(introPlayer);
				introVoiceLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_imsg:
			// 即时通信
			if (!AppUtil.isFastDoubleClick()) {
				this.startChat();
			}

			break;
		case R.id.iv_liuyan:
			// 留言
			if (!isMsg) {
				messageInput.setHint("");
			}
			// Switching back to message mode drops any reply target's sound and hint before
			// setReplyTarget(null) shows the input bar.
			soundUrl = null;
			isMsg = true;
			setReplyTarget(null);
			break;
		case R.id.iv_yy:
			// 进行服务预约
			if (!AppUtil.isFastDoubleClick()) {
				this.showYyConfirmDialog();
			}
			break;
		// All ASCII spaces are removed, even inside the text, so "hi there" is sent as "hithere"
		// and input made only of spaces counts as empty.
		case R.id.tv_send_ok:
			// 发送留言信息
			stringContent = messageInput.getText().toString()
					.replace(" ", "");
			if (!StringUtils.isNotEmpty(stringContent)) {
				mToast.show("请输入内容");
				return;
			}
			// Dictated input is uploaded first and posted from fetchVoiceUrl; typed input is
			// posted at once.
			if (StringUtils.isNotEmpty(recognizedText)) {
				this.uploadRecordedVoice();
			} else {
				sendServiceMessage();
			}
			break;
		case R.id.Layout_record:
		case R.id.iv_record:
			// 开始录音
			this.startSpeech();
			break;
		case R.id.intoshop_th:
		case R.id.intoshop_th_flow:
			// 进行店铺跳转
			if (!AppUtil.isFastDoubleClick()) {
				this.openShop();
			}
			break;
		// Both counters open the same user list, with isZan false for the message authors and true
		// for the likers.
		case R.id.ll_liu_layout: {
			// 留言
			Intent intent = new Intent(mContext, HmZanUserActivity.class);
			intent.putExtra(ParamKey2.ServerId.getKey(), serveId);
			intent.putExtra(ParamKey2.isZan.getKey(), false);
			LayoutUtils.startActivityWithAnim(mContext, intent, false);
			break;
		}
		case R.id.ll_zan: {
			// 点赞
			Intent intent = new Intent(mContext, HmZanUserActivity.class);
			intent.putExtra(ParamKey2.ServerId.getKey(), serveId);
			intent.putExtra(ParamKey2.isZan.getKey(), true);
			LayoutUtils.startActivityWithAnim(mContext, intent, false);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Registers receivers for the six actions this page listens to for its whole life, then builds
	 * the views and sends the first requests.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Closes any earlier instance of this page before registering the new one, so only one
		// detail page is open at a time.
		AppSession.getInstance().finishByName(ServerDetailActivity.class.getName());
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_server_detail);

		// 初始化广播接收机对象，发送指定的ACTION广播命令字
		this.initBroadcastReceiver2(pubMsgReceiver,
				HmAction.HM_ACTION_Server_pub_msg.getValue());
		this.initBroadcastReceiver2(pubMsgHuiReceiver,
				HmAction.HM_ACTION_Server_pub_msg_hui.getValue());
		this.initBroadcastReceiver2(detailReceiver,
				HmAction.HM_ACTION_Server_Detail.getValue());
		this.initBroadcastReceiver2(moreMsgReceiver,
				HmAction.HM_ACTION_GET_MESSAGE_MORE_Flag.getValue());
		this.initBroadcastReceiver2(msgFlagReceiver,
				HmAction.HM_ACTION_GET_MESSAGE_Flag.getValue());
		this.initBroadcastReceiver2(this.shareReceiver,
				HmAction.HM_ACTION_ShareWXSuccess.getValue());
		initViews();

	}

	/**
	 * Stops and disables both static voice players, so no audio continues after the page closes,
	 * deletes the recording, clears the list, and unregisters every receiver registered in
	 * onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (VoicePlayer.instance != null) {
			VoicePlayer.instance.stopPlayback();
			VoicePlayer.instance.setDisabled(true);
			VoicePlayer.instance = null;
		}

		if (LocalVoicePlayer.instance != null) {
			LocalVoicePlayer.instance.stopPlayback();
			LocalVoicePlayer.instance.setDisabled(true);
			LocalVoicePlayer.instance = null;
		}
		if (AppUtil.hasRecordFile(this.mContext)) {
			AppUtil.deleteRecordFile(this.mContext);
		}
		if (messages != null) {
			this.messages.clear();
		}
		// 取消广播注册
		this.unregisterCBroadcast2(this.pubMsgReceiver);
		this.unregisterCBroadcast2(this.pubMsgHuiReceiver);
		this.unregisterCBroadcast2(this.detailReceiver);
		this.unregisterCBroadcast2(this.msgFlagReceiver);
		this.unregisterCBroadcast2(this.moreMsgReceiver);
		this.unregisterCBroadcast2(this.shareReceiver);
	}

	/**
	 * A back press removes the recording before the normal key handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& AppUtil.hasRecordFile(this.mContext)) {
			AppUtil.deleteRecordFile(this.mContext);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 处理服务端返回数据
	private void showServiceDetail(ResponseVO<ServiceDetailVO> mResponseData) {

		// Chooses among four states: no network shows the retry view; a null response shows the
		// no-data view with a retry listener; a response without a serve shows no-data and
		// returns; otherwise it stores serviceDetail and fills the header and floating header. A
		// serve whose id is the default value fills nothing.
		loadingView.setVisibility(View.GONE);
		if (AppUtil.isNetworkAvailable(this.mContext)) {
			// 获取当前是网络状态
			noNetView.setVisibility(View.GONE);
			if (mResponseData != null) {
				if (mResponseData.getData() == null
						|| mResponseData.getData().getServe() == null) {
					bottomLayout.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
					return;
				} else {
					// Chooses which bar shows first from the isShow extra.
					setBottomVisible(showReplyBar);
				}

				if (String.valueOf(mResponseData.getData().getServe().getId()) != null
						&& mResponseData.getData().getServe().getId() != ZeroOneLongState.Default
								.getValue()) {
					// 数据解析
					serviceDetail = mResponseData.getData();
					if (serviceDetail != null
							&& serviceDetail.getServe().getUser() != null) {
						if (serviceDetail.getServe().getUser().getNickname() != null) {
							serverTitleView.setText(serviceDetail.getServe().getUser()
									.getNickname());
							titleFlow.setText(serviceDetail.getServe()
									.getUser().getNickname());
							// The title text is set but kept hidden; showTitleBar reveals it when
							// the header scrolls away.
							this.mTitleTextView.setText(serviceDetail
									.getServe().getUser().getNickname());
							this.hideTitleTxt();
						} else {
							serverTitleView.setText("");
							titleFlow.setText("");
							this.hideTitleTxt();
							this.mTitleTextView.setText("详情");
						}
						if (serviceDetail.getServe().getCity() != null) {
							if (StringUtils.isNotEmpty(String.valueOf(serviceDetail
									.getServe().getCity().getCode()))) {
								String city = SysCodeHelper.getSubRegionLabel(this.mContext,
										String.valueOf(serviceDetail.getServe()
												.getCity().getCode()));
								if (StringUtils.isNotEmpty(city)) {
									cityView.setText(city);
								} else {
									cityView.setText("");
								}
							} else {
								cityView.setText("");
							}

						}
						if (serviceDetail.getServe().getUser().getReport() != null) {
							if (String.valueOf(serviceDetail.getServe()
									.getUser().getReport().getScoreNum()) != null) {
								scoreCountView.setText("(已有"
										+ serviceDetail.getServe().getUser()
												.getReport().getScoreNum()
										+ "人评分)");
								scoreCountFlowView.setText("(已有"
										+ serviceDetail.getServe().getUser()
												.getReport().getScoreNum()
										+ "人评分)");
							} else {
								scoreCountView.setText("");
								scoreCountFlowView.setText("");
							}
							if (String.valueOf(serviceDetail.getServe()
									.getUser().getReport().getAvgScore()) != null) {
								markView.setText(serviceDetail.getServe()
										.getUser().getReport().getAvgScore()
										+ MeasureUnit.Score_fen.getUnit());
								markFlowView.setText(serviceDetail.getServe()
										.getUser().getReport().getAvgScore()
										+ MeasureUnit.Score_fen.getUnit());

								ratingBar.setRating(serviceDetail.getServe()
										.getUser().getReport().getAvgScore());
								ratingBarFlow.setRating(serviceDetail
										.getServe().getUser().getReport()
										.getAvgScore());
							}

							if (String.valueOf(serviceDetail.getServe()
									.getReport().getVisitNum()) != null) {
								this.visitView.setText(""
										+ serviceDetail.getServe().getReport()
												.getVisitNum());
							} else {
								this.visitView.setText("");
							}

							if (String.valueOf(serviceDetail.getServe()
									.getReport().getPraiseNum()) != null) {
								praiseView.setText(""
										+ serviceDetail.getServe().getReport()
												.getPraiseNum());
							} else {
								this.visitView.setText("");
							}
							if (String.valueOf(serviceDetail.getServe()
									.getReport().getAllMsgNum()) != null) {
								messageCountView.setText(serviceDetail
										.getServe().getReport().getAllMsgNum()
										+ "条");
								// Seeds the local counter so later posts count up from the
								// server's total.
								msgCount = serviceDetail.getServe().getReport()
										.getAllMsgNum();
							} else {
								messageCountView.setText("");
							}

							// 设置头像信息
							if (StringUtils.isNotEmpty(serviceDetail.getServe().getUser()
									.getIcon())) {

								ImageLoader.getInstance().displayImage(
										serviceDetail.getServe().getUser()
												.getIcon(), this.iconView,
										AppUtil.getImageOptions(this.mContext));
								ImageLoader.getInstance().displayImage(
										serviceDetail.getServe().getUser()
												.getIcon(), this.iconFlow,
										AppUtil.getImageOptions(this.mContext));

							}
							// 设置性别修改ui
							if (StringUtils.isNotEmpty(serviceDetail.getServe().getUser()
									.getSex())) {

								// Any sex code other than Girl shows the male icon; an empty code
								// hides only the header icon, not the floating one.
								if (GenderFilter.Girl.getCode().equals(
										serviceDetail.getServe().getUser()
												.getSex())) {
									sexView.setImageResource(R.drawable.hm_home_item_woman);
									sexFlow.setImageResource(R.drawable.hm_home_item_woman);
								} else {
									sexView.setImageResource(R.drawable.hm_home_item_man);
									sexFlow.setImageResource(R.drawable.hm_home_item_man);
								}
							} else {
								sexView.setVisibility(View.GONE);
							}

							if (StringUtils.isNotEmpty(serviceDetail.getServe().getPicUrl())) {

								// ServerDetailImageLoadCallback receives this activity with the
								// picture views and controls how the picture is shown once loaded.
								BitmapUtilsHolder
										.getBitmapUtils(this.mContext)
										.display(
												picView,
												serviceDetail.getServe().getPicUrl(),
												new ServerDetailImageLoadCallback(
														this, picLayout, picView));
							}

							if (StringUtils.isNotEmpty(serviceDetail.getServe().getTitle())) {
								titleView.setText(serviceDetail.getServe()
										.getTitle());
							} else {
								titleView.setText("");
							}

							if (StringUtils.isNotEmpty(serviceDetail.getServe().getModifyTime())) {
								timeView.setText(serviceDetail.getServe().getModifyTime());
							} else {
								timeView.setText("");
							}
							if (StringUtils.isNotEmpty(serviceDetail.getServe().getFee())) {
								feeView.setText(serviceDetail.getServe().getFee());
							} else {
								feeView.setText("");
							}
							if (serviceDetail.getServe() != null
									&& serviceDetail.getServe().getTopic() != null) {
								topicView.setText(this.mContext.getResources()
										.getString(R.string.hm_pindao_detail_name2)
										+ "："
										+ serviceDetail.getServe().getTopic()
												.getName());
							} else {
								topicView.setText("");
							}

							if (StringUtils.isNotEmpty(serviceDetail.getServe().getIntro())) {
								introView.setText(serviceDetail.getServe().getIntro());
							} else {
								introView.setText("");
							}

							// 服务时长
							if (StringUtils.isNotEmpty(serviceDetail.getServe().getTime())) {
								serverTimeView.setVisibility(View.VISIBLE);
								serverTimeView.setText(serviceDetail.getServe().getTime());
							} else {
								serverTimeView.setVisibility(View.GONE);
							}
							// This is set first so the intro layout always has a listener; when an
							// intro URL exists, the player replaces it.
							introVoiceLayout.setOnClickListener(this);
							if (StringUtils.isNotEmpty(serviceDetail.getServe()
									.getSoundIntroUrl())) {
								introPlayer = new VoicePlayer(this.mContext,
										introVoiceIcon, serviceDetail.getServe()
												.getSoundIntroUrl(),
										R.drawable.hm_record_voice_f3);
								introPlayer
										.setLoadingImageRes(R.drawable.hm_loading_small);
								introVoiceLayout.setOnClickListener(introPlayer);
								introVoiceLayout.setVisibility(View.VISIBLE);
							}
							yyLayout.setOnClickListener(this);
							imsgLayout.setOnClickListener(this);
							intoShopView.setOnClickListener(this);
							// Shows the action bar after the fields are filled, whatever
							// setBottomVisible chose above.
							bottomLayout.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);
						}
					}
				}
			} else {
				bottomLayout.setVisibility(View.GONE);
				replyBottomLayout.setVisibility(View.GONE);

				noDataView.setVisibility(View.VISIBLE);
				// Tapping the no-data view goes to ServerDetailClickListener.
				noDataView
						.setOnClickListener(new ServerDetailClickListener(this));
				TextView textView = (TextView) this
						.findViewById(R.id.haoduo_nodata_info);
				textView.setText(getString(R.string.hm_no_data));
			}
		} else {
			noNetView.setVisibility(View.VISIBLE);
			// Tapping the no-network view goes to ServerDetailNetworkClickListener.
			noNetView
					.setOnClickListener(new ServerDetailNetworkClickListener(this));

		}
	}
	
}
