package com.easemob.hx.activity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.easemob.chatuidemo.video.util.CameraHelper;
import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;

import org.norrazo.monitor.video.client.VideoMonitorClient;

import java.util.Timer;

/**
 * 视频通话页：先连通话监控服务器，监控同意后经环信拨出，接通后计时，挂断或断开后保存通话记录。
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener {

	VideoMonitorClient norrazoClient;
	TextView callStateTextView, txt_tip, nickTextView;
	Chronometer chronometer;
	ImageView handsFreeImage, iv_change_BackCamera;
	boolean isHandsfreeState, isMeBig;
	SurfaceView localSurface, oppositeSurface;
	View root_layout2, rootContainer;
	EMVideoCallHelper callHelper;
	CameraHelper cameraHelper;
	VideoCallActivity$5 ppHandler;
	Timer ppTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从通话中的通知回来时通话页已不在，也就没有通话可回
		if (getIntent().getBooleanExtra("isFromOut", false)) {
			finish();
			return;
		}
		setContentView(R.layout.hx_activity_video_call);
		type = 1;
		rootContainer = findViewById(R.id.root_layout);
		root_layout2 = findViewById(R.id.root_layout2);
		callStateTextView = (TextView) findViewById(R.id.tv_call_state);
		txt_tip = (TextView) findViewById(R.id.txt_tip);
		nickTextView = (TextView) findViewById(R.id.tv_nick);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		handsFreeImage = (ImageView) findViewById(R.id.iv_handsfree);
		iv_change_BackCamera = (ImageView) findViewById(R.id.iv_change_BackCamera);
		localSurface = (SurfaceView) findViewById(R.id.local_surface);
		oppositeSurface = (SurfaceView) findViewById(R.id.opposite_surface);
		handsFreeImage.setOnClickListener(this);
		iv_change_BackCamera.setOnClickListener(this);
		localSurface.setOnClickListener(this);
		findViewById(R.id.btn_hangup_call).setOnClickListener(this);
		// 接通前不能切换画面和摄像头
		localSurface.setEnabled(false);
		iv_change_BackCamera.setEnabled(false);

		callHelper = EMVideoCallHelper.getInstance();
		cameraHelper = new CameraHelper(callHelper, localSurface.getHolder());
		localSurface.getHolder().addCallback(new VideoCallActivity$localCallback(this));
		oppositeSurface.getHolder().addCallback(new VideoCallActivity$oppositeCallback(this));

		nickTextView.setText(getNick());
		callStateTextView.setText("正在连接服务器...");
		txt_tip.setText("正在连接服务器...");
		callStateListener = new VideoCallActivity$4(this);
		EMChatManager.getInstance().addVoiceCallStateChangeListener(callStateListener);

		// 每秒检查网络，断网超过10秒挂断
		ppHandler = new VideoCallActivity$5(this);
		ppTimer = new Timer();
		ppTimer.schedule(new VideoCallActivity$6(this), 1000, 1000);

		norrazoClient = new VideoMonitorClient(AppSession.getInstance().fallbackPort, AppSession.getInstance().apiHost,
				getMonitorUid(), orderNo, new VideoCallActivity$norrazoVideoMonitorMsgListener(this));
		norrazoClient.connect();
	}

	@Override
	void makeCall() throws Exception {
		callStateTextView.setText("正在呼叫...");
		txt_tip.setText("正在呼叫...");
		EMChatManager.getInstance().makeVideoCall(username);
	}

	/** 1：对方画面大、自己画面小；2：反过来 */
	void changeView(int bigView) {
		isMeBig = bigView == 2;
		SurfaceView big = isMeBig ? localSurface : oppositeSurface;
		SurfaceView small = isMeBig ? oppositeSurface : localSurface;
		ViewGroup.LayoutParams bigParams = big.getLayoutParams();
		bigParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		bigParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		big.setZOrderMediaOverlay(false);
		big.setLayoutParams(bigParams);
		ViewGroup.LayoutParams smallParams = small.getLayoutParams();
		smallParams.width = AppUtil.dip2px(mContext, 100);
		smallParams.height = AppUtil.dip2px(mContext, 140);
		small.setZOrderMediaOverlay(true);
		small.setLayoutParams(smallParams);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_hangup_call) {
			callStateTextView.setText("正在挂断...");
			hangUp();
		} else if (id == R.id.iv_handsfree) {
			if (isHandsfreeState) {
				closeSpeakerOn();
				handsFreeImage.setImageResource(R.drawable.hx_icon_speaker_normal);
			} else {
				openSpeakerOn();
				handsFreeImage.setImageResource(R.drawable.hx_icon_speaker_on);
			}
			isHandsfreeState = !isHandsfreeState;
		} else if (id == R.id.iv_change_BackCamera) {
			cameraHelper.switchCamera();
		} else if (id == R.id.local_surface) {
			changeView(isMeBig ? 1 : 2);
		}
	}

	@Override
	protected void onDestroy() {
		if (ppTimer != null)
			ppTimer.cancel();
		if (cameraHelper != null)
			cameraHelper.stopCapture();
		if (norrazoClient != null)
			norrazoClient.close();
		super.onDestroy();
	}
}
