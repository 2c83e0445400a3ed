/*
 * Settings screen with four slip switches mirroring the chat SDK's notification options:
 * new-message notification, sound, vibration and speaker. initViews reads EMChatOptions once,
 * gives each switch a NotifySound name and sets its starting state from those options. OnChanged
 * finds the switch by that name and updates the shared options object, then writes it back through
 * EMChatManager. It also stores the same flag in the HXSDKHelper model and sets the switch to
 * match. The base handler acts only on toastCode, showing the bundle's MSG text.
 */
package com.zenvetro.hm.activity.myself;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.NotifySound;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.widgets.CSlipButton;
import com.zenvetro.hm.widgets.CSlipChangedListener;

/**
 * 系统声音
 *
 */
public class MySettingVoiceActivity extends CBaseActivity implements CSlipChangedListener
{
	/**
	 * Char constants so they can be case labels in handleBaseMessage; 200, 201 and 701 all fit in
	 * char.
	 */
	private final char successCode = 200;
	private final char toastCode = 201; // 提示
	private final char bindCode = 701;
	
	/**
	 * Fetched once in initViews; every toggle changes this one object in place and then passes it
	 * to setChatOptions.
	 */
	private EMChatOptions chatOptions; // 环信配置
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		
		setContentView(R.layout.hm_activity_myself_setting_voice);

		initViews();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	// 初始化
	private void initViews()
	{
		initTitleNavBar();
		mTitleTextView.setText(R.string.hm_setting_voice_tv); // 标题
		showLeftNavBtn(R.drawable.hm_d_title_back_select); // 返回

		// 环信配置
		chatOptions = EMChatManager.getInstance().getChatOptions();
        
		newMsgSwitch = (CSlipButton)findViewById(R.id.new_msg_td); // 新消息通知
		// The name given here comes back as strName in OnChanged, which is how one listener tells
		// the four switches apart.
		newMsgSwitch.SetOnChangedListener(NotifySound.New_msg.getValue(), this);
		// 当前状态
		newMsgSwitch.setChecked(chatOptions.getNotificationEnable());
		
		voiceSwitch = (CSlipButton)findViewById(R.id.voice_td); // 声音提示
		voiceSwitch.SetOnChangedListener(NotifySound.Voice.getValue(), this);
		voiceSwitch.setChecked(chatOptions.getNoticedBySound());
		
		shakeSwitch = (CSlipButton)findViewById(R.id.shake_td); // 震动提示
		shakeSwitch.SetOnChangedListener(NotifySound.Shake.getValue(), this);
		shakeSwitch.setChecked(chatOptions.getNoticedByVibrate());
		
		speakSwitch = (CSlipButton)findViewById(R.id.speak_td); // 扬声器开关
		speakSwitch.SetOnChangedListener(NotifySound.Speak.getValue(), this);
		speakSwitch.setChecked(chatOptions.getUseSpeaker());
	}
	
	// 选择事件
	@Override
	public void OnChanged(String strName, boolean checkState)
	{
		// 如果处于响应点击状态，则直接返回
		if (AppUtil.isFastDoubleClick())
		{
			// A toggle arriving too soon after the last one is ignored, and no option is changed
			// for it.
			return;
		}

		if (strName
				.equals(NotifySound.New_msg.getValue()))
		{
			// Every branch follows the same order: set the option, write the options to
			// EMChatManager, save the flag in the model, then set the switch. Example: turning
			// sound off calls setNoticeBySound(false), writes the options, saves false with
			// setSettingMsgSound and unchecks voiceSwitch.
			if(checkState){
				chatOptions.setNotificationEnable(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgNotification(true);
				newMsgSwitch.setChecked(true);
			}
			else{
				chatOptions.setNotificationEnable(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgNotification(false);
				newMsgSwitch.setChecked(false);
			}
		}
		else if(strName
				.equals(NotifySound.Voice.getValue()))
		{
			if(checkState){
				chatOptions.setNoticeBySound(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(true);
				voiceSwitch.setChecked(true);
			}
			else{
				chatOptions.setNoticeBySound(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(false);
				voiceSwitch.setChecked(false);
			}
		}
		else if(strName
				.equals(NotifySound.Shake.getValue()))
		{
			if(checkState){
				chatOptions.setNoticedByVibrate(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(true);
				shakeSwitch.setChecked(true);
			}
			else{
				chatOptions.setNoticedByVibrate(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(false);
				shakeSwitch.setChecked(false);
			}
		}
		else if(strName
				.equals(NotifySound.Speak.getValue()))
		{
			if(checkState){
				chatOptions.setUseSpeaker(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSpeaker(true);
				speakSwitch.setChecked(true);
			}
			else{
				chatOptions.setUseSpeaker(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSpeaker(false);
				speakSwitch.setChecked(false);
			}
		}
	}
	
	// 接口返回后处理
	@SuppressLint({"CutPasteId", "ShowToast"})
	@Override
	protected void handleBaseMessage(Message msg)
	{
		super.handleBaseMessage(msg);
		dismissProgressDialog();

		String phone;
		switch (msg.what)
		{
		// 提示
		case toastCode:
			// The toast text is the MSG string carried in the message's data bundle.
			phone = msg.getData().getString(ParamKey2.MSG.getKey());  
			mToast.show(phone);
			break;
			
		default:
			break;
		}
	}
	
	// 广播消息
	@Override
	protected void handleCBroadcast(Context context, Intent intent)
	{
		super.handleCBroadcast(context, intent);

		Message message;
		String errorMsg;

		errorMsg = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();

		// UI线程消息
		message = mBaseHandler.obtainMessage();

		Bundle bundle1 = new Bundle();

		message.setData(bundle1);
		mBaseHandler.sendMessage(message);
	}
	
	// 视图
	private CSlipButton newMsgSwitch;
	private CSlipButton voiceSwitch;
	private CSlipButton shakeSwitch;
	private CSlipButton speakSwitch;
}
