package com.easemob.hx.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMCallStateChangeListener$CallError;
import com.easemob.chat.EMCallStateChangeListener$CallState;
import com.easemob.chat.EMChatManager;
import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;

import org.norrazo.monitor.voice.client.TxVoiceMonitorMsgListener;
import org.norrazo.monitor.voice.client.VoiceMonitorApiFactory;
import org.norrazo.monitor.voice.client.VoiceMonitorClient;

/**
 * 语音通话页：先连通话监控服务器，监控同意后经环信拨出，接通后计时，挂断或断开后保存通话记录。
 */
public class VoiceCallActivity extends CallActivity implements View.OnClickListener {

	VoiceMonitorClient norrazoClient;
	TextView callStateTextView, nickTextView;
	Chronometer chronometer;
	ImageView handsFreeImage;
	boolean isHandsfreeState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从通话中的通知回来时通话页已不在，也就没有通话可回
		if (getIntent().getBooleanExtra("isFromOut", false)) {
			finish();
			return;
		}
		setContentView(R.layout.hx_activity_voice_call);
		type = 0;
		callStateTextView = (TextView) findViewById(R.id.tv_call_state);
		nickTextView = (TextView) findViewById(R.id.tv_nick);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		handsFreeImage = (ImageView) findViewById(R.id.iv_handsfree);
		handsFreeImage.setOnClickListener(this);
		findViewById(R.id.btn_hangup_call).setOnClickListener(this);
		nickTextView.setText(getNick());
		callStateTextView.setText("正在连接服务器...");

		callStateListener = new EMCallStateChangeListener() {
			@Override
			public void onCallStateChanged(final EMCallStateChangeListener$CallState callState,
					final EMCallStateChangeListener$CallError error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onCallState(callState, error);
					}
				});
			}
		};
		EMChatManager.getInstance().addVoiceCallStateChangeListener(callStateListener);

		norrazoClient = new VoiceMonitorClient(AppSession.getInstance().fallbackPort, AppSession.getInstance().apiHost,
				getMonitorUid(), orderNo, new VoiceMonitorListener());
		norrazoClient.connect();
	}

	/** 去电的每一步报给通话监控；接通后开始计时，断开后提示、保存通话记录并关闭 */
	private void onCallState(EMCallStateChangeListener$CallState callState, EMCallStateChangeListener$CallError error) {
		switch (callState) {
		case CONNECTED:
			VoiceMonitorApiFactory.getDefault(norrazoClient).voiceConnected();
			callStateTextView.setText(R.string.have_connected_with);
			break;
		case ACCEPTED:
			VoiceMonitorApiFactory.getDefault(norrazoClient).voiceTalking();
			if (soundPool != null)
				soundPool.stop(streamID);
			closeSpeakerOn();
			chronometer.setVisibility(View.VISIBLE);
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.start();
			callStateTextView.setText(R.string.In_the_call);
			callingState = CallActivity$CallingState.NORMAL;
			break;
		case DISCONNNECTED:
			chronometer.stop();
			callDruationText = chronometer.getText().toString();
			String text = disconnectedText(error);
			if (text != null) {
				callStateTextView.setText(text);
				mToast.show(text);
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					VoiceMonitorApiFactory.getDefault(norrazoClient).voiceFinished();
					saveCallRecord(type);
					finish();
				}
			}, 200);
			break;
		default:
			break;
		}
	}

	@Override
	void makeCall() throws Exception {
		callStateTextView.setText("正在呼叫...");
		EMChatManager.getInstance().makeVoiceCall(username);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_hangup_call) {
			callStateTextView.setText("正在挂断...");
			hangUp();
		} else if (v.getId() == R.id.iv_handsfree) {
			if (isHandsfreeState) {
				closeSpeakerOn();
				handsFreeImage.setImageResource(R.drawable.hx_icon_speaker_normal);
			} else {
				openSpeakerOn();
				handsFreeImage.setImageResource(R.drawable.hx_icon_speaker_on);
			}
			isHandsfreeState = !isHandsfreeState;
		}
	}

	@Override
	protected void onDestroy() {
		if (norrazoClient != null)
			norrazoClient.close();
		super.onDestroy();
	}

	/** 提示监控服务器给的文字；没网时提示没网，因为那更可能是原因 */
	private void showTip(final String tip, final boolean end) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!AppUtil.isNetworkConnected(mContext))
					mToast.show(getString(R.string.hm_no_data_NetworkCool));
				else
					mToast.show(tip);
				if (end)
					hangUp();
			}
		});
	}

	/**
	 * 语音通话监控的回调（在监控的网络线程上）：连上后申请预连接，监控同意（或余额不足3分钟）才拨出；
	 * 余额不足、无权限或连不上监控时提示并结束；其余失败只提示。
	 */
	private class VoiceMonitorListener implements TxVoiceMonitorMsgListener {
		@Override
		public void connectSuccess(VoiceMonitorClient client, String desc) {
			if (!VoiceMonitorApiFactory.getDefault(client).voicePreConnect())
				showTip(getString(R.string.Is_not_yet_connected_to_the_server), true);
		}

		@Override
		public void connectFailure(VoiceMonitorClient client, String desc) {
			showTip(desc, true);
		}

		@Override
		public void disconnected(VoiceMonitorClient client, String desc) {
			if (!isFinishing())
				showTip(getString(R.string.Is_not_yet_connected_to_the_server), true);
		}

		@Override
		public void askVoicePreConnectSuccess(VoiceMonitorClient client, String desc) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startCall();
				}
			});
		}

		@Override
		public void askVoicePreConnectFailure(VoiceMonitorClient client, String desc) {
			showTip(desc, true);
		}

		@Override
		public void askVoiceConnectedSuccess(VoiceMonitorClient client, String desc) {
		}

		@Override
		public void askVoiceConnectedFailure(VoiceMonitorClient client, String desc) {
			showTip(desc, false);
		}

		@Override
		public void askVoiceTalkingSuccess(VoiceMonitorClient client, String desc) {
		}

		@Override
		public void askVoiceTalkingFailure(VoiceMonitorClient client, String desc) {
			showTip(desc, false);
		}

		@Override
		public void askVoiceFinishSuccess(VoiceMonitorClient client, String desc) {
		}

		@Override
		public void askVoiceFinishFailure(VoiceMonitorClient client, String desc) {
			showTip(desc, false);
		}

		@Override
		public void balanceNotEnoughPreConnect(VoiceMonitorClient client, String desc) {
			showTip(desc, true);
		}

		@Override
		public void balanceLessThan3MinsPreConnect(VoiceMonitorClient client, String desc) {
			showTip(desc, false);
			askVoicePreConnectSuccess(client, desc);
		}

		@Override
		public void balanceNotEnough(VoiceMonitorClient client, String desc) {
			showTip(desc, true);
		}

		@Override
		public void balanceLessThan3Mins(VoiceMonitorClient client, String desc) {
			showTip(desc, false);
		}

		@Override
		public void notPermissionCall(VoiceMonitorClient client, String desc) {
			showTip(desc, true);
		}
	}
}
