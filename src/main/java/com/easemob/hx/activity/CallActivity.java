package com.easemob.hx.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMCallStateChangeListener$CallError;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.UserUtils;
import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.service.HmCallNotificationService;

/**
 * 语音、视频通话页的基类：对方、订单号、回铃音、扬声器、挂断、通话记录和通话中的通知。
 * 通话须经通话监控服务器同意（余额、权限）后才拨出。
 */
public abstract class CallActivity extends CBaseActivity {

	String username; // 对方环信id
	String orderNo; // 订单号，报给通话监控
	boolean isInComingCall;
	boolean isAnswered;
	boolean endCallTriggerByMe;
	boolean callStarted; // 已向环信拨出
	int type; // 0 语音，1 视频
	String callDruationText;
	CallActivity$CallingState callingState = CallActivity$CallingState.CANCED;
	Handler handler = new Handler();
	AudioManager audioManager;
	SoundPool soundPool;
	int streamID;
	EMCallStateChangeListener callStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		username = getIntent().getStringExtra("username");
		isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
		orderNo = getIntent().getStringExtra(ParamKey2.OrderId.getKey());
		// 先起通知服务，拨出时它已在收显示通知的广播
		if (!getIntent().getBooleanExtra("isFromOut", false))
			startService(new Intent(this, HmCallNotificationService.class));
	}

	/** 对方昵称，不在联系人中时用环信id */
	String getNick() {
		User user = UserUtils.getUserInfo(username);
		return user != null && user.getNick() != null ? user.getNick() : username;
	}

	/** 当前用户的uid，通话监控以int识别用户 */
	int getMonitorUid() {
		Long uid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		return Integer.parseInt(String.valueOf(uid));
	}

	/** 监控服务器同意后拨出：响回铃音，显示通话中通知 */
	void startCall() {
		if (isFinishing() || callStarted)
			return;
		callStarted = true;
		soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				if (status == 0 && !isAnswered && callingState != CallActivity$CallingState.NORMAL)
					streamID = pool.play(sampleId, 0.3f, 0.3f, 1, -1, 1);
			}
		});
		soundPool.load(this, R.raw.hx_outgoing, 1);
		Intent show = new Intent(HmAction.HM_Action_show_notification.getValue());
		show.putExtra("callType", type);
		show.putExtra("called_num", username);
		show.putExtra("callName", getNick());
		sendBroadcast(show);
		try {
			makeCall();
		} catch (Exception e) {
			mToast.show(getString(R.string.Connection_failure));
			callStarted = false;
			finish();
		}
	}

	/** 向环信拨出语音或视频通话 */
	abstract void makeCall() throws Exception;

	/** 挂断：已拨出的由环信断开后保存记录再关闭，未拨出的直接关闭 */
	void hangUp() {
		endCallTriggerByMe = true;
		if (soundPool != null)
			soundPool.stop(streamID);
		if (callStarted)
			EMChatManager.getInstance().endCall();
		else
			finish();
	}

	@Override
	public void onBackPressed() {
		hangUp();
	}

	void openSpeakerOn() {
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		if (!audioManager.isSpeakerphoneOn())
			audioManager.setSpeakerphoneOn(true);
	}

	void closeSpeakerOn() {
		if (audioManager.isSpeakerphoneOn())
			audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/**
	 * 断开时的提示文字，并按原因记下callingState；未接通就取消的去电返回null（不提示）。
	 */
	String disconnectedText(EMCallStateChangeListener$CallError error) {
		if (error == EMCallStateChangeListener$CallError.REJECTED) {
			callingState = CallActivity$CallingState.BEREFUESD;
			return getString(R.string.The_other_party_refused_to_accept);
		} else if (error == EMCallStateChangeListener$CallError.ERROR_TRANSPORT) {
			return getString(R.string.Connection_failure);
		} else if (error == EMCallStateChangeListener$CallError.ERROR_INAVAILABLE) {
			callingState = CallActivity$CallingState.OFFLINE;
			return getString(R.string.The_other_party_is_not_online);
		} else if (error == EMCallStateChangeListener$CallError.ERROR_BUSY) {
			callingState = CallActivity$CallingState.BUSY;
			return getString(R.string.The_other_is_on_the_phone_please);
		} else if (error == EMCallStateChangeListener$CallError.ERROR_NORESPONSE) {
			callingState = CallActivity$CallingState.NORESPONSE;
			return getString(R.string.The_other_party_did_not_answer);
		} else if (callingState == CallActivity$CallingState.NORMAL) {
			return getString(endCallTriggerByMe ? R.string.hang_up : R.string.The_other_is_hang_up);
		}
		callingState = CallActivity$CallingState.CANCED;
		return null;
	}

	/** 把这次通话作为一条文字消息存进与对方的会话 */
	void saveCallRecord(int type) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setReceipt(username);
		int text;
		switch (callingState) {
		case NORMAL:
			message.addBody(new TextMessageBody(getString(R.string.call_duration) + callDruationText));
			text = 0;
			break;
		case BEREFUESD:
			text = R.string.The_other_party_refused_to_accept;
			break;
		case OFFLINE:
			text = R.string.The_other_party_is_not_online;
			break;
		case BUSY:
			text = R.string.The_other_is_on_the_phone_please;
			break;
		case NORESPONSE:
			text = R.string.The_other_party_did_not_answer;
			break;
		case UNANSWERED:
			text = R.string.did_not_answer;
			break;
		default:
			text = R.string.Has_been_cancelled;
			break;
		}
		if (text != 0)
			message.addBody(new TextMessageBody(getString(text)));
		message.setAttribute(type == 0 ? "is_voice_call" : "is_video_call", true);
		EMChatManager.getInstance().saveMessage(message);
	}

	@Override
	protected void onDestroy() {
		if (callStateListener != null)
			EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		if (soundPool != null)
			soundPool.release();
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setMicrophoneMute(false);
		if (callStarted)
			sendBroadcast(new Intent(HmAction.HM_Action_close_notification.getValue()));
		stopService(new Intent(this, HmCallNotificationService.class));
		super.onDestroy();
	}
}
