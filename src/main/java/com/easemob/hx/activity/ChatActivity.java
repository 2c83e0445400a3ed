package com.easemob.hx.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.easemob.hx.adapter.MessageAdapter;
import com.easemob.util.VoiceRecorder;
import com.zenvetro.R;
import com.zenvetro.V100.AdminMessageType;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.ChatSettingApi;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ImApi;
import com.zenvetro.V100.ImContactService;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.PersonSettingService;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.TemplateType;
import com.zenvetro.V100.UserRole;
import com.zenvetro.V100.VoicePlayer;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.IM.ChatMyBgSettingBO;
import com.zenvetro.hm.model.IM.ChatMyBgSettingPageBO;
import com.zenvetro.hm.model.IM.ChatPremissionBO;
import com.zenvetro.hm.model.IM.HXContactsVO;
import com.zenvetro.hm.model.IMSG.PushMsgVO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.CBaseUserBean;
import com.zenvetro.hm.model.bean.ChatPremissionBean;
import com.zenvetro.hm.model.bean.PushMsgContentBean;
import com.zenvetro.hm.widgets.CCircleBar;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 和一个用户的聊天页：消息列表，发文字、语音（按住说话）和图片。
 * 和普通用户能否聊、能聊多久由服务器决定（限时的显示倒计时圈）；对方的聊天背景和语音招呼也从服务器取。
 * 从服务详情进来时可把这个服务作为卡片发给对方。
 */
public class ChatActivity extends CBaseActivity implements View.OnClickListener {

	static final int CHATTYPE_SINGLE = 1;
	private static final int REQUEST_CODE_LOCAL = 19;

	String toChatUsername; // 对方环信id
	String toChatUserType; // 对方角色
	String toChatTxUid; // 对方uid
	int chatType;
	boolean isoneyy; // 从一键约进来
	EMConversation conversation;
	MessageAdapter adapter;
	private ListView listView;
	int visibleLastIndex;
	boolean isloading;
	boolean haveMoreData = true;
	ProgressBar loadmorePB;
	VoiceRecorder voiceRecorder;
	PowerManager.WakeLock wakeLock;
	View recordingContainer;
	TextView recordingHint;
	View bar_bottom, sys_title_chron_layout;
	RelativeLayout bg_img, greeting_layout, greeting_layout_small;
	RelativeLayout.LayoutParams lp_need50;
	CCircleBar ll_CCirclePro;
	private EditText mEditTextContent;
	private View buttonPressToSpeak, buttonSetModeVoice, buttonSetModeKeyboard, serveCard;
	private ChatActivity$GroupListener groupListener;

	// 聊天倒计时：每秒走一格，走满 allTime 格聊天结束
	boolean isStartTimer, isOverAlltime;
	int startValue, step, allTime;
	Timer ppTimer;
	TimerTask ppTask = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startValue += step;
					ll_CCirclePro.setMainProgress(startValue);
					if (startValue >= allTime)
						chatTimeOver();
				}
			});
		}
	};

	private final CBroadcastReceiver contactReceiver = new CBroadcastReceiver();
	private final CBroadcastReceiver permissionReceiver = new CBroadcastReceiver();
	private final CBroadcastReceiver settingReceiver = new CBroadcastReceiver();

	/** 这个会话的新消息刷新列表；别人的新消息发通知。两种都不再往后传 */
	private final BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
			if (message == null)
				return;
			abortBroadcast();
			if (toChatUsername.equals(intent.getStringExtra("from"))) {
				conversation.getMessage(message.getMsgId());
				adapter.refreshSelectLast();
			} else {
				notifyNewMessage(message);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hx_activity_chat);
		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		listView = (ListView) findViewById(R.id.list);
		loadmorePB = (ProgressBar) findViewById(R.id.pb_load_more);
		recordingContainer = findViewById(R.id.recording_container);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		bar_bottom = findViewById(R.id.bar_bottom);
		sys_title_chron_layout = findViewById(R.id.sys_title_chron_layout);
		ll_CCirclePro = (CCircleBar) findViewById(R.id.ll_CCirclePro);
		bg_img = (RelativeLayout) findViewById(R.id.bg_img);
		greeting_layout = (RelativeLayout) findViewById(R.id.greeting_layout);
		greeting_layout_small = (RelativeLayout) findViewById(R.id.greeting_layout_small);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
		buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
		buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
		buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
		serveCard = findViewById(R.id.serve_card);
		findViewById(R.id.btn_send).setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		findViewById(R.id.serve_card_send).setOnClickListener(this);
		buttonSetModeVoice.setOnClickListener(this);
		buttonSetModeKeyboard.setOnClickListener(this);
		buttonPressToSpeak.setOnTouchListener(new ChatActivity$PressToSpeakListen(this));
		greeting_layout_small.setOnClickListener(new ChatActivity$9(this));
		lp_need50 = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) bg_img.getLayoutParams());
		lp_need50.bottomMargin = AppUtil.dip2px(mContext, 50);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "norrazo:chat");
		voiceRecorder = new VoiceRecorder();

		Intent intent = getIntent();
		toChatUsername = intent.getStringExtra("userId");
		chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
		isoneyy = intent.getBooleanExtra("isoneyy", false);
		User user = UserUtils.getUserInfo(toChatUsername);
		if (user != null) {
			toChatUserType = user.getType();
			toChatTxUid = user.getUid();
		}
		String nickname = intent.getStringExtra("nickname");
		if (nickname == null)
			nickname = user != null && user.getNick() != null ? user.getNick() : toChatUsername;
		mTitleTextView.setText(nickname);

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.resetUnreadMsgCount();
		adapter = new MessageAdapter(this, toChatUsername, toChatUserType, toChatTxUid);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ChatActivity$ListScrollListener(this));
		adapter.refreshSelectLast();

		if (chatType != CHATTYPE_SINGLE) {
			groupListener = new ChatActivity$GroupListener(this);
			EMGroupManager.getInstance().addGroupChangeListener(groupListener);
		}
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(5);
		registerReceiver(newMessageReceiver, filter);

		initBroadcastReceiver2(contactReceiver, HmAction.HM_ACTION_HXContactInfo_Byhxid.getValue());
		initBroadcastReceiver2(permissionReceiver, HmAction.HM_ACTION_getChatPremission.getValue());
		initBroadcastReceiver2(settingReceiver, HmAction.HM_ACTION_GetTargetPersonSetting.getValue());
		// 管理员：通知只能看，秘书可以回；普通用户等服务器同意后才显示输入栏
		if (UserRole.Admin.getValue().equals(toChatUserType)) {
			if (AdminMessageType.Admin_Notif.getValue().equals(toChatTxUid))
				bar_bottom.setVisibility(View.GONE);
			else
				showInputBar();
		} else {
			bar_bottom.setVisibility(View.GONE);
			if (StringUtils.isNotEmpty(toChatTxUid)) {
				requestPeerSettings();
			} else {
				new ImContactService(mContext).requestContactInfoByHxId(HmAction.HM_ACTION_HXContactInfo_Byhxid.getValue(),
						toChatUsername);
			}
		}
		if (intent.getIntExtra(ParamKey2.Pageid.getKey(), -1) == RequestCode.ServiceDetailActivity.getCode()) {
			serveCard.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.serve_card_title)).setText(intent.getStringExtra(ParamKey2.ServerTitle.getKey()));
			imageLoader.displayImage(intent.getStringExtra(ParamKey2.ServerPic.getKey()),
					(ImageView) findViewById(R.id.serve_card_pic), AppUtil.getImageOptions());
		}
	}

	/** 问服务器能否和对方聊，并取对方的聊天背景和语音招呼 */
	private void requestPeerSettings() {
		new ImContactService(mContext).requestChatPermission(HmAction.HM_ACTION_getChatPremission.getValue(), toChatTxUid);
		new PersonSettingService(mContext).requestTargetPersonSetting(HmAction.HM_ACTION_GetTargetPersonSetting.getValue(),
				toChatTxUid);
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		String msg = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		if (HmAction.HM_ACTION_HXContactInfo_Byhxid.getValue().equals(action)) {
			ResponseVO<HXContactsVO> result = new ImApi(context).searchHxAccount(msg);
			if (result.getStatus() == ResultCode.Success.getCode() && result.getData() != null
					&& result.getData().getContact() != null) {
				CBaseUserBean contact = result.getData().getContact();
				AppUtil.saveContactInfo(mContext, toChatUsername, String.valueOf(contact.getUid()), contact.getNickname(),
						contact.getIcon());
				toChatUserType = UserRole.Normal.getValue();
				toChatTxUid = String.valueOf(contact.getUid());
				mTitleTextView.setText(contact.getNickname());
				requestPeerSettings();
			} else {
				mToast.show(result.getMsg());
			}
		} else if (HmAction.HM_ACTION_getChatPremission.getValue().equals(action)) {
			ResponseVO<ChatPremissionBO> result = new ImApi(context).getChatPermission(msg);
			ChatPremissionBean permission = result.getStatus() == ResultCode.Success.getCode() && result.getData() != null
					? result.getData().getChatPremission() : null;
			if (permission == null || permission.isClose()) {
				mToast.show(StringUtils.isNotEmpty(result.getMsg()) ? result.getMsg() : "暂时不能和TA聊天");
				if (permission != null && permission.isOpenDialog() && !isoneyy)
					showBackToServiceDialog();
			} else if (permission.getTime() > 0) {
				mBaseHandler.post(new ChatActivity$8(this, permission.getTime()));
			} else {
				showInputBar();
			}
		} else if (HmAction.HM_ACTION_GetTargetPersonSetting.getValue().equals(action)) {
			ResponseVO<ChatMyBgSettingBO> result = new ChatSettingApi(context).getOtherChatSetting(msg);
			if (result.getStatus() == ResultCode.Success.getCode() && result.getData() != null
					&& result.getData().getChatSetting() != null)
				showPeerSetting(result.getData().getChatSetting());
		}
	}

	private void showInputBar() {
		bar_bottom.setVisibility(View.VISIBLE);
		bg_img.setLayoutParams(lp_need50);
	}

	/** 服务器不让聊且要求提示时，问是否回到服务详情 */
	private void showBackToServiceDialog() {
		new AlertDialog.Builder(this).setMessage("预约TA的服务后才能继续聊天，返回服务详情？")
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 对方的聊天背景图；对方的语音招呼没听过时展开，听过的收起 */
	private void showPeerSetting(ChatMyBgSettingPageBO setting) {
		if (setting.getBgPic() != null && StringUtils.isNotEmpty(setting.getBgPic().getPicUrl()))
			BitmapUtilsHolder.getBitmapUtils(mContext).display(new ImageView(this), setting.getBgPic().getPicUrl(),
					new ChatActivity$MyBitmapLoadCallBack(this, bg_img));
		if (StringUtils.isNotEmpty(setting.getVoiceGreetingUrl())) {
			VoicePlayer player = new VoicePlayer(this, (ImageView) findViewById(R.id.iv_greeting_play),
					setting.getVoiceGreetingUrl(), null);
			player.setPosition(RequestCode.ChatActivity.getCode());
			player.setGreetingKey(toChatUsername);
			player.setGreetingLayout(greeting_layout);
			player.setHintLayout(greeting_layout_small);
			findViewById(R.id.iv_greeting_play).setOnClickListener(player);
			long uid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
			boolean unheard = (Boolean) AnalyticsHelper.get(mContext, "voiceGreeting_" + uid + "_" + toChatUsername, true);
			greeting_layout.setVisibility(unheard ? View.VISIBLE : View.GONE);
			greeting_layout_small.setVisibility(unheard ? View.GONE : View.VISIBLE);
		}
	}

	/** 倒计时走完：停表，收起输入栏 */
	private void chatTimeOver() {
		ppTimer.cancel();
		isStartTimer = false;
		bar_bottom.setVisibility(View.GONE);
		sys_title_chron_layout.setVisibility(View.GONE);
		mToast.show("聊天时间已到");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_send) {
			sendText(mEditTextContent.getText().toString());
		} else if (id == R.id.btn_set_mode_voice) {
			mEditTextContent.setVisibility(View.GONE);
			buttonSetModeVoice.setVisibility(View.GONE);
			buttonSetModeKeyboard.setVisibility(View.VISIBLE);
			buttonPressToSpeak.setVisibility(View.VISIBLE);
		} else if (id == R.id.btn_set_mode_keyboard) {
			mEditTextContent.setVisibility(View.VISIBLE);
			buttonSetModeVoice.setVisibility(View.VISIBLE);
			buttonSetModeKeyboard.setVisibility(View.GONE);
			buttonPressToSpeak.setVisibility(View.GONE);
		} else if (id == R.id.btn_picture) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					REQUEST_CODE_LOCAL);
		} else if (id == R.id.serve_card_send) {
			sendServeCard();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_LOCAL && resultCode == RESULT_OK && data != null && data.getData() != null)
			sendPicByUri(data.getData());
	}

	private void sendPicByUri(Uri uri) {
		String path = null;
		if ("file".equals(uri.getScheme())) {
			path = uri.getPath();
		} else {
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst())
					path = cursor.getString(0);
				cursor.close();
			}
		}
		if (path == null || !new File(path).exists()) {
			mToast.show("找不到图片");
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(new File(path)));
		addToConversation(message);
	}

	private void sendText(String content) {
		if (content.length() == 0)
			return;
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		addToConversation(message);
		mEditTextContent.setText("");
	}

	/** 按住说话录好的语音 */
	void sendVoice(String filePath, String fileName, String length, boolean isResend) {
		if (!new File(filePath).exists())
			return;
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.addBody(new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
		addToConversation(message);
	}

	/** 把服务作为通知卡片发出，对方点开进服务详情 */
	private void sendServeCard() {
		Intent intent = getIntent();
		long serveId = intent.getLongExtra(ParamKey2.ServerId.getKey(), -1);
		PushMsgVO vo = new PushMsgVO();
		vo.setId(String.valueOf(serveId));
		vo.setTemplate(TemplateType.T2.getCode());
		vo.setLinkType(JumpTarget.Serve_detail.getCode());
		vo.setLinkPoint(String.valueOf(serveId));
		PushMsgContentBean content = new PushMsgContentBean();
		content.setTitle(intent.getStringExtra(ParamKey2.ServerTitle.getKey()));
		content.setPicUrl(intent.getStringExtra(ParamKey2.ServerPic.getKey()));
		content.setItem1(intent.getStringExtra(ParamKey2.ServerContent.getKey()));
		vo.setContent(content);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content.getTitle()));
		message.setAttribute(ParamKey2.Attr_pushMsg.getKey(), JSON.toJSONString(vo));
		addToConversation(message);
		serveCard.setVisibility(View.GONE);
	}

	/** 消息放进会话，列表显示它时发出 */
	private void addToConversation(EMMessage message) {
		message.setReceipt(toChatUsername);
		conversation.addMessage(message);
		adapter.refreshSelectLast();
		setResult(RESULT_OK);
	}

	public ListView getListView() {
		return listView;
	}

	void refreshUIWithNewMessage() {
		adapter.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock.isHeld())
			wakeLock.release();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(newMessageReceiver);
		unregisterCBroadcast2(contactReceiver);
		unregisterCBroadcast2(permissionReceiver);
		unregisterCBroadcast2(settingReceiver);
		if (groupListener != null)
			EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
		if (ppTimer != null)
			ppTimer.cancel();
		super.onDestroy();
	}
}
