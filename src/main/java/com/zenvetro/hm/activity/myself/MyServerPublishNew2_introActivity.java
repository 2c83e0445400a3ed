/*
 * Edits one text value, chosen by the page mode in the launching intent: a nickname, a height or
 * an introduction. initViews shows the matching input, and only in introduction mode creates the
 * iFlytek speech recognizer and its dialog for dictation. Recognized sentences are collected in
 * order in sentenceMap and written into the introduction box. The right title button runs submit,
 * which validates the input, saves it through AnalyticsHelper, broadcasts an action so the earlier
 * page refreshes, and finishes. For an introduction with a voice recording, it first uploads the
 * recording and finishes only after handleUploadResponse gets an audio URL.
 */
package com.zenvetro.hm.activity.myself;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.ApiMethod;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AudioRecorder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.LocalVoicePlayer;
import com.zenvetro.V100.NetworkConfig;
import com.zenvetro.V100.RequestCode;
import com.zenvetro.V100.ResultParser;
import com.zenvetro.V100.SpeechRecognizerListener;
import com.zenvetro.V100.SpeechStartHintRunnable;
import com.zenvetro.V100.SpeechTextWatcher;
import com.zenvetro.V100.SpeechVoiceUploadCallback;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.SysCodeRequest;
import com.zenvetro.V100.VoiceRecognizerInitListener;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.common.widgets.CCustomToast;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.RecordVoiceBean;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static methods at the end expose the toast, the progress dialog, the base handler and the
 * recognition-result handling to code outside the class.
 */
public class MyServerPublishNew2_introActivity extends CBaseActivity
		implements View.OnClickListener {
	/** 页面请求码. */
	private int pageType;
	/** 语音听写按钮层. */
	private LinearLayout dictateLayout;
	/** 文字输入框. */
	private EditText introEdit;
	/** 昵称输入框. */
	private EditText nicknameEdit;
	/** 身高父层. */
	private RelativeLayout heightLayout;
	/** 身高输入框. */
	private EditText heightEdit;
	/** 录音布局层. */
	private View recordVoiceLayout;
	/** 播放控制盒. */
	private LinearLayout recordListenLayout;
	/** 播放图标. */
	private ImageView recordListenIcon;
	/** 本次录制本地语音播放器. */
	private LocalVoicePlayer voicePlayer;
	/** 昵称. */
	private String nickname;
	/** 简介. */
	private String intro;
	/** 身高. */
	private String height;
	
	/** 成功请求码. */
	private final char successCode = 200;
	/** 语音监听请求码. */
	private final char voiceListenCode = 201;
	/** 录音上传结果消息码. */
	private final char voiceResultCode = 910;


	/** 语音转换对象. */
	private SpeechRecognizer recognizer;
	/** 语音对话框. */
	private RecognizerDialog recognizerDialog;
	/** 语音结果句map. */
	private HashMap<String, String> sentenceMap = new LinkedHashMap<String, String>();
	/** 语音对话框回调监听. */
	private RecognizerDialogListener dialogListener = new SpeechRecognizerListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加Activity到堆栈
		AppSession.getInstance().addActivity(this);
		// One layout holds all three editors; initViews hides the ones the current mode does not
		// use.
		setContentView(R.layout.hm_activity_myself_server_publish_new2_intro);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止语音播放
		if (null != LocalVoicePlayer.instance) {
			LocalVoicePlayer.instance.stopPlayback();
			LocalVoicePlayer.instance.setDisabled(true);
			LocalVoicePlayer.instance = null;
		}
	}

	/**
	 * 初始化数据.
	 */
	private void initViews() {
		// 左上导航栏
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_server_pub_intro);
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		// The right text button is the finish action; its handling is in HandleRightNavBtn below,
		// which calls submit.
		this.showRightTxtBtn(this.getString(R.string.hms_finish_hint));
		introEdit = (EditText) findViewById(R.id.intro_edit);
		nicknameEdit = (EditText) findViewById(R.id.hm_user_nickname);
		heightLayout = (RelativeLayout) findViewById(R.id.rl_user_height);
		heightEdit = (EditText) findViewById(R.id.hm_user_height);
		recordVoiceLayout = findViewById(R.id.intro_RecordVoice_layout);
		recordListenLayout = (LinearLayout) findViewById(R.id.intro_RecordVoice_ListenLayout);
		recordListenLayout.setVisibility(View.GONE);
		recordListenIcon = (ImageView) findViewById(R.id.intro_RecordVoice_Listen);

		dictateLayout = (LinearLayout) findViewById(R.id.intro_edit_dictateLayout);
		dictateLayout.setOnClickListener(this);
		// Each of the three inputs gets its own SpeechTextWatcher bound to this activity and to
		// that input.
		introEdit.addTextChangedListener(new SpeechTextWatcher(this, introEdit));
		nicknameEdit.addTextChangedListener(new SpeechTextWatcher(this, nicknameEdit));
		heightEdit.addTextChangedListener(new SpeechTextWatcher(this, heightEdit));
		
		Intent mIntent = mContext.getIntent();
		// Any code other than the nickname and height modes, including the get_1 default, falls
		// into introduction mode.
		pageType = mIntent.getIntExtra(ParamKey2.Pageid.getKey(),
				RequestCode.get_1.getCode());
		nickname = mIntent.getStringExtra(ParamKey2.Nickname.getKey());
		intro = mIntent.getStringExtra(ParamKey2.IntroString.getKey());
		height = mIntent.getStringExtra(ParamKey2.Height.getKey());
		// Nickname mode shows only the nickname box, prefilled from the intent extra; a missing
		// extra gives null, which setText shows as empty.
		if (RequestCode.MyselfInfo_nickname.getCode() == pageType) {
			mTitleTextView.setText(R.string.hm_user_nickname);
			introEdit.setVisibility(View.GONE);
			nicknameEdit.setVisibility(View.VISIBLE);
			heightLayout.setVisibility(View.GONE);
			heightEdit.setVisibility(View.GONE);
			recordVoiceLayout.setVisibility(View.GONE);
			dictateLayout.setVisibility(View.GONE);
			nicknameEdit.setText(nickname);
		} else if (RequestCode.MyselfInfo_height.getCode() == pageType) {
			mTitleTextView.setText(R.string.hm_user_height);
			introEdit.setVisibility(View.GONE);
			nicknameEdit.setVisibility(View.GONE);
			heightLayout.setVisibility(View.VISIBLE);
			heightEdit.setVisibility(View.VISIBLE);
			recordVoiceLayout.setVisibility(View.GONE);
			dictateLayout.setVisibility(View.GONE);
			heightEdit.setText(height);
		}else {
			introEdit.setVisibility(View.VISIBLE);
			nicknameEdit.setVisibility(View.GONE);
			heightLayout.setVisibility(View.GONE);
			heightEdit.setVisibility(View.GONE);
			recordVoiceLayout.setVisibility(View.VISIBLE);
			dictateLayout.setVisibility(View.VISIBLE);
			introEdit.setText(intro);
			// 语音转换对象初始化
			VoiceRecognizerInitListener initListener = new VoiceRecognizerInitListener(mContext, mToast);
			recognizer = SpeechRecognizer.createRecognizer(this, initListener);
			// The init listener is given the recognizer after creation, because createRecognizer
			// needs the listener first.
			initListener.setRecognizer(recognizer);
			recognizerDialog = new RecognizerDialog(this, initListener);
		}

	}

	/**
	 * 语音回调转换处理.
	 */
	private void handleRecognizerResult(RecognizerResult results) {
		// Each result carries its sentence number in the "sn" field. If the JSON cannot be parsed,
		// sn stays null and is still used as the map key.
		String text = results.getResultString();
		String content = ResultParser.parse(text);
		String sn = null;
		try {
			JSONObject resultJson = new JSONObject(text);
			sn = resultJson.optString("sn");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The LinkedHashMap keeps first-insertion order, and a repeated sn replaces its text in
		// place. Example: sn 1 "A" then sn 2 "B" join to "AB"; a later sn 1 "C" makes it "CB".
		sentenceMap.put(sn, content);
		StringBuffer sb = new StringBuffer();
		for (String key : sentenceMap.keySet()) {
			sb.append(sentenceMap.get(key));
		}
		String val = String.valueOf(sb);
		// A non-empty transcript replaces the whole introduction text and moves the cursor to its
		// end.
		if (StringUtils.isNotEmpty(val)) {
			introEdit.setText(val);
			introEdit.setSelection(introEdit.length());
			
			// When a voice record exists, an AudioRecorder at 16000 is started and stopped on that
			// path. A LocalVoicePlayer is then bound to the listen control, which becomes visible.
			// An IOException instead shows the record-failure toast and leaves the control as it
			// was.
			if (AppUtil.hasVoiceRecord(mContext)){
		        try {
		            String savePath = AppUtil.getVoiceRecordPath(mContext);
		    		File file = new File(savePath);
		    		AudioRecorder recorder = new AudioRecorder(file, 16000);
		    		recorder.start();
		    		recorder.stop();
		    		
					voicePlayer = new LocalVoicePlayer(mContext, recordListenIcon, savePath, R.drawable.hm_record_voice_play_big);
					recordListenLayout.setOnClickListener(voicePlayer);
		            recordListenLayout.setVisibility(View.VISIBLE);
		        } catch (IOException e) {
					e.printStackTrace();
					mToast.show(getString(R.string.hm_record_voice_fail));
				}
	        }
		} else {
			// An empty transcript hides the listen control.
			recordListenLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 开始录音.
	 */
	private void startListening() {
		// Clearing here makes each dictation session build a fresh transcript, which then replaces
		// the box's text instead of adding to the previous session.
		sentenceMap.clear();
		recognizerDialog.setListener(dialogListener);
		recognizerDialog.show();
		mToast.show(getString(R.string.hm_start_speak));
		// Posts a SpeechStartHintRunnable to run 1200 ms after the dialog opens.
		mBaseHandler.postDelayed(new SpeechStartHintRunnable(this), 1200L);
	}

	/**
	 * 上传录音操作.
	 * 
	 * @param path
	 *            文件地址
	 */
	private void uploadVoice(String path) {
		// 测试服务，不上传直接返回成功
		if (NetworkConfig.Test.getValue().equals(AppSession.getInstance().serverHost)) {
			// When the session host equals the Test network value, nothing is uploaded. A fixed
			// JSON result is posted under voiceResultCode with the ParamKey2.MSG key, which is the
			// form handleBaseMessage reads.
			dismissProgressDialog();
			Message msg = mBaseHandler.obtainMessage();
			Bundle bundle = new Bundle();
			msg.what = voiceResultCode;
			bundle.putString(ParamKey2.MSG.getKey(),
					"{\"status\":0,\"data\":{\"audioUrl\":\"http://res.media-host.example/audios/20150621/29079338-392c-47fc-8d0f-5bedfcf524eb.wav\"} }");
			msg.setData(bundle);
			mBaseHandler.sendMessage(msg);
		} else {
			// Otherwise the file is sent as the "file" body part of a POST to the uploadVoice URL,
			// and SpeechVoiceUploadCallback receives the response.
			String uploadUrl = ApiMethod.uploadVoice.getUrl();
			RequestParams params = new RequestParams();
			params.addBodyParameter("file", new File(path));
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.send(HttpMethod.POST, uploadUrl, params,
					new SpeechVoiceUploadCallback(this));
		}
	}

	/**
	 * 上传录音结果回调处理.
	 * 
	 * @param result
	 *            结果
	 */
	private void handleUploadResponse(String result) {
		try {
			// This initial object is replaced by the value uploadRecordVoice parses from the
			// result text.
			ResponseVO<RecordVoiceBean> responseVO = new ResponseVO<RecordVoiceBean>();
			SysCodeRequest r = new SysCodeRequest(this);
			responseVO = r.uploadRecordVoice(result);
			// Only a response with data and a non-empty audio URL stores the URL, broadcasts the
			// introduction update and finishes. Any other result, or any exception, leaves the
			// page open.
			if (null != responseVO && null != responseVO.getData()) {
				if (StringUtils.isNotEmpty(responseVO.getData().getAudioUrl())) {
					//保存录音返回URL到会话
					AppUtil.saveVoiceUrl(mContext, responseVO.getData().getAudioUrl());
					//保存录音URL到会话
					AnalyticsHelper.put(mContext, "server_pub_recordVoiceUrl", responseVO.getData().getAudioUrl());
					//发送广播，通知之前的页面对简介进行更新
					AppUtil.sendBroadcast(
							mContext,
							HmAction.HM_ACTION_Server_pub_intro_write
									.getValue(),
							"");
					finish();

				}
			}
		} catch (Exception e) {
		}

	}

	/** 完成的跳转. */
	private void submit(){
		// Nickname checks run in order: empty, too long, too short. Each failure shows a toast and
		// returns with the page still open.
		if (RequestCode.MyselfInfo_nickname.getCode() == pageType) {
			String nicknameVal = String.valueOf(nicknameEdit.getText());
			if (!StringUtils.isNotEmpty(nicknameVal)) {
				mToast.show(getString(R.string.hm_user_nickname_nodata));
				return;
			}
            // Limits come from AppSession, and the '#' in each message is replaced by the limit.
            // Example: with nickNameLenMax 16, a 17-character name is rejected, while a name
            // exactly at the minimum or maximum length passes.
            if(nicknameVal.length()>AppSession.getInstance().nickNameLenMax) {
                String string=getString(R.string.hm_user_nickname_isover16);
                string=string.replace("#", AppSession.getInstance().nickNameLenMax+"");
                mToast.show(string);
                return;
            }
            if(nicknameVal.length()<AppSession.getInstance().nickNameLenMin) {
                String string=getString(R.string.hm_user_nickname_isless2);
                string=string.replace("#", AppSession.getInstance().nickNameLenMin+"");
                mToast.show(string);
                return;
            }
			// 保存昵称到会话
			AnalyticsHelper.put(mContext, "myself_mod_nickname", nicknameVal);
			// 发送广播，通知之前的页面对昵称进行更新
			AppUtil.sendBroadcast(
					mContext,
					HmAction.HM_ACTION_My_nickname_write
							.getValue(),
					"");
			finish();
		}else if (RequestCode.MyselfInfo_height.getCode() == pageType) {
			String heightVal = String.valueOf(heightEdit.getText());
			if (!StringUtils.isNotEmpty(heightVal)) {
				mToast.show(getString(R.string.hm_user_height_nodata));
				return;
			}
			int i = Integer.parseInt(heightVal);
			// Both bounds are exclusive: with a minimum of 100 and a maximum of 250, heights 101
			// to 249 pass and 100 or 250 are rejected. In the message, '#' takes the minimum and
			// '$' the maximum.
			if(i<=AppSession.getInstance().manHeightMin||i>=AppSession.getInstance().manHeightMax){
                String string=getString(R.string.hm_user_height_is100_250);
                string=string.replace("#", AppSession.getInstance().manHeightMin+"");
                string=string.replace("$", AppSession.getInstance().manHeightMax+"");
                mToast.show(string);
				return;
			}
			// 保存身高到会话
			AnalyticsHelper.put(mContext, "myself_mod_height", heightVal);
			// 发送广播，通知之前的页面对身高进行更新
			AppUtil.sendBroadcast(
					mContext,
					HmAction.HM_ACTION_My_height_write
					.getValue(),
					"");
			finish();
		} else {
			String introVal = String.valueOf(introEdit.getText());
			if (!StringUtils.isNotEmpty(introVal)) {
				mToast.show(getString(R.string.hm_server_pub_intro_nodata));
				return;
			}
			// 保存简介到会话
			AnalyticsHelper.put(mContext, "server_pub_intro", introVal);
			// The introduction is saved before any upload starts, so it stays stored even if no
			// audio URL comes back.
			if (AppUtil.hasVoiceRecord(mContext)) {
				// The page stays open here; handleUploadResponse broadcasts and finishes it once
				// the server returns an audio URL.
				uploadVoice(AppUtil.getVoiceRecordPath(mContext));
			} else {
				// 发送广播，通知之前的页面对简介进行更新
				AppUtil.sendBroadcast(
						mContext,
						HmAction.HM_ACTION_Server_pub_intro_write
								.getValue(),
						"");
				finish();
			}

		}
	}
	
	
	@Override
	protected void HandleRightNavBtn() {
		// 完成
		submit();
	}
	

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Dismissed for every message, which also closes a progress dialog left open during an
		// upload.
		dismissProgressDialog();
		switch (msg.what) {
		// voiceResultCode is 910 held in a final char; it is a compile-time constant usable as a
		// case label and widens to match Message.what.
		case voiceResultCode:
			handleUploadResponse(msg.getData().getString(
					ParamKey2.MSG.getKey()));
			break;
		}

	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
	}

	@Override
	public void onClick(View v) {
		// Ignores taps that AppUtil.isFastClick reports as too quick, so a double tap starts at
		// most one dictation.
		if (AppUtil.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.intro_edit_dictateLayout:
			startListening();
			break;
		}
	}

	/**
	 * The three toast getters return the same object. Likewise, the two handler getters return the
	 * same handler and the two dismiss methods do the same thing.
	 */
	public static CCustomToast getToast(MyServerPublishNew2_introActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getToastFromActivity(MyServerPublishNew2_introActivity activity) {
		return activity.mToast;
	}

	public static CCustomToast getActivityToast(MyServerPublishNew2_introActivity activity) {
		return activity.mToast;
	}

	public static void showLoadingDialog(MyServerPublishNew2_introActivity activity, String text) {
		activity.loadProgressDialog(text);
	}

	public static void dismissLoadingDialog(MyServerPublishNew2_introActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void dismissProgress(MyServerPublishNew2_introActivity activity) {
		activity.dismissProgressDialog();
	}

	public static Handler getHandler(MyServerPublishNew2_introActivity activity) {
		return activity.mBaseHandler;
	}

	public static Handler getBaseHandler(MyServerPublishNew2_introActivity activity) {
		return activity.mBaseHandler;
	}

	/**
	 * Runs handleRecognizerResult on the given activity for a result delivered from outside the
	 * class.
	 */
	public static void forwardRecognizerResult(MyServerPublishNew2_introActivity activity, RecognizerResult results) {
		activity.handleRecognizerResult(results);
	}
}
