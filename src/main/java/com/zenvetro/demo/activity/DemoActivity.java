/*
 * Settings-style screen with a title bar, a back button and a text commit button. Tapping either
 * the commit area or the commit button opens a yes/no confirmation dialog whose answers go to
 * DemoOkListener and DemoCancelListener. The screen registers updateReceiver for the update-app
 * action in onCreate, unregisters it in onDestroy, and re-registers it in onSaveInstanceState.
 * Each broadcast becomes a message on mBaseHandler, which comes back through handleBaseMessage.
 */
package com.zenvetro.demo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvetro.R;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.DemoOkListener;
import com.zenvetro.V100.DemoCancelListener;
import com.zenvetro.common.activity.CBaseActivity;

public class DemoActivity extends CBaseActivity implements
		View.OnClickListener {
	
	private LinearLayout noNetLayout;
	
	private LinearLayout noDataLayout;
	
	private LinearLayout loadingLayout;

	private final char mark = 'ʽ';
	
	private View commitLayout;
	private Button commitButton;
	
	/**
	 * Built with the activity itself, so it exists before onCreate. The same instance is
	 * registered and unregistered below, so it must not be reassigned between those calls.
	 */
	private CBroadcastReceiver updateReceiver = new CBroadcastReceiver(this);
	
	private void initViews() {
		// 初始化TitleNavBar
		initTitleNavBar();
		// 设置标题
		mTitleTextView.setText(R.string.hm_imsg_person_setting);

		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		// 右侧导航按钮，文本框形式（例如：提交的按钮）
		showRightTxtBtn(getString(R.string.hms_commit));
		
		loadingLayout = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataLayout = (LinearLayout)findViewById(R.id.haoduo_no_data_view);
		noNetLayout = (LinearLayout)findViewById(R.id.haoduo_no_net_view);
		
		// The layout and the button share one branch in onClick, so a tap on either surface opens
		// the same dialog.
		commitLayout = findViewById(R.id.commit_layout);
		commitLayout.setOnClickListener(this);
		
		
		commitButton = (Button) findViewById(R.id.commit_button);
		commitButton.setOnClickListener(this);
	}

	/**
	 * 对标题导航返回按钮动作处理
	 */
	@Override
	protected void HandleLeftNavBtn() {
		finish();
	}

	@Override
	protected void HandleRightNavBtn() {
	}

	/*
	* @Function:Handler处理
	*/
	@Override
	protected void handleBaseMessage(Message msg) {
		// Every message dismisses the progress dialog after the base handling, whatever its what
		// value. No case is matched, so even what 701 from handleCBroadcast falls through to
		// default.
		super.handleBaseMessage(msg);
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
		// A message is posted for every broadcast. Only the update-finish action sets what to 701,
		// and any other action keeps the value obtainMessage gives, which is 0.
		Message msg = mBaseHandler.obtainMessage();
		Bundle b = new Bundle();
		// 进行广播的分支处理
		if (HmAction.HM_ACTION_UpdateApp_Finish.getValue().equals(action)){
			msg.what = 701;
		}
		msg.setData(b);
		mBaseHandler.sendMessage(msg);
	}
	
	@Override
	public void onClick(View view) {
		// Clicks that AppUtil.isFastClick reports as too quick are dropped before the switch.
		if(!AppUtil.isFastClick()){
		switch(view.getId()){
		case R.id.commit_layout:
		case R.id.commit_button:
			showYesNoDialog(getString(R.string.hms_prompt), getString(R.string.hm_setting_exituser_confim),
					null, null, new DemoCancelListener(this, null), new DemoOkListener(this, null), null);
			break;
			default:
			break;
		}
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加入到活动列表，方便最后退出
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_quick_yy);

		// The receiver is registered before initViews, so broadcasts can arrive as soon as
		// creation finishes.
		initBroadcastReceiver2(updateReceiver, HmAction.HM_ACTION_UpdateApp.getValue());
		
		initViews();
		
		
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterCBroadcast2(updateReceiver);
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramMotionEvent) {
		// The activity finishes on back, but the event is still passed to super afterwards.
		if (paramMotionEvent.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
			finish();
		} 
		return super.onKeyDown(paramInt, paramMotionEvent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		 super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Unregistering first and then registering again leaves updateReceiver registered once for
		// the update-app action after the state is saved.
		unregisterCBroadcast2(updateReceiver);
		initBroadcastReceiver2(updateReceiver, HmAction.HM_ACTION_UpdateApp.getValue());
	}
	
}
